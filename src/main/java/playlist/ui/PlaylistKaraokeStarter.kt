/*
 * Play-all's last step (branch 7 of the merged PlaylistSongFragmentActions, written from its caller
 * PlaylistSongObserver): PlaylistController.startPlayback hands over the KaraokeInfo of the
 * playlist's current song, on an IO thread, so it goes through the screen's root view to the main
 * thread, where the karaoke screen starts with it. With no info (the song could not be fetched)
 * nothing starts.
 */
package playlist.ui

import android.content.Intent
import app.model.KaraokeStatus
import app.ranking.PlaylistSongBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment
import jp.co.renbezo.karaokeplus.R

class PlaylistKaraokeStarter(
    private val binding: PlaylistSongBinding,
    private val fragment: PlaylistSongFragment
) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        val karaokeInfo = info as KaraokeInfo? ?: return
        binding.root.post {
            if (!fragment.isAdded) return@post
            // KaraokeActivity is named by its class name while the karaoke screen is parked.
            val intent = Intent().setClassName(JoysoundPlusApp.instance!!, "jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity")
            intent.putExtra("karaoke_info", karaokeInfo)
            intent.putExtra("karaoke_status", KaraokeStatus.RECORDING)
            fragment.startActivity(intent)
            fragment.requireActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        }
    }
}
