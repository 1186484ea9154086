/*
 * Builds the voice range settings screen. After checking every required child, it wraps them in a
 * binding, creates a SongSetRepository for SongSetKey.NORMAL, and wires the back, reset and reload
 * controls. VoiceRangeViewModel holds the data: the fragment starts loadVoiceRange on every
 * onResume and on each reload tap, and passes the repository to resetVoiceRange. Three view-model
 * flows drive visibility. isLoading shows the progress overlay, fetchFailed swaps the scrollable
 * content for the error view, and lessThanThree shows a notice. flowWithLifecycle collects only
 * while the lifecycle is at least STARTED, so updates reach the views only while the screen is
 * visible.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.lockstate.LockedFragment
import com.google.android.gms.internal.ads.os
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import models.VoiceRangeViewModel
import app.settings.VoiceRangeBinder
import piano.PianoKeyRenderer
import songs.SongSetRepository

class SettingsVoiceRangeFragment : LockedFragment() {
    /**
     * A getter rather than a stored value, so each read goes through the activity's application.
     * requireActivity throws if the fragment is detached, and here it is read only from onResume
     * and the reload tap.
     */
    val appServices get() = (requireActivity().application as JoysoundPlusApp).userRepository
    @JvmField var binding: os? = null
    internal lateinit var pianoImage: PianoKeyRenderer
    /**
     * lateinit: it is assigned in onCreateView and read by the reset listener, and reading it
     * before assignment throws. A new repository replaces the old one every time the view is
     * rebuilt.
     */
    lateinit var repository: SongSetRepository

    val viewModel: VoiceRangeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings_voice_range, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.progress_view
        val progressView = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (progressView != null) {
            id = R.id.settings_voice_range_contents
            val contents = ViewBindings.findChildViewById<ScrollView>(view, id)
            if (contents != null) {
                id = R.id.settings_voice_range_image
                val image = ViewBindings.findChildViewById<ImageView>(view, id)
                if (image != null) {
                    id = R.id.settings_voice_range_reload_button
                    val reloadButton = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (reloadButton != null) {
                        id = R.id.view_title_header
                        val headerView = ViewBindings.findChildViewById<View>(view, id)
                        if (headerView != null) {
                            val header = ViewTitleHeaderBinding.bind(headerView)
                            // Lookups continue after the header is bound, so a missing error view
                            // or reset button still throws even though ViewTitleHeaderBinding.bind has
                            // already run.
                            id = R.id.voice_range_fetch_error_view
                            val fetchErrorView = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (fetchErrorView != null) {
                                id = R.id.voice_range_less_than_three
                                val lessThanThree = ViewBindings.findChildViewById<TextView>(view, id)
                                if (lessThanThree != null) {
                                    id = R.id.voice_range_reset_button
                                    val resetButton = ViewBindings.findChildViewById<Button>(view, id)
                                    if (resetButton != null) {
                                        binding = os(
                                            view as ConstraintLayout, progressView, contents, image,
                                            reloadButton, header, fetchErrorView, lessThanThree, resetButton, 13
                                        )
                                        val root = binding!!.e()
                                        // Built with requireContext during view creation, so each
                                        // onCreateView call gets a fresh repository for the normal
                                        // song set.
                                        repository = SongSetRepository(requireContext(), SongSetKey.NORMAL)
                                        ((binding!!.g as ViewTitleHeaderBinding).titleHeaderTitle as AppCompatTextView).text =
                                            resources.getText(R.string.settings_voice_range_title)
                                        ((binding!!.g as ViewTitleHeaderBinding).titleHeaderBack as AppCompatImageView)
                                            .setOnClickListener {
                                                findNavController().popBackStack()
                                            }
                                        (binding!!.j as Button).setOnClickListener {
                                            // Reset uses the repository assigned above, and the
                                            // listener can only fire after that assignment because
                                            // it is attached later in the same call.
                                            viewModel.resetVoiceRange(repository)
                                        }
                                        (binding!!.f as AppCompatTextView).setOnClickListener {
                                            // The reload tap repeats the load done in onResume.
                                            // viewModelScope keeps the request going even if the
                                            // view is torn down meanwhile.
                                            val model = viewModel
                                            val services = appServices
                                            model.viewModelScope.launch {
                                                model.loadVoiceRange(services)
                                            }
                                        }

                                        // View更新
                                        viewModel.isLoading
                                            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                            .onEach { isLoading ->
                                                root.findViewById<FrameLayout>(R.id.progress_view).visibility =
                                                    if (isLoading) View.VISIBLE else View.GONE
                                            }
                                            .launchIn(viewLifecycleOwner.lifecycleScope)
                                        // When fetchFailed is true, the content is hidden and the
                                        // error view is shown; false does the reverse, so exactly
                                        // one of the two is visible after each emission.
                                        viewModel.fetchFailed
                                            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                            .onEach { failed ->
                                                (binding!!.h as LinearLayout).visibility =
                                                    if (failed) View.VISIBLE else View.GONE
                                                (binding!!.d as ScrollView).visibility =
                                                    if (failed) View.GONE else View.VISIBLE
                                            }
                                            .launchIn(viewLifecycleOwner.lifecycleScope)
                                        // Only toggles the notice and leaves the content and error
                                        // view as fetchFailed set them.
                                        viewModel.lessThanThree
                                            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                            .onEach { isLessThanThree ->
                                                (binding!!.i as TextView).visibility =
                                                    if (isLessThanThree) View.VISIBLE else View.GONE
                                            }
                                            .launchIn(viewLifecycleOwner.lifecycleScope)
                                        // The range on the piano (VoiceRangeBinder).
                                        pianoImage = PianoKeyRenderer(requireContext(), SongSetKey.NORMAL)
                                        @Suppress("UNCHECKED_CAST")
                                        viewModel.voiceRange
                                            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                                            .onEach(VoiceRangeBinder(this, null) as suspend (Any?) -> Unit)
                                            .launchIn(viewLifecycleOwner.lifecycleScope)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id names the first missing child. For example, it
        // is R.id.voice_range_fetch_error_view when everything up to the header was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        val services = appServices
        // The load runs on every resume, so returning from another screen or from the background
        // fetches the range again, independent of the reload control.
        model.viewModelScope.launch {
            model.loadVoiceRange(services)
        }
        // The screen view is sent only when the call on the activity returns non-null.
        f3_2.w(requireActivity())?.trackScreen(ScreenType.vocalRange, "SettingsVoiceRangeFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes the binding!! accesses in the flow collectors throw if they
        // ran afterwards. flowWithLifecycle stops them first, because the view is already below
        // STARTED by this point.
        binding = null
    }

    companion object {
        /** The marker the merged listeners read before their branch. */
        const val INITIAL_VALUE = 0
    }
}
