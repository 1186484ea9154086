/*
 * Branch 13 of the merged app.tasks.DispatchRunnable, moved into a class of its own
 * (DispatchRunnable calls it there): on the score result of a playlist's song, the next song's
 * KaraokeInfo has come (app.callbacks.FragmentCallback 6). The sung song's play is posted, then the
 * karaoke screen starts with the next song (RECORDING) and the result closes; without song info or
 * a result activity the result just closes.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import app.karaoke.playback.ScoreResultFragment
import app.model.KaraokeStatus
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import jp.co.renbezo.karaokeplus.R

class NextSongTask(private val fragment: ScoreResultFragment, private val selSongNo: String, private val nextInfo: KaraokeInfo?) : Runnable {
    override fun run() {
                val app: JoysoundPlusApp = JoysoundPlusApp.instance!!
                // Kind 13 starts the play history write through the application scope before
                // choosing where to go, so it is started on both paths below.
                PlayHistoryLauncher.launchAddSongsPlayHistory(app.appScope, fragment.historyRepository(), selSongNo)
                // With song info and a ScoreResultActivity host, a KaraokeActivity is started in
                // RECORDING status for that song and the current screen finishes; the return skips
                // the plain finish below.
                if (nextInfo != null) {
                    val activity: ScoreResultActivity? = fragment.activity as ScoreResultActivity?
                    if (activity != null) {
                        val intent =
                            Intent(JoysoundPlusApp.instance!!, KaraokeActivity::class.java)
                        intent.putExtra("karaoke_info", nextInfo)
                        intent.putExtra("karaoke_status", KaraokeStatus.RECORDING)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                        activity.finish()
                        return
                    }
                }
                // Without song info or a host activity, the host activity, if there is one, simply
                // finishes.
                val host: Activity? = fragment.activity
                host?.finish()
    }
}
