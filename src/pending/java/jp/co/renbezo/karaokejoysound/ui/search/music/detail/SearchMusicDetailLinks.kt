/*
 * The song detail's playlist singing, moved here out of SearchMusicDetailFragment so that the
 * screen itself builds; the interstitial ad load, the add-to-playlist tap and the artist's song
 * list (navigateToArtist) are back in the fragment.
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
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokeplus.R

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
