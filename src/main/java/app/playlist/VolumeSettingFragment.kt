/*
 * Shows four volume sliders, one per VolumeChannel, in a dialog and keeps their values in a map
 * that starts every channel at 50. onCreateView binds the layout, labels each row and wires the
 * slider and the up and down buttons. onViewCreated then replaces the defaults with the map saved
 * under VOLUME_SETTING_KEY, going through setVolume. onDestroyView writes the map back under the
 * same key before dropping the binding, so the binding is only usable between those two calls.
 * Closing the dialog clears the showing flag on the owner held in sessionState.
 */
package app.playlist

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.AdsInitializer
import app.karaoke.model.VolumeChannel
import app.playback.PreferenceStores
import app.ranking.VolumeItemBinding
import app.search.actions.FragmentHolder
import kotlin.jvm.internal.Ref
import jp.co.renbezo.karaokeplus.R

class VolumeSettingFragment : BottomSheetDialogFragment() {

    /**
     * Holds one entry per channel, all 50 at first. This map, not the sliders, is what gets saved,
     * and it outlives a rebuilt view for as long as the fragment lives.
     */
    val volumes = VolumeChannel.values().associateWith { 50 }.toMutableMap()
    var sessionState: FragmentHolder? = null
    private var binding: AdsInitializer? = null

    /**
     * Stores the value and moves the matching slider. Binding must be set, so calling this before
     * onCreateView or after onDestroyView throws.
     */
    fun setVolume(channel: VolumeChannel, value: Int) {
        volumes[channel] = value

        with(binding!!) {
            // Rows are picked by the position of the channel in VolumeChannel.values(), so that
            // enum order must match guide, echo, mic, accompaniment. For example, the third
            // channel moves micItem.
            listOf(guideItem, echoItem, micItem, accompanimentItem)[VolumeChannel.values().indexOf(channel)]
                .slider.value = value.toFloat()
        }
    }

    /**
     * Steps the channel's volume by one within 0..100 (VolumeAdjustFunction's kinds 2 and 3, which
     * call it); tells whether it changed.
     */
    fun stepVolume(channel: VolumeChannel, step: Int): Boolean {
        val value = volumes[channel]!! + step
        if (value !in 0..100) return false
        setVolume(channel, value)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_volume_setting, container, false)
        // Id of the required child view that is looked up next, reported if it is missing
        var missingId = R.id.view_volume_setting_item_accompaniment
        val accompanimentView = ViewBindings.findChildViewById<View>(view, R.id.view_volume_setting_item_accompaniment)
        if (accompanimentView != null) {
            val accompanimentItem = VolumeItemBinding.bind(accompanimentView)
            missingId = R.id.view_volume_setting_item_echo
            val echoView = ViewBindings.findChildViewById<View>(view, R.id.view_volume_setting_item_echo)
            if (echoView != null) {
                val echoItem = VolumeItemBinding.bind(echoView)
                missingId = R.id.view_volume_setting_item_guide
                val guideView = ViewBindings.findChildViewById<View>(view, R.id.view_volume_setting_item_guide)
                if (guideView != null) {
                    val guideItem = VolumeItemBinding.bind(guideView)
                    missingId = R.id.view_volume_setting_item_mic
                    val micView = ViewBindings.findChildViewById<View>(view, R.id.view_volume_setting_item_mic)
                    if (micView != null) {
                        val micItem = VolumeItemBinding.bind(micView)
                        missingId = R.id.volume_setting_title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.volume_setting_title)
                        if (title != null) {
                            missingId = R.id.volume_setting_title_layout
                            val titleLayout =
                                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.volume_setting_title_layout)
                            if (titleLayout != null) {
                                val binding = AdsInitializer(
                                    view as ConstraintLayout,
                                    accompanimentItem,
                                    echoItem,
                                    guideItem,
                                    micItem,
                                    title,
                                    titleLayout,
                                    24
                                )
                                this.binding = binding
                                titleLayout.setOnClickListener { dismiss() } // l_2 9

                                // Uses the same order as setVolume, so the index from
                                // forEachIndexed pairs each channel with its own row.
                                val items = listOf(
                                    binding.guideItem,
                                    binding.echoItem,
                                    binding.micItem,
                                    binding.accompanimentItem
                                )
                                VolumeChannel.values().forEachIndexed { index, channel ->
                                    val item = items[index]

                                    item.label.setText(channel.textResId)
                                    // The text comes from the map, so a view rebuilt while the
                                    // fragment lives shows the last stored value rather than 50.
                                    item.valueText.text = volumes[channel].toString()
                                    item.slider.addOnChangeListener(VolumeBarChangeListener(this, channel, item, 1))

                                    val upButton = item.plusButton
                                    // The up and down buttons use the same listener class and
                                    // differ only by the trailing 0 or 1.
                                    upButton.setOnClickListener(VolumeClickListener(this, channel, 0))
                                    val upAdjust = { channel: VolumeChannel -> stepVolume(channel, 1) } // VolumeAdjustFunction 2
                                    // The long-click and touch listeners of this button get the
                                    // same object, so they act on shared state. A new one per
                                    // button keeps the up and down buttons apart.
                                    val upRepeat = Ref.BooleanRef()
                                    upButton.setOnLongClickListener(
                                        RepeatStartLongClickListener(upRepeat, upAdjust, channel, 1)
                                    )
                                    upButton.setOnTouchListener(RepeatStopTouchListener(upRepeat, 1))

                                    val downButton = item.minusButton
                                    downButton.setOnClickListener(VolumeClickListener(this, channel, 1))
                                    val downAdjust = { channel: VolumeChannel -> stepVolume(channel, -1) } // VolumeAdjustFunction 3
                                    val downRepeat = Ref.BooleanRef()
                                    downButton.setOnLongClickListener(
                                        RepeatStartLongClickListener(downRepeat, downAdjust, channel, 1)
                                    )
                                    downButton.setOnTouchListener(RepeatStopTouchListener(downRepeat, 1))
                                }

                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the id of that view, e.g.
        // the echo row when only the accompaniment row was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Saves the map before the binding is cleared, under the key that onViewCreated reads
        // back.
        PreferenceStores.settings.putMap(requireContext(), "VOLUME_SETTING_KEY", volumes)
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Does nothing when sessionState or its owner is null.
        sessionState?.fragment?.isShowing = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog shell is a BottomSheetDialog, and its content comes from onCreateView.
        return BottomSheetDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set the binding that setVolume needs. A null map leaves the
        // defaults in place.
        PreferenceStores.settings.getMap(requireContext(), "VOLUME_SETTING_KEY")
            ?.forEach { (channel, volume) ->
                setVolume(channel, volume)
            }
    }
}
