/*
 * The karaoke screen's error dialogs that KaraokeFragmentObserver posts, written from its callers:
 * kind 4 when the song's record count could not be had, kind 5 when the recording could not be
 * saved. As the score result's count and save error dialogs (DialogTask 2 and 4) do, Retry asks
 * for the count or saves the recording again and Close only closes the dialog (back then ends the
 * session). Kind 6, posted after the karaoke screen's ad, waits with DialogActionLambda.
 */
package app.karaoke.playback

import androidx.appcompat.app.AlertDialog
import jp.co.renbezo.karaokeplus.R

class KaraokeActionRunnable(private val fragment: KaraokeFragment, private val kind: Int) : Runnable {
    override fun run() {
        val builder = AlertDialog.Builder(fragment.requireContext())
        if (kind == 4) {
            builder.setTitle(R.string.karaoke_count_error_title)
            builder.setMessage(R.string.karaoke_count_error_message)
            builder.setPositiveButton(R.string.karaoke_retry) { _, _ -> fragment.viewModel3.fetchSongInfo() }
        } else {
            builder.setMessage(R.string.karaoke_save_error)
            builder.setPositiveButton(R.string.karaoke_retry) { _, _ -> fragment.viewModel3.saveRecording(fragment.requireContext()) }
        }
        builder.setNegativeButton(R.string.karaoke_close, null)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
