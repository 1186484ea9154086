/*
 * Branch 9 of the merged jp.co.obvovan.rex.components.DispatchRunnable, moved into a class of its
 * own (DispatchRunnable calls it there): the ReX player's error on the karaoke screen
 * (KaraokeFragmentObserver 7) is told in a dialog whose OK ends the session with that error
 * (screens.DialogNextClickListener 1). The next action it carries, karaokestate.KaraokeNextAction,
 * is the KaraokeErrorType the observer hands it.
 */
package app.karaoke.playback

import androidx.appcompat.app.AlertDialog.Builder
import app.model.KaraokeErrorType
import jp.co.renbezo.karaokeplus.R
import screens.DialogNextClickListener

class PlayerErrorDialogTask(private val karaokeFragment: KaraokeFragment, private val errorType: KaraokeErrorType?) : Runnable {
    override fun run() {
                val alertDialog = Builder(karaokeFragment.requireContext())
                alertDialog.setTitle(R.string.karaoke_rex_player_error_title)
                alertDialog.setMessage(R.string.karaoke_rex_player_error_message)
                alertDialog.setPositiveButton(R.string.ok,
                    DialogNextClickListener(karaokeFragment, 1, errorType)
                )
                val dialog = alertDialog.create()
                // Tapping outside and the back button are disabled, so the dialog can only be closed through its button
                // and the listener always runs.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
    }
}
