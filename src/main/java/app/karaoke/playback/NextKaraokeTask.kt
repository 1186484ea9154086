/*
 * Branch 7 of the merged jp.co.obvovan.rex.components.DispatchRunnable, moved into a class of its
 * own (DispatchRunnable calls it there): the karaoke screen of a playlist goes on to the next song
 * whose KaraokeInfo PlaylistController.startPlayback handed over (KaraokeFragmentObserver 0). The
 * session stops and the sung song's play is posted, then the karaoke screen starts again with the
 * next song (RECORDING) and this one closes; with no next song it closes with the save result
 * NONE. Its other names: the view model's stop() is stopKaraoke(), saveHistory(historyStore,
 * playSource) the song's play posted through PlayHistoryLauncher to the fragment's upload target,
 * and KaraokeActivityHelpers.finishKaraoke(activity, KaraokeEndType.NONE, ...) is showResult.
 */
package app.karaoke.playback

import android.content.Intent
import app.model.KaraokeStatus
import app.model.SaveResult
import app.score.showResult
import app.tasks.PlayHistoryLauncher
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokeplus.R

class NextKaraokeTask(private val target: KaraokeFragment, private val payload: KaraokeInfo?) : Runnable {
    override fun run() {
                val fragment = target
                val playlistKaraokeInfo = payload
                fragment.viewModel3.stopKaraoke()
                PlayHistoryLauncher.launchAddSongsPlayHistory(
                    (fragment.requireActivity().application as JoysoundPlusApp).appScope,
                    fragment.getUploadTarget(),
                    fragment.karaokeInfo.selSongNo
                )
                val karaokeActivity = fragment.activity as KaraokeActivity?
                if (playlistKaraokeInfo != null && (karaokeActivity != null)) {
                    val intent =
                        Intent(JoysoundPlusApp.instance!!, KaraokeActivity::class.java)
                    intent.putExtra("karaoke_info", playlistKaraokeInfo)
                    intent.putExtra("karaoke_status", KaraokeStatus.RECORDING)

                    karaokeActivity.startActivity(intent)
                    karaokeActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                    karaokeActivity.finish()
                } else {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        // Without a next song, the activity is closed with the save result NONE.
                        showResult(activity, SaveResult.NONE)
                    }
                }
    }
}
