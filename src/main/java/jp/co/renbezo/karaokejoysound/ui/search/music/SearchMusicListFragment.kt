/*
 * Shows a paged list of songs for an artist, tie-up or group artist search and keeps it in step
 * with a shared view model. onCreateView reads the navigation arguments, opens the view model's
 * database manager and binds the list, header and error views. onViewCreated then requests the
 * first page and subscribes SongListObserver and LoadingObserver to the view model's live data.
 * page, isLoading, isAllLoaded and songList are state shared with SongListObserver, which appends
 * each result and advances page; the scroll listener asks for further pages and a sort change
 * restarts at page one. onResume attaches the scroll listener and reports a screen type, onPause
 * detaches it, and onDestroyView stores the hit count and scroll position before resetting the
 * response and dropping the binding.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lockstate.LockedFragment
import app.ranking.CommunicationErrorBinding
import app.ranking.ListFixedHeaderBinding
import com.google.android.gms.internal.play_billing.f3_2
import app.ranking2.ListItem
import app.ranking2.ListItemListener
import app.playback.AnalyticsEvents
import widget.SpinnerItemSelectedListener
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailActivity
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import musiclist.LoadingObserver
import musiclist.SearchMusicListViewModel
import musiclist.SongItemSelectedListener
import playlist.AddSongCallback
import paging.PagingUtils
import app.recycler.PageScrollListener
import app.remote.SongRepository
import app.karaoke.model.SearchSongListResponse
import app.ranking2.SongListAdapter
import app.ranking2.SortSpinnerItem
import adapter.SortSpinnerAdapter

class SearchMusicListFragment : LockedFragment() {

    companion object {
        /** The page a sort change starts again from. */
        const val RESET_VALUE = 1
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses elsewhere assume they run only
     * between those two calls.
     */
    var binding: SearchMusicListBinding? = null
    /**
     * Assigned from the navigation arguments in onCreateView, so fetchSongs and getSearchKeyword
     * must not run before that.
     */
    lateinit var _searchType: SearchType
    /**
     * Null when no playlist item was passed; onResume uses this to choose between playlist and
     * plain search screen types, and it is also placed in songListLiveData for the adapter.
     */
    var playlistItem: PlaylistItem? = null
    /**
     * Set by fetchSongs and cleared by SongListObserver after a list update and by
     * showLoadingState, so only one request is in flight at a time.
     */
    var isLoading: Boolean = false
    /**
     * Becomes true once the held songs reach the response's hit count; fetchSongs then does
     * nothing until a sort change or showLoadingState clears it.
     */
    var isAllLoaded: Boolean = false
    /**
     * The same list instance is handed to SongListAdapter, so the observer changes it in place and
     * calls notifyDataSetChanged instead of replacing it.
     */
    val songList = arrayListOf<Song>()
    val viewModel by viewModels<SearchMusicListViewModel>()
    /**
     * One-based number of the next page to request; the observer advances it and realigns it to
     * songList.size / 30 + 1.
     */
    var page: Int = 1
    /**
     * Attached to the list in onResume; its callback asks for the next page, which fetchSongs
     * ignores while loading or once everything is loaded.
     */
    val scrollListener = PageScrollListener { fetchSongs() }
    /**
     * Runs when a sort item is selected. It goes back to page one and clears isAllLoaded so a new
     * request is sent; because page is 1, the observer will clear songList before adding the new
     * results.
     */
    val spinnerListener = SpinnerItemSelectedListener(ListItemListener { onSortSelected(it) })

    /**
     * A sort picked in the spinner (the branch of SearchCallbacks 1 for this screen): the same
     * sort is ignored; otherwise the pick is logged and saved, and the list loaded again from page
     * one.
     */
    fun onSortSelected(selected: ListItem) {
        // The identity check stops a repeat report of the current sort item from logging
        // again and refetching.
        if (viewModel.getSortSpinnerItem() === selected) return
        val rawKeyword = getSearchKeyword()
        // A keyword of exactly "WebView" is reported under its own fixed label. Any other
        // keyword is reported unchanged.
        val analyticsKeyword = when (rawKeyword == "WebView") {
            true -> "アプリ外"
            false -> getSearchKeyword()
        }
        // Two specific source keywords map to one fixed label. Otherwise the search type
        // decides, and artist and group-artist searches share a label.
        val analyticsSearchObject = when {
            analyticsKeyword == "お気に入り_アーティスト" ||
            analyticsKeyword == "曲詳細" -> "すべて"
            else -> when (_searchType) {
                is ArtistSearchType -> "歌手名_曲一覧"
                is TieUpSearchType -> "番組名_曲一覧"
                is GroupArtistSearchType -> "歌手名_曲一覧"
            }
        }
        f3_2.w(requireActivity())?.logEvent(
            AnalyticsEvents.searchSort,
            mapOf(
                "search_content" to analyticsKeyword,
                "search_object" to analyticsSearchObject,
                "sort_content" to selected.title
            )
        )
        // The new sort is stored first, then page resets to 1 and isAllLoaded clears, so
        // the fetchSongs call that follows starts again from the first page.
        viewModel.savedStateHandle["SORT_SPINNER_ITEM"] = selected as SortSpinnerItem
        page = 1
        isAllLoaded = false
        fetchSongs()
    }

    /**
     * Pops back and returns true when hosted by any activity other than SearchMusicListActivity,
     * and returns false inside SearchMusicListActivity or when detached, so that the activity's
     * own back handling runs.
     */
    override fun isBackHandled(): Boolean {
        if (activity != null && activity !is SearchMusicListActivity) {
            finishWithResult(null)
            return true
        } else {
            return false
        }
    }

    /**
     * Starts one page request in the view model's scope for the current search type. The result
     * comes back through songListResponse, where SongListObserver clears isLoading and advances
     * page.
     */
    fun fetchSongs() {
        if (!isLoading && !isAllLoaded) {
            // Set before the launch so that repeated scroll callbacks during the request are
            // dropped.
            isLoading = true
            // Page, search type and sort item are read before the launch, so the coroutine uses
            // the values in effect at call time.
            val page = this.page
            val searchType = this._searchType
            when (searchType) {
                is ArtistSearchType -> {
                    val viewModel = viewModel
                    val repository = appContainer
                    val artistId = searchType.artist.id
                    val sortItem = viewModel.getSortSpinnerItem()
                    // The start position is derived from the one-based page with the same 30 that
                    // the observer divides by when realigning page.
                    val position = PagingUtils.startPosition(page, 1, 30, 1)
                    viewModel.viewModelScope.launch {
                        viewModel.fetchArtistSongList(repository, artistId, sortItem, position)
                    }
                }
                is TieUpSearchType -> {
                    val viewModel = viewModel
                    val repository = appContainer
                    val tieUpId = searchType.tieUp.id
                    val sortItem = viewModel.getSortSpinnerItem()
                    val position = PagingUtils.startPosition(page, 1, 30, 1)
                    viewModel.viewModelScope.launch {
                        viewModel.fetchTieUpSongList(repository, tieUpId, sortItem, position)
                    }
                }
                is GroupArtistSearchType -> {
                    val viewModel = viewModel
                    val repository = appContainer
                    val groupArtistId = searchType.groupArtist.id
                    val sortItem = viewModel.getSortSpinnerItem()
                    val position = PagingUtils.startPosition(page, 1, 30, 1)
                    viewModel.viewModelScope.launch {
                        viewModel.fetchGroupArtistSongList(repository, groupArtistId, sortItem, position)
                    }
                }
            }
        }
    }

    /**
     * Covers all three search types with no else branch; onResume matches the result against fixed
     * keywords to choose the analytics screen.
     */
    fun getSearchKeyword(): String {
        return when (val type = _searchType) {
            is ArtistSearchType -> type.searchWord
            is TieUpSearchType -> type.searchWord
            is GroupArtistSearchType -> type.searchWord
        }
    }

    /**
     * Read from the application object on every fetch, so the fragment must be attached to an
     * activity.
     */
    val appContainer: SongRepository
        get() = (requireActivity().application as JoysoundPlusApp).searchRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args by navArgs<SearchMusicListFragmentArgs>()
        // searchType and playlistItem are taken here, before any other method in this fragment
        // that reads them can run.
        _searchType = args.searchType
        playlistItem = args.playlistItem
        val viewModel = viewModel
        val context = requireContext()
        // A new database manager is created and opened for each view creation, keyed by args.from;
        // onDestroyView clears it.
        viewModel.dbManager = SearchMusicListDatabaseManager(args.from).apply {
            open(context)
        }
        // The playlist item is published to songListLiveData and read back below as the adapter's
        // fourth argument.
        viewModel.songListLiveData.value = playlistItem

        // The in-layout title header stays visible unless the host is SearchMusicListActivity.
        var visibility = View.VISIBLE
        val view = inflater.inflate(R.layout.fragment_search_music_list, container, false)
        // Each required child view is looked up in turn; the last id tried is reported if one is missing
        var missingId = R.id.search_music_list
        val searchMusicList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.search_music_list)
        if (searchMusicList != null) {
            missingId = R.id.search_music_list_communication_error
            val communicationError =
                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.search_music_list_communication_error)
            if (communicationError != null) {
                missingId = R.id.view_communication_error
                val communicationErrorView = ViewBindings.findChildViewById<View>(view, R.id.view_communication_error)
                if (communicationErrorView != null) {
                    val viewCommunicationError = CommunicationErrorBinding.bind(communicationErrorView)
                    missingId = R.id.view_list_fixed_header
                    val fixedHeaderView = ViewBindings.findChildViewById<View>(view, R.id.view_list_fixed_header)
                    if (fixedHeaderView != null) {
                        val viewListFixedHeader = ListFixedHeaderBinding.bind(fixedHeaderView)
                        missingId = R.id.view_title_header
                        val titleHeaderView = ViewBindings.findChildViewById<View>(view, R.id.view_title_header)
                        if (titleHeaderView != null) {
                            val viewTitleHeader = ViewTitleHeaderBinding.bind(titleHeaderView)
                            val binding = SearchMusicListBinding(
                                view as ConstraintLayout,
                                searchMusicList,
                                communicationError,
                                viewCommunicationError,
                                viewListFixedHeader,
                                viewTitleHeader,
                                11
                            )
                            this.binding = binding
                            val header: View
                            // Inside SearchMusicListActivity the title header is hidden, and
                            // SongListObserver writes the title into the activity's own header.
                            // Elsewhere the title comes from the search type, and its image button
                            // pops back with a null result.
                            if (requireActivity() is SearchMusicListActivity) {
                                header = (binding.viewTitleHeader as ViewTitleHeaderBinding).root
                                visibility = View.GONE
                            } else {
                                val titleHeader = binding.viewTitleHeader as ViewTitleHeaderBinding
                                (titleHeader.titleHeaderTitle as AppCompatTextView).text = when (val type = _searchType) {
                                    is ArtistSearchType -> type.artist.name
                                    is TieUpSearchType -> type.tieUp.name
                                    is GroupArtistSearchType -> type.groupArtist.name
                                }
                                (titleHeader.titleHeaderBack as AppCompatImageView).setOnClickListener {
                                    finishWithResult(null)
                                }
                                header = titleHeader.root
                            }
                            header.visibility = visibility
                            val spinner = (binding.viewListFixedHeader as ListFixedHeaderBinding).listFixedHeaderSortSpinner as AppCompatSpinner
                            val spinnerContext = spinner.context
                            // The adapter is set only when the spinner has a context, but the
                            // selection listener is attached either way.
                            if (spinnerContext != null) {
                                spinner.adapter = SortSpinnerAdapter(spinnerContext, SortSpinnerItem.entries)
                            }
                            spinner.onItemSelectedListener = spinnerListener
                            // The adapter gets songList itself, so it sees the observer's in-place
                            // changes.
                            searchMusicList.adapter = SongListAdapter(
                                viewLifecycleOwner,
                                songList,
                                SongItemSelectedListener(this),
                                viewModel.songListLiveData.value as PlaylistItem?
                            )
                            (binding.viewCommunicationError as CommunicationErrorBinding).reloadButton.setOnClickListener {
                                // After showLoadingState this retries from page one.
                                fetchSongs()
                            }
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; missingId names the first one that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The last visible position is read before binding is cleared. It falls back to 0 when the
     * list has no LinearLayoutManager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = viewModel
        val list = songList
        val lastVisiblePosition =
            ((binding!!.searchMusicList as RecyclerView).layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition()
                ?: 0

        val songListResponse = viewModel.songListResponse
        val value = songListResponse.value
        // State is written only when a response exists and songs are held. The flag, hit count and
        // scroll position go into the view model's savedStateHandle, which lives beyond this view.
        if (value != null && list.isNotEmpty()) {
            // データをDBへ保存
            viewModel.savedStateHandle.apply {
                set("IS_USED_DB", true)
                set("HIT_COUNT", value.hitCount)
                set("SCROLL_TO_POSITION", lastVisiblePosition)
            }
            viewModel.dbManager.close()
            viewModel.dbManager.saveItems(list)
        }

        //データを初期化する
        songListResponse.postValue(SearchSongListResponse())
        viewModel.dbManager.clear()

        (binding!!.searchMusicList as RecyclerView).adapter = null
        binding = null
    }

    /**
     * Paired with onResume so that scroll-driven fetching runs only while the fragment is resumed.
     */
    override fun onPause() {
        (binding!!.searchMusicList as RecyclerView).removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding!!.searchMusicList as RecyclerView).addOnScrollListener(scrollListener)
        // The screen type depends first on the keyword, then on the search type, then on
        // isBelongGenreWord and whether a playlist item was passed. Keywords not listed send
        // nothing.
        when (getSearchKeyword()) {
            "フリーワード" -> {
                when (_searchType) {
                    is ArtistSearchType,
                    is GroupArtistSearchType -> {
                        when (playlistItem) {
                            null -> {
                                // フリーワード_アーティストリスト
                                sendScreenAnalytics(ScreenType.searchFreewordsSingernameList)
                            }
                            else -> {
                                // プレイリスト検索_アーティストリスト
                                sendScreenAnalytics(ScreenType.playlistSearchSingernameList)
                            }
                        }
                    }
                    is TieUpSearchType -> {
                        when (playlistItem) {
                            null -> {
                                sendScreenAnalytics(ScreenType.searchFreewordsShownameList)
                            }
                            else -> {
                                // プレイリスト検索
                                sendScreenAnalytics(ScreenType.playlistSearchShownameList)
                            }
                        }
                    }
                }
            }
            "ジャンル" -> {
                when (val type = _searchType) {
                    is ArtistSearchType -> {
                        if (!type.isBelongGenreWord) {
                            when (playlistItem) {
                                null -> {
                                    // 検索_フリーワード_アーティストリスト（所属ジャンルワードがない場合）
                                    sendScreenAnalytics(ScreenType.searchGenreFreewordsSingernameList)
                                }
                                else -> {
                                    // プレイリスト検索_アーティストリスト
                                    sendScreenAnalytics(ScreenType.playlistSearchSingernameList)
                                }
                            }
                        } else {
                            // フリーワード_ジャンルワード_アーティストリスト（所属ジャンルワードがある場合）
                            sendScreenAnalytics(ScreenType.searchGenreSingernameList)
                        }
                    }
                    is GroupArtistSearchType -> {
                        // Unlike the artist case, a group artist under this keyword never checks
                        // playlistItem.
                        if (!type.isBelongGenreWord) {
                            // 検索_フリーワード_アーティストリスト（所属ジャンルワードがない場合）
                            sendScreenAnalytics(ScreenType.searchGenreFreewordsSingernameList)
                        } else {
                            // フリーワード_ジャンルワード_アーティストリスト（所属ジャンルワードがある場合）
                            sendScreenAnalytics(ScreenType.searchGenreSingernameList)
                        }
                    }
                    is TieUpSearchType -> {
                        if (type.isBelongGenreWord) {
                            // フリーワード_ジャンルワード_曲リスト（所属ジャンルワードがある場合）
                            sendScreenAnalytics(ScreenType.searchGenreShownameList)
                        } else {
                            when (playlistItem) {
                                null -> {
                                    // フリーワード_ジャンルワード_曲リスト（所属ジャンルワードがない場合）
                                    sendScreenAnalytics(ScreenType.searchGenreFreewordsShownameList)
                                }
                                else -> {
                                    // プレイリスト検索
                                    sendScreenAnalytics(ScreenType.playlistSearchShownameList)
                                }
                            }
                        }
                    }
                }
            }
            "お気に入り_アーティスト" -> {
                // マイページ_お気に入りリスト_アーティストリスト
                sendScreenAnalytics(ScreenType.mypageFavoriteList)
            }
            "曲詳細" -> {
                // 曲詳細
                sendScreenAnalytics(ScreenType.artist)
            }
            "WebView" -> {
                // WebView
                sendScreenAnalytics(ScreenType.webViewSongList)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first fetch starts before the observers are attached. The result still reaches
        // SongListObserver because live data hands its latest value to a new observer.
        fetchSongs()
        viewModel.songListResponse.observe(
            viewLifecycleOwner,
            Observer(SongListObserver(this))
        )
        viewModel.isLoadingLiveData.observe(
            viewLifecycleOwner,
            Observer(LoadingObserver(this))
        )
        val errorCallback = AddSongCallback(this, 1)
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorCallback(it) }
    }

    /**
     * The key is posted as a fragment result only when hosted by SearchMusicDetailActivity, while
     * the back stack is popped in every case.
     */
    fun finishWithResult(key: String?) {
        if (requireActivity() is SearchMusicDetailActivity) {
            requireActivity().supportFragmentManager.setFragmentResult(
                "SEARCH_MUSIC_LIST_FRAGMENT_RESULT_REQUEST_KEY",
                bundleOf("SEARCH_MUSIC_LIST_FRAGMENT_RESULT_BUNDLE_KEY" to key)
            )
        }
        findNavController().popBackStack()
    }

    /**
     * Called by SongListObserver on an error response and on a zero hit count. It shows the
     * communication error layout, hides the list and resets paging so the next fetch starts again
     * at page one.
     */
    fun showLoadingState() {
        // 通信エラー時は最初の曲の取得からやり直しとする
        (binding!!.searchMusicListCommunicationError as RelativeLayout).visibility = View.VISIBLE
        (binding!!.searchMusicList as RecyclerView).visibility = View.GONE
        page = 1
        isAllLoaded = false
        isLoading = false
    }

    /** A song added to the playlist (AddSongCallback 0): the rows mark it. */
    fun onPlaylistSongAdded() {
        (binding?.searchMusicList as RecyclerView?)?.adapter?.notifyDataSetChanged()
    }

    /** An add's failure message (AddSongCallback 1). */
    fun showPlaylistError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun sendScreenAnalytics(screenType: ScreenType) {
        // When TrackerLookup.find returns null, no screen is reported.
        f3_2.w(requireActivity())?.trackScreen(
            screenType,
            "SearchMusicListFragment"
        )
    }

    /**
     * The when expressions in this file list three subtypes with no else branch, which depends on
     * this being sealed. Being Parcelable lets it be carried in the navigation arguments.
     */
    @Keep
    sealed class SearchType : Parcelable
}
