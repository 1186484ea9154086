/*
 * Slider listener that saves a user-chosen performance value to preferences and mirrors it in the
 * fragment's view model.
 */
package app.settings

import com.google.android.material.slider.Slider
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsPerformanceFragment
import app.playback.PreferenceStore
import app.playback.PrefKey

class PerformanceSliderListener(private val fragment: SettingsPerformanceFragment) :
    com.google.android.material.slider.Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Programmatic slider changes are ignored, so only user drags are saved.
        if (fromUser) {
            with(fragment.viewModel) {
                // toInt truncates, so 2.7 is stored as 2.
                required((value.toInt()))
            }
        }
    }

    private fun SettingsPerformanceViewModel.required(value: Int) {
        with (fragment.requireActivity().application as JoysoundPlusApp) {
            initRepositories()
            PreferenceStore().putIntValue(PrefKey.PERFORMANCE, value)
        }
        // View model state is updated only after the preference write.
        performanceFlow.value = value
        selected = value
    }
}
