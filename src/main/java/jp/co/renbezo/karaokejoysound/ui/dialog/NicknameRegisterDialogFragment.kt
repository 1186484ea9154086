/*
 * Builds a full-screen, non-cancelable nickname registration dialog whose layout is checked view
 * by view before any binding exists, so a broken layout fails at once with the missing ID in the
 * message. onCreateView stores the binding, attaches text watchers and click listeners, starts
 * collecting the view model's state, and shows the first panel through updateViewState.
 * updateViewState depends on that binding and switches between three panels. onStart then sizes
 * the dialog's window, which exists by that point.
 */
package jp.co.renbezo.karaokejoysound.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.android.gms.internal.ads.z50

import playlist.NicknameClickListener
import playlist.NicknameTextWatcher
import playlist.ScoreCurvePoint
import app.playlist.SongSetViewModel
import playlist.UiStateCollector

import app.ranking2.ClickHandler

import jp.co.renbezo.karaokeplus.R

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NicknameRegisterDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreateView, so calling updateViewState before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: z50

    /**
     * Lazily created on first access inside onCreateView and scoped to this fragment, so it
     * survives configuration changes along with the fragment.
     */
    val viewModel: SongSetViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_nickname_register_dialog, container, false)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
        // before any child lookup.
        val layout = view as ConstraintLayout
        // Holds the ID being looked up, so after an early return@run it still names the view that
        // was not found.
        var missingId = R.id.bottom_text
        // Looks up every required child view; the first missing one ends the lookup and is reported below
        run {
            // Example: if R.id.edit_nickname were absent, the run block would exit at that lookup
            // with missingId still set to it, and the exception would name that ID.
            val bottomText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.button_for_later
            val buttonForLater = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.button_for_submit
            val buttonForSubmit = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.close_button_for_registered_default_dialog
            val closeButtonForRegisteredDefaultDialog =
                ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.close_button_for_registered_mime_dialog
            val closeButtonForRegisteredMimeDialog =
                ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.edit_nickname
            val editNickname = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.header_image
            val headerImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.later_button_view
            val laterButtonView = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
            missingId = R.id.my_nickname
            val myNickname = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.progress_view
            val progressView = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.register_dialog
            val registerDialog = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.registered_default_dialog
            val registeredDefaultDialog = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.registered_mime_dialog
            val registeredMimeDialog = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.text_layout
            val textLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run

            binding = z50(
                layout, layout, bottomText, buttonForLater, buttonForSubmit,
                closeButtonForRegisteredDefaultDialog, closeButtonForRegisteredMimeDialog, editNickname, headerImage,
                laterButtonView, myNickname, progressView, registerDialog, registeredDefaultDialog,
                registeredMimeDialog, textLayout, 1
            )

            // getText returns a CharSequence, so any styling in the string resource is kept.
            bottomText.text = getText(R.string.nickname_register_dialog_bottom_text)

            // The click handler and the state collector below receive this same ConstraintLayout
            // instance.
            val build = binding.b as ConstraintLayout

            // Two watchers are attached to the same EditText with different first arguments, one
            // given this fragment and one given the field itself.
            val binding1 = binding.i as EditText
            binding1.addTextChangedListener(NicknameTextWatcher(0, this))
            val binding2 = binding.i as EditText
            binding2.addTextChangedListener(NicknameTextWatcher(3, binding2))

            (binding.f as Button).setOnClickListener(ClickHandler(this, 10, build))
            (binding.k as LinearLayoutCompat).setOnClickListener(NicknameClickListener(this, 0))
            (binding.h as ImageView).setOnClickListener(NicknameClickListener(this, 1))
            (binding.g as ImageView).setOnClickListener(NicknameClickListener(this, 2))

            // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
            // collection when it comes back, so states are not applied while the dialog is
            // stopped.
            viewModel.uiState.flowWithLifecycle(lifecycle)
                .onEach(UiStateCollector(this, build, null))
                .launchIn(lifecycleScope)

            // Back presses and outside touches no longer dismiss the dialog, so it closes only
            // when code dismisses it.
            isCancelable = false

            // Sets the initial panel before the view is returned, so the first frame never shows
            // all panels at once.
            updateViewState(ScoreCurvePoint.REGISTER_NICKNAME)
            return binding.b as ConstraintLayout
        }
        // getResourceName yields the full package:type/entry name, which makes the error name the
        // exact missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onStart() {
        super.onStart()

        // Clearing the window background lets the layout draw the whole dialog, and MATCH_PARENT
        // on both axes makes the window fill the screen.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Branches on the enum's ordinal, so reordering ScoreCurvePoint's constants changes which
     * panel each state shows. Ordinals outside 0 to 2 leave visibility unchanged. Case 1 formats
     * the registered title with the EditText's current text, so it reflects whatever the user
     * typed at that moment.
     */
    fun updateViewState(viewState: ScoreCurvePoint) {
        // Shows exactly one of the three dialog panels, chosen by the state's position in its enum
        when (viewState.ordinal) {
            0 -> {
                (binding.n as RelativeLayout).visibility = View.VISIBLE
                (binding.p as RelativeLayout).visibility = View.GONE
                (binding.o as RelativeLayout).visibility = View.GONE
            }
            1 -> {
                (binding.n as RelativeLayout).visibility = View.GONE
                (binding.p as RelativeLayout).visibility = View.VISIBLE
                (binding.o as RelativeLayout).visibility = View.GONE
                (binding.l as TextView).text =
                    getString(R.string.nickname_register_dialog_registered_title, (binding.i as EditText).text.toString())
            }
            2 -> {
                (binding.n as RelativeLayout).visibility = View.GONE
                (binding.p as RelativeLayout).visibility = View.GONE
                (binding.o as RelativeLayout).visibility = View.VISIBLE
            }
        }
    }

}
