/*
 * A slider of the song detail's volume dialog moved (SliderValueListener's branch for
 * VolumeSettingFragment, which calls it): the level goes into the fragment's map and the row's
 * text. The fragment saves the map when its view goes.
 */
package app.playlist

import app.karaoke.model.VolumeChannel
import app.ranking.VolumeItemBinding
import com.google.android.material.slider.Slider

class VolumeBarChangeListener(
    private val fragment: VolumeSettingFragment,
    private val channel: VolumeChannel,
    private val binding: VolumeItemBinding,
    private val type: Int
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // The float is truncated toward zero, so 42.9 is stored and shown as 42.
        val volume = value.toInt()
        fragment.volumes[channel] = volume
        binding.valueText.text = volume.toString()
    }
}
