/*
 * Builds the account screen of the mypage settings. onCreateView inflates the layout, resolves
 * each required child in a fixed order, wraps them in a UiStateHolder kept in binding, and wires
 * the header, the buttons and three flow collectors. populateAccountViews refills the password
 * field and the button labels from viewModel.selectedFlow's current value, both on each emission
 * and again in onPause. The visibility of progress_view follows contentFlow and is forced off by
 * errorFlow, while the load itself is launched once per view creation. binding is non-null only
 * between onCreateView and onDestroyView, and every method that dereferences it relies on that
 * window.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import android.support.v4.media.UiStateHolder
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import app.settings.MypageAccountClickListener
import app.settings.FlowStateViewModel
import app.model.SuccessResponse
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import app.lockstate.LockedFragment
import app.settings.SharingPinsBinder
import app.settings.loadSharingPins
import app.settings.updateSharingPins
import android.content.Intent
import android.net.Uri
import jp.co.renbezo.karaokejoysound.entity.SharingPins
import androidx.viewbinding.ViewBindings
class SettingsMypageAccountFragment : LockedFragment() {

    /**
     * Set inside onCreateView and cleared in onDestroyView, so no reference to a destroyed view
     * hierarchy is kept here.
     */
    var binding: UiStateHolder? = null

    /**
     * Scoped to the fragment through viewModels, so it survives view recreation and keeps
     * selectedFlow's last value across it.
     */
    private val viewModel by viewModels<FlowStateViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_mypage_account, container, false)
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that was not found. For example, a layout without password_edit_button leaves
        // missingId at R.id.password_edit_button.
        var missingId = R.id.mypage_id_text
        val mypageIdText = ViewBindings.findChildViewById(view, R.id.mypage_id_text) as TextView?
        if (mypageIdText != null) {
            missingId = R.id.mypage_password_text
            val mypagePasswordText = ViewBindings.findChildViewById(view, R.id.mypage_password_text) as EditText?
            if (mypagePasswordText != null) {
                missingId = R.id.password_edit_button
                val passwordEditButton = ViewBindings.findChildViewById(view, R.id.password_edit_button) as Button?
                if (passwordEditButton != null) {
                    missingId = R.id.progress_view
                    val progressView = ViewBindings.findChildViewById(view, R.id.progress_view) as FrameLayout?
                    if (progressView != null) {
                        missingId = R.id.send_button
                        val sendButton = ViewBindings.findChildViewById(view, R.id.send_button) as Button?
                        if (sendButton != null) {
                            missingId = R.id.settings_mypage_account_contents
                            val contents =
                                ViewBindings.findChildViewById(view, R.id.settings_mypage_account_contents) as ScrollView?
                            if (contents != null) {
                                missingId = R.id.view_title_header
                                val titleHeader = ViewBindings.findChildViewById<View>(view, R.id.view_title_header)
                                if (titleHeader != null) {
                                    val header = ViewTitleHeaderBinding.bind(titleHeader)
                                    return UiStateHolder(
                                        view as ConstraintLayout,
                                        mypageIdText,
                                        mypagePasswordText,
                                        passwordEditButton,
                                        progressView,
                                        sendButton,
                                        contents,
                                        header,
                                        11
                                    ).apply {
                                        // Assigned before the also block runs, so the collectors
                                        // registered there can reach binding through
                                        // populateAccountViews.
                                        binding = this
                                    }.also {
                                        ((it.header as ViewTitleHeaderBinding).titleHeaderTitle as AppCompatTextView).text =
                                            resources.getText(R.string.settings_mypage_account_title)

                                        ((it.header as ViewTitleHeaderBinding).titleHeaderBack as AppCompatImageView)
                                            .setOnClickListener(MypageAccountClickListener(this, 0))

                                        // Each emission rewrites the password field and the button
                                        // labels. flowWithLifecycle collects only while the
                                        // lifecycle is at least STARTED. That window lies between
                                        // onCreateView and onDestroyView, so binding is set
                                        // whenever populateAccountViews runs from here.
                                        viewModel.selectedFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                            .onEach { pins ->
                                                SharingPinsBinder(this, null).invoke(pins, null)
                                                populateAccountViews()
                                            }
                                            .launchIn(viewLifecycleOwner.lifecycleScope)

                                        // ローディングビューの処理
                                        viewModel.contentFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                            .onEach { state ->
                                                it.root.findViewById<View>(R.id.progress_view).visibility =
                                                    if (state == SuccessResponse.INSTANCE) View.VISIBLE else View.GONE
                                            }
                                            .launchIn(viewLifecycleOwner.lifecycleScope)

                                        // The cast requires the activity's application to be
                                        // JoysoundPlusApp; any other type throws
                                        // ClassCastException.
                                        val userRepository =
                                            (requireActivity().application as JoysoundPlusApp).userRepository
                                        // Marks the state as SuccessResponse before the load is
                                        // launched; the contentFlow collector above shows
                                        // progress_view only for that exact value.
                                        viewModel.contentState.value = SuccessResponse.INSTANCE
                                        // Runs in the view model's scope rather than
                                        // lifecycleScope, so stopping or destroying the view does
                                        // not cancel it; each new onCreateView launches another
                                        // load.
                                        viewModel.viewModelScope.launch {
                                            loadSharingPins(userRepository, viewModel)
                                        }

                                        // Any error emission only hides progress_view and leaves
                                        // the password field and the buttons as they are.
                                        viewModel.errorFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                            .onEach { _ ->
                                                it.root.findViewById<View>(R.id.progress_view).visibility = View.GONE
                                            }
                                            .launchIn(viewLifecycleOwner.lifecycleScope)

                                        (it.passwordEditButton as Button)
                                            .setOnClickListener(MypageAccountClickListener(this, 1))
                                        (it.sendButton as Button)
                                            .setOnClickListener { _ -> onSendClick() }
                                    }.root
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
        // trackerOf may return null, in which case no screen view is recorded.
        f3_2.w(requireActivity())
            ?.trackScreen(ScreenType.account, "SettingsMypageAccountFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, populateAccountViews would throw through binding!!, so nothing may call it
        // until the next onCreateView.
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Resets the field to selectedFlow's current pin and disables it again whenever the screen
        // is left, whatever it showed before.
        populateAccountViews()
    }

    /**
     * Reads selectedFlow.value directly instead of an emitted value, so both callers show the same
     * latest state. A null value or a null pin yields an empty field.
     */
    fun populateAccountViews() {
        binding!!.let {
            val cachedValue = viewModel.selectedFlow.value
            (it.mypagePasswordText as EditText).apply {
                setText((cachedValue as SharingPins?)?.pin ?: "")
            }

            (it.mypagePasswordText as EditText).isEnabled = false
            (it.passwordEditButton as Button).setTextSize(TypedValue.COMPLEX_UNIT_SP, EDIT_BUTTON_TEXT_SIZE)
            (it.passwordEditButton as Button).text = resources.getString(R.string.edit)
            (it.sendButton as Button).text = resources.getString(R.string.settings_mypege_account_send_mail)
        }
    }

    /**
     * The send button (the branch R8 merged into search.ClickHandler as 27). While the PIN field is
     * being edited, it sends the new PIN (PUT /v1/sharing_pins) behind the progress overlay, which
     * errorFlow's answer hides; otherwise it hands the account ID and PIN to a mail app.
     */
    fun onSendClick() {
        val binding = binding!!
        val userRepository = (requireActivity().application as JoysoundPlusApp).userRepository
        if (binding.mypagePasswordText.isEnabled) {
            binding.progressView.visibility = View.VISIBLE
            viewModel.viewModelScope.launch {
                updateSharingPins(userRepository, binding.mypagePasswordText.text.toString(), viewModel)
            }
        } else {
            val pins = viewModel.selectedFlow.value as SharingPins? ?: return
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_mypage_account_title))
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_mypage_account_mail_text, pins.userId, pins.pin))
            startActivity(Intent.createChooser(mail, null))
        }
    }

    companion object {
        /**
         * The size is applied with COMPLEX_UNIT_SP, so the edit button's text follows the system
         * font scale.
         */
        private const val EDIT_BUTTON_TEXT_SIZE = 14f
    }
}
