/*
 * The karaoke screen's error dialogs that KaraokeFragmentObserver posts, written from its callers:
 * kind 4 when the song's record count could not be had, kind 5 when the recording could not be
 * saved. As the score result's count and save error dialogs (DialogTask 2 and 4) do, Retry asks
 * for the count or saves the recording again and Close only closes the dialog (back then ends the
 * session). Kind 6, posted after the free-limit dialog's plan choice (DialogActionLambda 4), opens
 * the plan screen from it, as DialogTask 1 does on the score result.
 */
package app.karaoke.playback

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.purchase.plan.PlanModalActivityArgs
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokeplus.R

class KaraokeActionRunnable(private val fragment: KaraokeFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 6) {
            val intent = Intent(JoysoundPlusApp.instance!!, PlanModalActivity::class.java)
            intent.putExtra("scoring", fragment.karaokeInfo.scoring)
            intent.putExtras(PlanModalActivityArgs(PurchaseTransition.AD_LIMIT_OVER_DIALOG, null).toBundle())
            fragment.startActivity(intent)
            return
        }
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
