/*
 * State of the performance settings screen: level is the level on the slider, set through
 * levelSource. A level other than the one the screen opened with is saved as the PERFORMANCE
 * preference and kept in changedLevel, which the screen reports when it is left.
 */
package models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.playback.PrefKey
import app.playback.PreferenceStore

class PerformanceViewModel : ViewModel() {
    val level = MutableLiveData<Int>()
    var changedLevel: Int? = null
        private set
    val levelSource = LevelSource()

    inner class LevelSource {
        fun setLevel(value: Int) {
            val current = level.value
            if (current != null && current != value) {
                PreferenceStore().putIntValue(PrefKey.PERFORMANCE, value)
                changedLevel = value
            }
            level.value = value
        }
    }
}
