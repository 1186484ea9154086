/*
 * The song detail's taps that open other areas' parked screens, moved here out of
 * SearchMusicDetailFragment so that the screen itself builds: the interstitial ad load (waits for the
 * ad issue's stand-in of bs and AdLoadCallback), the artist's song list (waits for
 * SearchMusicListFragment's ArtistSearchType and ToSearchMusicListAction); the add-to-playlist
 * tap is back in the fragment. Once they compile, these go back into the fragment:
 * onCreateView calls loadInterstitialAd() before setupViews, setupViews wires
 * (header.b as View).setOnClickListener { navigateToArtist(false) }, and the fragment holds
 * var interstitialAd: bs? = null (loadInterstitialAd issues a new request only while it is null).
 */
package jp.co.renbezo.karaokejoysound.ui.search.music.detail

import android.app.ActivityOptions
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import app.playback.PlaylistController
import app.playback.UserGroups
import app.session.StreamUtil
import app.util.AppHelper
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig
import app.playback.AnalyticsEvents
import androidx.navigation.fragment.findNavController
import app.playback.AnalyticsEvents as AnalyticsEvent
import base.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.bs
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.ui.data.Artist
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import jp.co.renbezo.karaokeplus.R
import musicdetail.ToSearchMusicListAction

fun SearchMusicDetailFragment.loadInterstitialAd() {
    // Requests a new ad only when none is held; the fragment is handed to AdLoadCallback along
    // with the request.
    if (interstitialAd == null) {
        val activity = requireActivity()
        bs.a(
            activity,
            "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(),
            AdLoadCallback(this, 1)
        )
    }
}

/**
 * アーティスト名クリック時、ページ遷移する
 */
fun SearchMusicDetailFragment.navigateToArtist(fromMenu: Boolean) {
    val song = viewModel.currentSong() ?: return
    // Returns without logging when no song is loaded or the song lacks artistInfo; fromMenu
    // only chooses which analytics event is logged.
    val artistInfo = song.artistInfo ?: return
    if (fromMenu) {
        f3_2.w(this.requireActivity())?.logEvent(
            AnalyticsEvent.singMenu,
            bundleOf("sing_menu" to "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8\u3067\u66f2\u3092\u691c\u7d22\u3059\u308b")
        )
    } else {
        f3_2.w(this.requireActivity())?.logEvent(AnalyticsEvent.singArtist, null)
    }
    // Navigation happens only while the fragment is attached and this screen is the current
    // destination. A repeated tap after navigation has begun then does nothing, instead of
    // navigating from the wrong destination, which would throw.
    if (isAdded) {
        val destination = findNavController().currentDestination
        if (destination != null && destination.id == R.id.navigation_search_music_detail) {
            // Opens the search list for the artist's id and name, marked as coming from this
            // detail screen.
            val artist = Artist(artistInfo.artistId, artistInfo.artistName)
            val navController = findNavController()
            val searchType = ArtistSearchType(artist, "\u66f2\u8a73\u7d30", false)
            navController.navigate(
                ToSearchMusicListAction(
                    searchType,
                    SearchMusicListDatabaseManager.From.SEARCH_MUSIC_DETAIL,
                    null
                )
            )
        }
    }
}

/**
 * The rest of Sing from MusicDetailCallback's REFRESHING branch, waiting for AppHelper (the speaker
 * check and the sing analytics), StreamUtil (the optimal-key count) and the playlist play path
 * (PlaylistController's continuous play): startSinging calls it, with the intent it built, in place
 * of its own launch once these compile.
 */
fun SearchMusicDetailFragment.startPlaylistSinging(intent: Intent, karaokeInfo: KaraokeInfo) {
    val b1 = this
    AppHelper.setBuiltInSpeakerVolumeZero(b1.requireContext())
    AppHelper.logSingAnalytics(karaokeInfo, b1.requireActivity())

    if (b1.isSinglePlay) {
        b1.isSinglePlay = false
        StreamUtil.clearPending(b1.requireContext())
        f3_2.w(b1.requireActivity())?.logEvent(UserGroups.singWithOptimalKeyCount, StreamUtil.getOptimalKeyCount(b1.requireContext()).toString())
    }

    // The intent is built from the application instance and carries the
    // KaraokeInfo and the RECORDING status for KaraokeActivity.
    val intent = Intent(JoysoundPlusApp.instance!!, KaraokeActivity::class.java).apply {
        putExtra("karaoke_info", karaokeInfo)
        putExtra("karaoke_status", KaraokeStatus.RECORDING)
    }
    val config = b1.args.savedState.get("PLAYLIST_PLAY_CONFIG") as PlaylistPlayConfig?

    if (config != null) {
        // A saved playlist config also reports the playlist action and
        // logs a playlist-play screen view; the repeat label comes from
        // the repeat mode's ordinal 0 to 2, and any other ordinal throws.
        AppHelper.launchSongAction((b1.requireActivity().application as JoysoundPlusApp).appScope, b1.getUserSession(), config.playlistId)
        b1.activity?.let { activity ->
            f3_2.w(activity)?.logScreenView(
                AnalyticsEvents.playlistPlay, mapOf(
                    "play_type" to if (config.isContinuous) "連続" else "単曲",
                    "play_from" to "曲詳細",
                    "guide" to if (karaokeInfo.isGuideOff == true) "OFF" else "ON",
                    "shuffle" to if (config.isShuffle) "ON" else "OFF",
                    "repeat" to when (config.repeatMode.ordinal) {
                        0 -> "OFF"
                        1 -> "全曲"
                        2 -> "1曲"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    "score" to if (karaokeInfo.scoring) "ON" else "OFF"
                )
            )
        }
        // Continuous play hands the playlist to the shared
        // PlaylistController, starts the karaoke screen directly and
        // finishes the host activity. Single play uses the fragment's
        // result launcher so this screen returns with a result.
        if (config.isContinuous) {
            // The guide flag is the inverse of isGuideOff, so a null
            // isGuideOff counts as guide on, matching the analytics label
            // above.
            PlaylistController.sharedInstance!!.setPlaylist(
                config.playlistSongs,
                karaokeInfo.scoring,
                karaokeInfo.isGuideOff != true,
                config.isContinuous,
                config.isShuffle,
                config.repeatMode,
                karaokeInfo.selSongNo
            )
            b1.startActivity(intent, ActivityOptions.makeCustomAnimation(b1.requireContext(), R.anim.open_enter, R.anim.open_exit).toBundle())
            b1.requireActivity().finish()
        } else {
            // Single playlist play and ordinary play both use the same
            // open animations through the result launcher.
            b1.resultLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(b1.requireContext(), R.anim.open_enter, R.anim.open_exit))
        }
    } else {
        b1.resultLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(b1.requireContext(), R.anim.open_enter, R.anim.open_exit))
    }
}
