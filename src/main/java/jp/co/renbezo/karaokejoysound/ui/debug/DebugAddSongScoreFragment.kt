/*
 * Builds a debug screen by inflating a song-score layout, checking that seven required child views
 * exist and binding them, then wiring them to a DebugTopViewModel. Two view-model flows are
 * collected while the fragment's lifecycle is at least started, a FavoriteSongsLauncher block runs
 * in the view model's scope with the application's userRepository, and the first bound button gets
 * a ClickHandler. The binding exists only from onCreateView until onDestroyView.
 */
package jp.co.renbezo.karaokejoysound.ui.debug

import android.os.Bundle
import com.google.android.gms.internal.ads.os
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
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lockstate.LockedFragment
import app.ranking2.ClickHandler
import androidx.viewbinding.ViewBindings
import app.debug.DebugTopViewModel
import app.debug.FavoriteSongsLauncher
import app.debug.SongScoreMessageContinuation
import app.debug.SongScoreSubmitContinuation

public class DebugAddSongScoreFragment : LockedFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView, and every binding!!
     * access depends on that window.
     */
    @JvmField
    var binding: os? = null

    /**
     * Obtained lazily through viewModels(), so it is scoped to this fragment and survives
     * configuration changes such as rotation.
     */
    val viewModel: DebugTopViewModel by viewModels()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val root = inflater.inflate(R.layout.fragment_debug_add_song_score, container, false)
        // id of the view being looked up, reported when it is missing
        var i = R.id.debug_add_song_score_button
        // Each lookup runs only if the one before it succeeded, and i is set just before it, so
        // when the chain yields null i holds the first missing ID. For example, if
        // debug_score_text is absent, i equals R.id.debug_score_text and the thrown message names
        // that resource.
        return run {
            val debugSubmitScoreButton = ViewBindings.findChildViewById<Button>(root,
                    R.id.debug_add_song_score_button)
            if (debugSubmitScoreButton != null) {
                i = R.id.debug_favorite_songs_text_view
                val favoriteSongsTextView = ViewBindings.findChildViewById<TextView>(root,
                        R.id.debug_favorite_songs_text_view)
                if (favoriteSongsTextView != null) {
                    i = R.id.debug_rank_text
                    val rankTextView = ViewBindings.findChildViewById<EditText>(root,
                            R.id.debug_rank_text)
                    if (rankTextView != null) {
                        i = R.id.debug_score_text
                        val scoreTextView = ViewBindings.findChildViewById<EditText>(root,
                                R.id.debug_score_text)
                        if (scoreTextView != null) {
                            i = R.id.debug_selSongNo_text
                            val selSongNoTextView = ViewBindings.findChildViewById<EditText>(root,
                                    R.id.debug_selSongNo_text)
                            if (selSongNoTextView != null) {
                                i = R.id.progress_view
                                val progressView = ViewBindings.findChildViewById<FrameLayout>(root,
                                        R.id.progress_view)
                                if (progressView != null) {
                                    i = R.id.textView
                                    val textView = ViewBindings.findChildViewById<TextView>(root,
                                            R.id.textView)
                                    if (textView != null) {
                                        // The layout's root view must be a FrameLayout, or this
                                        // cast throws ClassCastException.
                                        binding = os(root as FrameLayout,
                                                debugSubmitScoreButton, favoriteSongsTextView,
                                                rankTextView, scoreTextView, selSongNoTextView,
                                                progressView, textView, null, 8)
                                        val nullableState = viewModel.nullableState
                                        val lifecycle = viewLifecycleOwner.lifecycle
                                        // flowWithLifecycle pauses collection whenever the
                                        // lifecycle drops below STARTED and resumes it when the
                                        // lifecycle returns; launchIn(viewLifecycleOwner.lifecycleScope)
                                        // ends it when the fragment's view is destroyed.
                                        nullableState.flowWithLifecycle(lifecycle)
                                                .onEach(SongScoreSubmitContinuation(this, root, null) as suspend (Any?) -> Unit)
                                                .launchIn(viewLifecycleOwner.lifecycleScope)
                                        val stringState = viewModel.stringState
                                        val lifecycle2 = lifecycle
                                        stringState.flowWithLifecycle(lifecycle2)
                                                .onEach(SongScoreMessageContinuation(this, null) as suspend (Any?) -> Unit)
                                                .launchIn(viewLifecycleOwner.lifecycleScope)

                                        // requireActivity throws IllegalStateException if the
                                        // fragment is not attached, and the cast requires the
                                        // application object to be a JoysoundPlusApp.
                                        val userRepository = (requireActivity()
                                                .getApplication() as JoysoundPlusApp).userRepository
                                        // This block runs in viewModelScope, so it keeps going
                                        // across view recreation until the view model is cleared,
                                        // and every onCreateView call starts another one.
                                        viewModel.viewModelScope.launch(
                                                block = FavoriteSongsLauncher(userRepository, viewModel))

                                        (binding!!.c as Button)
                                                .setOnClickListener(ClickHandler(this, 6, root))
                                        // Reached only when all seven views were found; every
                                        // other branch yields null and falls through to the throw
                                        // below.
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
        } ?: throw NullPointerException("Missing required view with ID: ${root.getResources()
                .getResourceName(i)}")
    }

    /**
     * Clearing the binding after super.onDestroyView stops it from holding the destroyed view
     * tree; the next onCreateView builds a new one.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    public companion object {
        public const val DEFAULT_VALUE: Int = 0
    }
}
