/*
 * Builds the account deletion screen of the mypage settings. onCreateView inflates the layout and
 * looks up, in a fixed order, the delete button, the about and info texts, progress_view, the
 * scroll container and the title header. It packs them into a MypageDeleteBinding stored in
 * binding. Only the header title, the header's details icon and the delete button get behaviour
 * here, each through a MypageDeleteClickListener; the text views are held but never changed.
 * onResume records a screen view, and onDestroyView drops binding.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.MypageDeleteBinding
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import android.os.Handler
import android.os.Looper
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import preference.setBonusTimeTargetFlag
import tasks.DelayedTask
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import app.settings.MypageDeleteClickListener
import app.lockstate.LockedFragment
import androidx.viewbinding.ViewBindings
class SettingsMypageDeleteFragment : LockedFragment() {

    /**
     * Non-null only from the end of onCreateView until onDestroyView.
     */
    private var binding: MypageDeleteBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_mypage_delete, container, false)
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that was not found. For example, a layout lacking mypage_delete_text_info_message2
        // ends with that ID as missingId, and the lookups after it never run.
        var missingId = R.id.delete_button
        val deleteButton = ViewBindings.findChildViewById(view, R.id.delete_button) as Button?
        if (deleteButton != null) {
            missingId = R.id.mypage_delete_text_about
            val aboutText = ViewBindings.findChildViewById(view, R.id.mypage_delete_text_about) as TextView?
            if (aboutText != null) {
                missingId = R.id.mypage_delete_text_about_message1
                val aboutMessage1 =
                    ViewBindings.findChildViewById(view, R.id.mypage_delete_text_about_message1) as TextView?
                if (aboutMessage1 != null) {
                    missingId = R.id.mypage_delete_text_about_message2
                    val aboutMessage2 =
                        ViewBindings.findChildViewById(view, R.id.mypage_delete_text_about_message2) as TextView?
                    if (aboutMessage2 != null) {
                        missingId = R.id.mypage_delete_text_info
                        val infoText = ViewBindings.findChildViewById(view, R.id.mypage_delete_text_info) as TextView?
                        if (infoText != null) {
                            missingId = R.id.mypage_delete_text_info_message1
                            val infoMessage1 =
                                ViewBindings.findChildViewById(view, R.id.mypage_delete_text_info_message1) as TextView?
                            if (infoMessage1 != null) {
                                missingId = R.id.mypage_delete_text_info_message2
                                val infoMessage2 =
                                    ViewBindings.findChildViewById(view, R.id.mypage_delete_text_info_message2) as TextView?
                                if (infoMessage2 != null) {
                                    missingId = R.id.progress_view
                                    val progressView =
                                        ViewBindings.findChildViewById(view, R.id.progress_view) as FrameLayout?
                                    if (progressView != null) {
                                        // This layout reuses the settings_mypage_account_contents
                                        // ID for its scroll container, so the lookup and any error
                                        // message use that name.
                                        missingId = R.id.settings_mypage_account_contents
                                        val contents = ViewBindings.findChildViewById(
                                            view,
                                            R.id.settings_mypage_account_contents
                                        ) as ScrollView?
                                        if (contents != null) {
                                            missingId = R.id.view_title_header
                                            val titleHeader = ViewBindings.findChildViewById<View>(view, R.id.view_title_header)
                                            if (titleHeader != null) {
                                                val header = ViewTitleHeaderBinding.bind(titleHeader)
                                                return MypageDeleteBinding(
                                                    view as ConstraintLayout,
                                                    deleteButton,
                                                    aboutText,
                                                    aboutMessage1,
                                                    aboutMessage2,
                                                    infoText,
                                                    infoMessage1,
                                                    infoMessage2,
                                                    progressView,
                                                    contents,
                                                    header
                                                ).apply {
                                                    // Stored before the also block wires the listeners,
                                                    // so binding is set by the time onCreateView
                                                    // returns.
                                                    binding = this
                                                }.also {
                                                    ((it.header as ViewTitleHeaderBinding).titleHeaderTitle as AppCompatTextView)
                                                        .text = resources.getText(R.string.settings_mypage_delete_title)
                                                    ((it.header as ViewTitleHeaderBinding).titleHeaderBack as AppCompatImageView)
                                                        .setOnClickListener(MypageDeleteClickListener(this, 0))
                                                    (it.deleteButton as Button)
                                                        .setOnClickListener(MypageDeleteClickListener(this, 1))
                                                }.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 必須ビューが見つからない場合は例外
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a lookup above returned null; the name comes from missingId as last
        // assigned.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()

        // trackerOf may return null, in which case no screen view is recorded.
        f3_2.w(activity)
            ?.trackScreen(ScreenType.mypageDelete, "SettingsMypageDeleteFragment")
    }

    companion object {
        const val defaultValue = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed, so the old hierarchy is not held until the next
        // onCreateView.
        binding = null
    }

    /**
     * The delete alert's positive button (moved here from the merged ClickHandler, index 1): logs
     * the deletion, removes the stored user id, uuid and PIN and the bonus-time target flag, and
     * posts DelayedTask(1), which starts the app over.
     */
    fun deleteMypageId() {
        val activity = requireActivity()
        // The logger may be null, in which case no analytics event is sent and the
        // deletion still goes ahead.
        val logger = f3_2.w(activity)
        logger?.let {
            // The event is built before the preference keys are removed below, so the uuid
            // it reads is the one about to be deleted.
            it.logScreenView(
                AnalyticsEvents.tapApprovalForDeleteMyPageId, mapOf(
                    Pair("user_id", ((requireActivity().application as JoysoundPlusApp).userRepository as SongRemoteRepository).getStoredUser()?.userId),
                    Pair("uuid", PreferenceStore().preferences.getString("user_uuid", null))
                )
            )
        }
        (requireActivity().application as JoysoundPlusApp).userRepository
        // Removes the stored user id, uuid and PIN, so the identity cannot be read back
        // from preferences afterwards.
        PreferenceStore().let {
            it.removeValue(PrefKey.USER_ID)
            it.removeValue(PrefKey.USER_UUID)
            it.removeValue(PrefKey.USER_PIN)
        }
        requireContext().setBonusTimeTargetFlag(false)
        val mainHandler = Handler(Looper.getMainLooper())
        // DelayedTask(1) runs on the main thread about 200 ms after this click.
        mainHandler.postDelayed(DelayedTask(1), 200L)
    }
}
