/*
 * The storage-capacity error dialog (moved here out of the merged AppHelper, its
 * showStorageErrorDialog): the sing error is logged when the activity has a tracker (the title's
 * resource id as the value), then the dialog is shown in every case.
 */
package app.util

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.renbezo.karaokeplus.R

object StorageErrorDialog {
    @JvmStatic
    fun show(activity: FragmentActivity?, context: Context) {
        activity?.let { f3_2.w(it) }?.logScreenView(AnalyticsEvents.singError, bundleOf("sing_error" to R.string.storage_capacity_error_title))
        MaterialAlertDialogBuilder(context).setTitle(R.string.storage_capacity_error_title)
            .setMessage(R.string.storage_capacity_error_message)
            .setPositiveButton(R.string.ok, null).create().show()
    }
}
