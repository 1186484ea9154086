/*
 * What ScoreResultCallback's next song hands PlaylistController.startPlayback, written from that
 * caller (kind 6, with the sung song's number; no caller names another kind): the next song's
 * KaraokeInfo comes on an IO thread and goes to the result's UI thread, where NextSongTask (branch
 * 13 of the merged app.tasks.DispatchRunnable) posts the sung song's play and starts the karaoke
 * screen with the next song.
 */
package app.callbacks

import app.karaoke.playback.ScoreResultFragment
import app.tasks.NextSongTask
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo

class FragmentCallback(private val fragment: ScoreResultFragment, kind: Int, private val selSongNo: String) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        fragment.activity?.runOnUiThread(NextSongTask(fragment, selSongNo, info as KaraokeInfo?))
    }
}
