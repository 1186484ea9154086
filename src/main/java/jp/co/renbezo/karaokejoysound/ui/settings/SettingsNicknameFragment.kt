/*
 * Builds the nickname settings screen. It inflates the layout, checks that every required child
 * view exists, wraps them in a NicknameBinding, and wires the header, the text field and the
 * update button. Pressing update hides the keyboard and passes the field's text to
 * SettingsViewModel.updateNickname. The view model's request state (NicknameStateUpdater: the
 * progress overlay, going back once saved, a refusal in a snackbar) and nickname flows then feed
 * back into the screen and the field. The first load runs once per view creation, and
 * onResume focuses the field and asks for the keyboard.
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
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.lockstate.LockedFragment
import bindings.NicknameBinding
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.settings.NicknameSetContinuation
import app.settings.NicknameStateUpdater
import app.settings.SettingsViewModel
import app.settings.loadNickname
import app.settings.updateNickname

class SettingsNicknameFragment : LockedFragment() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView, and every binding!! below
     * relies on that window. Clearing it drops the fragment's reference to the destroyed views
     * while the fragment itself may stay on the back stack.
     */
    var binding: NicknameBinding? = null

    /**
     * Scoped to the fragment by viewModels(), so it survives view recreation, and a rebuilt view
     * subscribes again to the same flows.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings_nickname, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.nickname_text
        val nicknameText = ViewBindings.findChildViewById<EditText>(view, id)
        if (nicknameText != null) {
            id = R.id.progress_view
            val progressView = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (progressView != null) {
                id = R.id.settings_nickname_contents
                val contents = ViewBindings.findChildViewById<ScrollView>(view, id)
                if (contents != null) {
                    id = R.id.update_nickname_button
                    val updateButton = ViewBindings.findChildViewById<Button>(view, id)
                    if (updateButton != null) {
                        id = R.id.view_title_header
                        val headerView = ViewBindings.findChildViewById<View>(view, id)
                        if (headerView != null) {
                            val header = ViewTitleHeaderBinding.bind(headerView)
                            binding = NicknameBinding(
                                view as ConstraintLayout, nicknameText, progressView, contents,
                                updateButton, header
                            )
                            val root = binding!!.root
                            ((binding!!.viewTitleHeader as ViewTitleHeaderBinding).titleHeaderTitle as AppCompatTextView).text =
                                resources.getText(R.string.settings_nickname_title)
                            ((binding!!.viewTitleHeader as ViewTitleHeaderBinding).titleHeaderBack as AppCompatImageView)
                                .setOnClickListener {
                                    findNavController().popBackStack()
                                }
                            // Null or empty text disables the update button, so deleting the last
                            // character turns the button off and an empty nickname cannot be sent
                            // from it.
                            val watchedText = binding!!.nicknameText as EditText
                            watchedText.addTextChangedListener {
                                (binding!!.updateNicknameButton as Button).isEnabled = !it.isNullOrEmpty()
                            }
                            val editedText = binding!!.nicknameText as EditText
                            // Any edit clears an error previously set on the field, so a message
                            // shown on it disappears as soon as the user types.
                            editedText.addTextChangedListener {
                                editedText.error = null
                            }
                            (binding!!.updateNicknameButton as Button).setOnClickListener {
                                // The keyboard is hidden using the root view's window token before
                                // the update is started.
                                val manager = requireActivity()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                manager.hideSoftInputFromWindow(root.windowToken, 0)
                                viewModel.updateNickname((binding!!.nicknameText as EditText).text.toString())
                            }

                            // View更新
                            @Suppress("UNCHECKED_CAST")
                            viewModel.rankingFlowView
                                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                .onEach(NicknameStateUpdater(this, root, null) as suspend (Any?) -> Unit)
                                .launchIn(viewLifecycleOwner.lifecycleScope)
                            // Every emitted nickname overwrites the field with setText, which also
                            // fires both text listeners above: a loaded non-empty name enables the
                            // button and clears any error.
                            @Suppress("UNCHECKED_CAST")
                            viewModel.nameFlowView
                                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                .onEach(NicknameSetContinuation(this, null) as suspend (Any?) -> Unit)
                                .launchIn(viewLifecycleOwner.lifecycleScope)

                            // 初期取得
                            val model = viewModel
                            // appServices is read from the application on the main thread before
                            // launching, and the coroutine only receives the reference.
                            val appServices = (requireActivity().application as JoysoundPlusApp).userRepository
                            // The load runs in viewModelScope rather than lifecycleScope, so it
                            // keeps going if the view is destroyed mid-request, and it starts
                            // again each time onCreateView runs.
                            model.viewModelScope.launch {
                                model.loadNickname(appServices)
                            }
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id still holds that child's id. For example, it
        // is R.id.progress_view if the nickname field was found but the progress view was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // The screen view is sent only when the call on the activity returns non-null; the ?.
        // skips reporting otherwise.
        f3_2.w(requireActivity())?.trackScreen(ScreenType.nickname, "SettingsNicknameFragment")

        (binding!!.nicknameText as EditText).requestFocus()
        // Focus is requested first so that showSoftInput has a focused target, and SHOW_IMPLICIT
        // marks the request as not made explicitly by the user.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding!!.nicknameText as EditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    companion object {
        /** The marker the merged listeners read before their branch. */
        const val INITIAL_VALUE = 0
    }
}
