/*
 * Routes playlist, sort, song-tap and name-entry callbacks from several screens through one class,
 * where the integer kind picks the branch and each branch casts owner to the fragment type it
 * expects. A kind and owner pair that does not match fails that cast at runtime. Most branches
 * post a toast or other runnable to the main looper and log an analytics event through the owner's
 * activity. Sort branches update the owner's view model and reload, and song-tap branches navigate
 * to the song detail screen. The song detail's playlist branches (kinds 0 and 1) moved to
 * DetailPlaylistListener, which these call.
 */
package app.search

import app.playback.AnalyticsEvents
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.play_billing.f3_2
import app.nav.ActionSearchZenneZoToSearchMusicDetail
import directions.NavActions
import jp.co.obvovan.rex.components.a_2
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.search.home.zennezo.SearchZenneZoActivity
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.GroupArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.TieUpSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import app.ranking2.ListItem
import app.ranking2.ListItemListener
import app.ranking2.SongClickListener
import app.ranking2.SortSpinnerItem
import app.search.coroutine.SearchLyricFragment2
import app.search.actions.DetailPlaylistListener
import app.mypage.ToastRunnable
import app.mypage.PlaylistFragment
import app.mypage.SearchResultItem
import androidx.navigation.fragment.NavHostFragment
import zennezo.ZenneZoFragment
import app.playlist.AddSongType
import app.playlist.PlaylistActionListener
import app.playlist.PlaylistDialogFragment
import app.playlist.PlaylistSelection
import app.ranking3.RankingType
import app.ranking3.RankingGenreFragment
import search.SearchPlaylistFragment
/**
 * Listener shared by several fragments; [kind] picks the behaviour used for [owner].
 */
class SearchCallbacks(val owner: Fragment, val kind: Int) :
    PlaylistActionListener,
    ListItemListener,
    SongClickListener {
    /**
     * Kinds 0 and 1 ignore this. Other kinds treat owner as the playlist screen: they post an a_2
     * runnable built from the owner, the constant 14 and the item, then log a playlist creation
     * tagged with the my-page source label.
     */
    override fun onItemRemoved(playlistItem: PlaylistItem) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {
                // Posting to the main looper makes the runnable run on the UI thread, whichever
                // thread delivered this callback.
                val handler = Handler(Looper.getMainLooper())
                val owner = owner as PlaylistFragment
                handler.post(a_2(owner, 14, playlistItem))
                // activity is null once the fragment is detached, and then the event is skipped
                // instead of throwing.
                owner.activity?.let { activity ->
                    f3_2.w(activity)?.logEvent(
                        AnalyticsEvents.playlistCreate,
                        mapOf("create_from" to "マイページ")
                    )
                }
            }
        }
    }

    override fun onConfirm() {
        // The song detail's branches (kinds 0 and 1) live in DetailPlaylistListener.
        if (kind == 0 || kind == 1) DetailPlaylistListener(owner as SearchMusicDetailFragment, kind).onConfirm()
    }

    override fun onCancel() {
    }

    override fun onClear() {
        if (kind == 0 || kind == 1) DetailPlaylistListener(owner as SearchMusicDetailFragment, kind).onClear()
    }

    override fun onSelectionChanged(newPlaylist: PlaylistSelection) {
    }

    override fun onItemAdded(playlistItem: PlaylistItem) {
        if (kind == 0 || kind == 1) DetailPlaylistListener(owner as SearchMusicDetailFragment, kind).onItemAdded(playlistItem)
    }

    override fun onItemSelected(selected: ListItem) {
        when (kind) {
            0 -> {
                val owner = owner as PlaylistFragment
                val defaultSortIndex = PlaylistFragment.DEFAULT_SORT_INDEX
                // This is a reference check: handing back the same item object is a no-op. The
                // cast below throws if selected is not a SearchResultItem.
                if (owner.getViewModel().sortOrder === selected) return
                owner.getViewModel().changeSortOrder(selected as SearchResultItem)
            }
            1 -> {
                val owner = owner as SearchMusicListFragment
                val resetValue = SearchMusicListFragment.RESET_VALUE
                // The identity check stops a repeat report of the current sort item from logging
                // again and refetching.
                if (owner.viewModel.getSortSpinnerItem() === selected) return
                val rawKeyword = owner.getSearchKeyword()
                // A keyword of exactly "WebView" is reported under its own fixed label. Any other
                // keyword is reported unchanged.
                val analyticsKeyword = when (rawKeyword == "WebView") {
                    true -> "アプリ外"
                    false -> owner.getSearchKeyword()
                }
                // Two specific source keywords map to one fixed label. Otherwise the search type
                // decides, and artist and group-artist searches share a label. The when has no
                // else branch, so adding a new search type subtype breaks compilation here until
                // it is handled.
                val analyticsSearchObject = when {
                    analyticsKeyword == "お気に入り_アーティスト" ||
                    analyticsKeyword == "曲詳細" -> "すべて"
                    else -> when (owner._searchType) {
                        is ArtistSearchType -> "歌手名_曲一覧"
                        is TieUpSearchType -> "番組名_曲一覧"
                        is GroupArtistSearchType -> "歌手名_曲一覧"
                    }
                }
                f3_2.w(owner.requireActivity())?.logEvent(
                    AnalyticsEvents.searchSort,
                    mapOf(
                        "search_content" to analyticsKeyword,
                        "search_object" to analyticsSearchObject,
                        "sort_content" to selected.title
                    )
                )
                // The new sort is stored first, then page resets to 1 and isAllLoaded clears, so
                // the fetchSongs call that follows starts again from the first page.
                owner.viewModel.savedStateHandle["SORT_SPINNER_ITEM"] = selected as SortSpinnerItem
                owner.page = 1
                owner.isAllLoaded = false
                owner.fetchSongs()
            }
            else -> (owner as SearchPlaylistFragment).onSortSelected(selected)
        }
    }

    override fun onDismiss() {
    }

    override fun onSongClick(song: Song) {
        when (kind) {
            0 -> (owner as RankingGenreFragment).openSongDetail(song)
            1 -> (owner as SearchLyricFragment2).openSongDetail(song)
            else -> {
                val owner = owner as ZenneZoFragment
                val defaultPosition = ZenneZoFragment.DEFAULT_POSITION
                val songNo = song.selSongNo
                if (songNo != null) {
                    val activity = owner.requireActivity()
                    // The action depends on the hosting activity. MainActivity uses the shared
                    // detail action, and SearchZenneZoActivity uses its own action with both
                    // optional arguments set to null. Any other host yields null, and then nothing
                    // is navigated.
                    val direction = when (activity) {
                        is MainActivity -> NavActions.searchMusicDetail(songNo)
                        is SearchZenneZoActivity -> ActionSearchZenneZoToSearchMusicDetail(songNo, null, null)
                        else -> null
                    }
                    direction?.let {
                        NavHostFragment.findNavController(owner).navigate(it)
                    }
                }
            }
        }
    }

    /**
     * Kinds 0 and 1 post a detail-screen toast carrying the message and the kind, and only kind 1
     * also logs an add-song error. Every other kind posts the my-page toast against the playlist
     * screen, with 0 as its last argument.
     */
    override fun onNameEntered(message: String) {
        when (kind) {
            0, 1 -> DetailPlaylistListener(owner as SearchMusicDetailFragment, kind).onNameEntered(message)
            else -> {
                val handler = Handler(Looper.getMainLooper())
                handler.post(ToastRunnable(owner as PlaylistFragment, message, 0))
            }
        }
    }
}
