/*
 * Builds the restore screen, where an ID and a password are entered. onCreateView resolves the two
 * text fields, progress_view, the restore button, the scroll container and the title header. It
 * stores them in an AdsInitializer held in binding and attaches text watchers, click handlers and
 * a collector on viewModel.resultFlow. updateRestoreButton enables the restore button only while
 * neither field is empty according to TextChecks.isEmptyText. Both it and onResume dereference
 * binding, so they must run between onCreateView and onDestroyView.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.google.android.gms.internal.play_billing.f3_2
import startup.AdsInitializer
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import app.settings.MypageRestoreTextWatcher
import app.settings.SingleStateViewModel
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import app.lockstate.LockedFragment
import app.settings.MypageRestoreStateUpdater
import app.settings.updateAccountPassword
import app.model.SuccessResponse
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import textutil.TextChecks
import androidx.viewbinding.ViewBindings
class SettingsMypageRestoreFragment : LockedFragment() {

    /**
     * Non-null only from the end of onCreateView until onDestroyView; every binding!! in this
     * class depends on that.
     */
    @JvmField
    var binding: AdsInitializer? = null

    /**
     * Scoped to the fragment through viewModels, so the same instance is used across view
     * recreation.
     */
    private val viewModel by viewModels<SingleStateViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_mypage_restore, container, false)
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that was not found. For example, if restore_button is absent, the message names
        // restore_button.
        var missingId = R.id.mypage_id_text
        val mypageIdText = ViewBindings.findChildViewById(view, R.id.mypage_id_text) as EditText?
        if (mypageIdText != null) {
            missingId = R.id.mypage_password_text
            val mypagePasswordText = ViewBindings.findChildViewById(view, R.id.mypage_password_text) as EditText?
            if (mypagePasswordText != null) {
                missingId = R.id.progress_view
                val progressView = ViewBindings.findChildViewById(view, R.id.progress_view) as FrameLayout?
                if (progressView != null) {
                    missingId = R.id.restore_button
                    val restoreButton = ViewBindings.findChildViewById(view, R.id.restore_button) as Button?
                    if (restoreButton != null) {
                        missingId = R.id.settings_mypage_restore_contents
                        val contents =
                            ViewBindings.findChildViewById(view, R.id.settings_mypage_restore_contents) as ScrollView?
                        if (contents != null) {
                            missingId = R.id.view_title_header
                            val titleHeader = ViewBindings.findChildViewById<View>(view, R.id.view_title_header)
                            if (titleHeader != null) {
                                val header = ViewTitleHeaderBinding.bind(titleHeader)
                                return AdsInitializer(
                                    view as ConstraintLayout,
                                    mypageIdText,
                                    mypagePasswordText,
                                    progressView,
                                    restoreButton,
                                    contents,
                                    header,
                                    23
                                ).apply {
                                    // Assigned before the also block runs, so anything wired there
                                    // that calls back into the fragment finds binding set.
                                    binding = this
                                }.also {
                                    ((it.header as ViewTitleHeaderBinding).titleHeaderTitle as AppCompatTextView).text =
                                        resources.getText(R.string.settings_mypage_restore_title)
                                    ((it.header as ViewTitleHeaderBinding).titleHeaderBack as AppCompatImageView)
                                        .setOnClickListener { _ -> NavHostFragment.findNavController(this).navigateUp() }
                                    (it.mypageIdText as EditText)
                                        .addTextChangedListener(MypageRestoreTextWatcher(this, 0))
                                    (it.mypagePasswordText as EditText)
                                        .addTextChangedListener(MypageRestoreTextWatcher(this, 1))

                                    (it.restoreButton as Button)
                                        .setOnClickListener { _ -> onRestoreClick() }

                                    // Every resultFlow emission hides progress_view, whatever the
                                    // result, and MypageRestoreStateUpdater then answers it (the
                                    // success dialog, or the error's snackbar on the root).
                                    // Collection runs only while the lifecycle is at least STARTED.
                                    @Suppress("UNCHECKED_CAST")
                                    viewModel.resultFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                        .onEach { _ ->
                                            it.root.findViewById<View>(R.id.progress_view).visibility = View.GONE
                                        }
                                        .onEach(MypageRestoreStateUpdater(this, it.root, null) as suspend (Any?) -> Unit)
                                        .launchIn(viewLifecycleOwner.lifecycleScope)
                                }.root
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

    // IDとパスワードが両方入力されている時のみ復元ボタンを有効にする
    fun updateRestoreButton() {
        (binding!!.restoreButton as Button).isEnabled =
            !TextChecks.isEmptyText((binding!!.mypageIdText as EditText).text.toString()) &&
            !TextChecks.isEmptyText((binding!!.mypagePasswordText as EditText).text.toString())
    }

    /**
     * The restore button (the branch R8 merged into search.ClickHandler as 28): hides the keyboard
     * and sends the ID and PIN typed (POST /v1/sharing_pins/share) behind the progress overlay;
     * updateAccountPassword posts the answer to resultState.
     */
    fun onRestoreClick() {
        val binding = binding!!
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        binding.progressLayout.visibility = View.VISIBLE
        val userRepository = (requireActivity().application as JoysoundPlusApp).userRepository
        val userId = binding.mypageIdText.text.toString()
        val pin = binding.mypagePasswordText.text.toString()
        viewModel.viewModelScope.launch {
            updateAccountPassword(userRepository, userId, pin, viewModel)
        }
    }

    /** The success dialog's OK (the branch R8 merged into app.entry.ClickHandler as 2). */
    fun closeAfterRestore() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()

        // trackerOf may return null, in which case no screen view is recorded.
        f3_2.w(activity)
            ?.trackScreen(ScreenType.restore, "SettingsMypageRestoreFragment")

        // If the password field already has focus, it keeps it. Otherwise, for example on first
        // display, the ID field takes focus and the keyboard is requested for it.
        if (!(binding!!.mypagePasswordText as EditText).isFocused) {
            (binding!!.mypageIdText as EditText).requestFocus()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks the system to show the keyboard without forcing it, so the
            // request may be ignored.
            imm.showSoftInput(binding!!.mypageIdText as EditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, updateRestoreButton or onResume would throw through binding!! until the next
        // onCreateView.
        binding = null
    }

    companion object {
        /** The marker the merged listeners read before their branch. */
        const val defaultValue = 0
    }
}
