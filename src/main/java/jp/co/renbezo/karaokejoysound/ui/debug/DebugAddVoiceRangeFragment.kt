/*
 * Builds a debug screen by inflating a voice-range layout, checking that eight required child
 * views exist and binding them, then connecting them to a DebugTopViewModel. Three view-model
 * flows are collected while the fragment's lifecycle is at least started. FavoriteSongsLauncher
 * and VoiceRangeLauncher blocks run in the view model's scope with the ContentService read from
 * appComponent, and the first bound button gets a ClickHandler. The binding is set in onCreateView
 * and cleared in onDestroyView, and appComponent can only be read while the fragment is attached.
 */
package jp.co.renbezo.karaokejoysound.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.os
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokeplus.R
import app.remote.ContentService
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lockstate.LockedFragment
import app.ranking2.ClickHandler
import androidx.viewbinding.ViewBindings
import app.debug.DebugTopViewModel
import app.debug.FavoriteSongsLauncher
import app.debug.VoiceRangeLauncher
import app.debug.VoiceRangeMessageContinuation
import app.debug.VoiceRangeStatusContinuation
import app.debug.VoiceRangeSubmitContinuation

public class DebugAddVoiceRangeFragment : LockedFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView, and the binding!! below
     * depends on that window.
     */
    @JvmField
    var binding: os? = null

    /**
     * Created lazily by viewModels(), scoped to this fragment and kept across configuration
     * changes such as rotation.
     */
    public val viewModel: DebugTopViewModel by viewModels()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val root = inflater.inflate(R.layout.fragment_debug_add_voice_range, container, false)
        // id of the view being looked up, reported when it is missing
        var i = R.id.debug_add_voice_range_button
        // Each lookup runs only if the previous one succeeded, and i is set just before it, so a
        // failure leaves i on the first missing ID. For example, if debug_min_range_text is
        // absent, i equals R.id.debug_min_range_text when the chain yields null, and the thrown
        // message names that resource.
        return run {
            val debugSubmitVoiceRangeButton = ViewBindings.findChildViewById<Button>(root,
                    R.id.debug_add_voice_range_button)
            if (debugSubmitVoiceRangeButton != null) {
                i = R.id.debug_favorite_songs_text_view
                val favoriteSongsTextView = ViewBindings.findChildViewById<TextView>(root,
                        R.id.debug_favorite_songs_text_view)
                if (favoriteSongsTextView != null) {
                    i = R.id.debug_max_range_text
                    val voiceRangeMaxTextView = ViewBindings.findChildViewById<EditText>(root,
                            R.id.debug_max_range_text)
                    if (voiceRangeMaxTextView != null) {
                        i = R.id.debug_min_range_text
                        val voiceRangeMinTextView = ViewBindings.findChildViewById<EditText>(root,
                                R.id.debug_min_range_text)
                        if (voiceRangeMinTextView != null) {
                            i = R.id.debug_selSongNo_text
                            val selSongNoTextView = ViewBindings.findChildViewById<EditText>(root,
                                    R.id.debug_selSongNo_text)
                            if (selSongNoTextView != null) {
                                i = R.id.debug_voice_range_text_view
                                val voiceRangeTextView = ViewBindings.findChildViewById<TextView>(root,
                                        R.id.debug_voice_range_text_view)
                                if (voiceRangeTextView != null) {
                                    i = R.id.progress_view
                                    val progressView = ViewBindings.findChildViewById<FrameLayout>(root,
                                            R.id.progress_view)
                                    if (progressView != null) {
                                        i = R.id.textView
                                        val textView = ViewBindings.findChildViewById<TextView>(root,
                                                R.id.textView)
                                        if (textView != null) {
                                            // The layout's root view must be a FrameLayout, or
                                            // this cast throws ClassCastException.
                                            binding = os(root as FrameLayout,
                                                    debugSubmitVoiceRangeButton,
                                                    favoriteSongsTextView,
                                                    voiceRangeMaxTextView,
                                                    voiceRangeMinTextView, selSongNoTextView,
                                                    voiceRangeTextView, progressView, textView, 10)
                                            val nullableState2 = viewModel.nullableState2
                                            val lifecycle = viewLifecycleOwner.lifecycle
                                            // flowWithLifecycle pauses collection below STARTED
                                            // and restarts it when the lifecycle returns;
                                            // launchIn(viewLifecycleOwner.lifecycleScope) ends it
                                            // when the fragment's view is destroyed.
                                            nullableState2.flowWithLifecycle(lifecycle)
                                                    .onEach(VoiceRangeSubmitContinuation(this, root, null) as suspend (Any?) -> Unit)
                                                    .launchIn(viewLifecycleOwner.lifecycleScope)
                                            val stringState = viewModel.stringState
                                            val lifecycle2 = viewLifecycleOwner.lifecycle
                                            stringState.flowWithLifecycle(lifecycle2)
                                                    .onEach(VoiceRangeMessageContinuation(this, null) as suspend (Any?) -> Unit)
                                                    .launchIn(viewLifecycleOwner.lifecycleScope)
                                            // appComponent goes back to the application on this
                                            // read and again on the read further down; it throws
                                            // if the fragment is not attached.
                                            viewModel.viewModelScope.launch(
                                                    block = FavoriteSongsLauncher(appComponent,
                                                            viewModel))
                                            // labelState is a third flow with its own lifecycle
                                            // gate, collected independently of the two flows
                                            // above.
                                            val labelState = viewModel.labelState
                                            val lifecycle3 = viewLifecycleOwner.lifecycle
                                            labelState.flowWithLifecycle(lifecycle3)
                                                    .onEach(VoiceRangeStatusContinuation(this, null) as suspend (Any?) -> Unit)
                                                    .launchIn(viewLifecycleOwner.lifecycleScope)
                                            // Launched straight after the favorites block, both in
                                            // viewModelScope, so neither waits for the other and
                                            // both outlive view recreation until the view model is
                                            // cleared.
                                            viewModel.viewModelScope.launch(
                                                    block = VoiceRangeLauncher(appComponent, viewModel))

                                            (binding!!.c as Button)
                                                    .setOnClickListener(ClickHandler(this, 7, root))
                                            // Reached only when all eight views were found; any
                                            // null branch falls through to the throw below.
                                            root
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } ?: throw NullPointerException("Missing required view with ID: ${root.getResources()
                .getResourceName(i)}")
    }

    /**
     * Clearing the binding after super.onDestroyView drops the references to the destroyed views;
     * the next onCreateView builds a fresh binding.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Looks up the repository on every access instead of caching it. requireActivity throws
     * IllegalStateException while the fragment is detached, and the cast requires the application
     * object to be a JoysoundPlusApp.
     */
    public val appComponent: ContentService
        get() {
            val application = requireActivity().getApplication()
            return (application as JoysoundPlusApp).userRepository
        }

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
