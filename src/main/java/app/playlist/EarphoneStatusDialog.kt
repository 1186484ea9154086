/*
 * Builds a plain Dialog showing which audio output is in use: it inflates a layout, looks up ten
 * required child views and wraps them in q7_2. The detected output type then sets the title,
 * description text, illustration and statusType. Any missing view makes onCreateDialog throw,
 * naming that view's resource. onResume records a screen-tracking event each time the dialog comes
 * back to the foreground.
 */
package app.playlist

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.audio.EarphoneDetector
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.q7_2
import com.google.android.gms.internal.play_billing.f3_2
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.search.actions.FragmentHolder
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

class EarphoneStatusDialog : DialogFragment() {

    /**
     * Stays null until every lookup in onCreateDialog succeeds.
     */
    var binding: q7_2? = null

    /**
     * Stays empty when the detected output type's ordinal is not 0, 1 or 2.
     */
    var statusType: String = ""

    /**
     * The song detail that opened the dialog; its OK loads the song's sing state there.
     */
    var statusChecker: FragmentHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_earphone_status, null, false)

        // Updated before each lookup, so the exception names the first view that was not found.
        var missingId = R.id.bluetooth_earphone_status_description
        // A failed lookup leaves only this run block, so control reaches the throw below instead
        // of building the binding.
        run {
            val bluetoothDescription = ViewBindings.findChildViewById(
                view, R.id.bluetooth_earphone_status_description
            ) as AppCompatTextView? ?: return@run
            missingId = R.id.earphone_img
            val earphoneImage = ViewBindings.findChildViewById(view, R.id.earphone_img) as AppCompatImageView?
                ?: return@run
            missingId = R.id.earphone_status_check
            val statusCheck = ViewBindings.findChildViewById(view, R.id.earphone_status_check) as AppCompatImageView?
                ?: return@run
            missingId = R.id.earphone_status_check_button
            val checkButton = ViewBindings.findChildViewById(view, R.id.earphone_status_check_button) as ConstraintLayout?
                ?: return@run
            missingId = R.id.earphone_status_description
            val descriptionLayout = ViewBindings.findChildViewById(view, R.id.earphone_status_description) as FrameLayout?
                ?: return@run
            missingId = R.id.earphone_status_description_1
            val description1 = ViewBindings.findChildViewById(view, R.id.earphone_status_description_1) as AppCompatTextView?
                ?: return@run
            missingId = R.id.earphone_status_description_2
            val description2 = ViewBindings.findChildViewById(view, R.id.earphone_status_description_2) as AppCompatTextView?
                ?: return@run
            missingId = R.id.earphone_status_ok_button
            val okButton = ViewBindings.findChildViewById(view, R.id.earphone_status_ok_button) as Button?
                ?: return@run
            missingId = R.id.earphone_status_text
            val statusText = ViewBindings.findChildViewById(view, R.id.earphone_status_text) as AppCompatTextView?
                ?: return@run
            missingId = R.id.earphone_status_title
            val statusTitle = ViewBindings.findChildViewById(view, R.id.earphone_status_title) as AppCompatTextView?
                ?: return@run

            // The binding is built only after all ten lookups have returned views.
            val statusBinding = q7_2(
                view as ConstraintLayout, bluetoothDescription, earphoneImage, statusCheck,
                checkButton, descriptionLayout, description1, description2, okButton, statusText, statusTitle, 3
            )
            binding = statusBinding

            val context = requireContext()
            // 出力先の種別ごとに表示を切り替える
            when (EarphoneDetector.detectOutputType(context).ordinal) {
                0 -> {
                    (statusBinding.l as AppCompatTextView).text =
                        resources.getString(R.string.earphone_status_dialog_title_earphone)
                    (statusBinding.c as AppCompatTextView).isVisible = false
                    (statusBinding.h as AppCompatTextView).text =
                        resources.getString(R.string.earphone_status_dialog_built_in_speaker)
                    (statusBinding.h as AppCompatTextView).isVisible = true
                    (statusBinding.i as AppCompatTextView).isVisible = false
                    (statusBinding.d as AppCompatImageView).setImageResource(R.drawable.illust01)
                    statusType = "builtInSpeaker"
                }

                1 -> {
                    (statusBinding.l as AppCompatTextView).text =
                        resources.getString(R.string.earphone_status_dialog_title)
                    (statusBinding.c as AppCompatTextView).isVisible = false
                    (statusBinding.i as AppCompatTextView).isVisible = true
                    (statusBinding.h as AppCompatTextView).isVisible = false
                    (statusBinding.d as AppCompatImageView).setImageResource(R.drawable.illust01)
                    statusType = "headphones"
                }

                2 -> {
                    (statusBinding.l as AppCompatTextView).text =
                        resources.getString(R.string.earphone_status_dialog_title_earphone)
                    (statusBinding.c as AppCompatTextView).isVisible = true
                    (statusBinding.h as AppCompatTextView).text =
                        resources.getString(R.string.earphone_status_dialog_bluetooth)
                    (statusBinding.h as AppCompatTextView).isVisible = true
                    (statusBinding.i as AppCompatTextView).isVisible = false
                    (statusBinding.d as AppCompatImageView).setImageResource(R.drawable.illust03)
                    statusType = "bluetooth"
                }
            }

            (statusBinding.f as ConstraintLayout).setOnClickListener { onCheckClick(it, statusBinding) }
            (statusBinding.j as Button).setOnClickListener { onOkClick() }

            // binding was assigned just above in this block, so the !! does not throw here.
            dialog.setContentView(binding!!.root)
            return dialog
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs on every resume, not only on first display; trackScreen is skipped when f3_2.w returns
     * null.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        f3_2.w(activity)?.trackScreen(
            AnalyticsHelper.ScreenType.singBeforeEnjoyingKaraoke,
            EarphoneStatusDialog::class.java.simpleName
        )
    }

    /**
     * The "don't show again" check (moved here out of the merged l_2, kind 5): each tap flips the
     * view's selected state and copies it to the check image's enabled flag.
     */
    companion object {
        @JvmStatic
        fun onCheckClick(view: android.view.View, statusBinding: q7_2) {
            view.isSelected = !view.isSelected
            (statusBinding.e as AppCompatImageView).isEnabled = view.isSelected
        }
    }

    /**
     * OK (moved here out of the merged l_2, kind 6). Without the song detail that opened it, nothing
     * runs: no analytics, no preference write, no song load and no dismissal.
     */
    fun onOkClick() {
        val holder = statusChecker ?: return
        // The analytics value records the checkbox: the don't-show-again label when the
        // ConstraintLayout is selected, otherwise OK.
        val selected = (binding!!.f as ConstraintLayout).isSelected
        f3_2.w(requireActivity())?.logScreenView(
            AnalyticsEvents.singAlert,
            mapOf("sing_alert" to if (selected) "今後このダイアログを表示しない" else "OK", "earphone_type" to statusType)
        )
        val fragment = holder.fragment
        // イヤホン接続中の注意 の警告画面「今後このメッセージを表示しない」のチェック状態を保存
        if (selected) {
            // Only true is ever written, so leaving the box unchecked never undoes an earlier
            // choice to hide the dialog.
            PreferenceStore().putBooleanValue(PrefKey.HIDE_EARPHONE_STATUS_DIALOG, true)
        }
        // With no song number, no song is loaded, but the dialog is still closed below.
        val songNo = fragment.args.getSongNo()
        if (songNo != null) {
            fragment.viewModel.loadSong(songNo, fragment.getUserSession())
        }
        dismiss()
    }
}
