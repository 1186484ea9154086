/*
 * The app's device settings as the settings screens read them: the Bluetooth latency correction
 * (0 when never set or reset) and the background slide and result sound switches.
 */
package ra

import app.playback.PrefKey
import app.playback.PreferenceStore
import app.prefs.AppSettings

class AppSettingsRepository {

    fun getBluetoothLatencyValue(): Int = PreferenceStore().getIntValue(PrefKey.BLUETOOTH_LATENCY) ?: 0

    fun clearLatencyValue() {
        PreferenceStore().putIntValue(PrefKey.BLUETOOTH_LATENCY, 0)
    }

    fun getSlideSetting(): Boolean = AppSettings.isBackgroundSlideEnabled()

    fun getSoundSetting(): Boolean = AppSettings.isResultSoundEnabled()
}
