/*
 * Tells where sound goes now from the output devices the system lists: a wired headset or
 * headphones come before a Bluetooth headset, and with neither the built-in speaker is used.
 */
package app.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

object EarphoneDetector {

    @JvmStatic
    fun detectOutputType(context: Context): AudioOutputType {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val types = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { it.type }
        return when {
            AudioDeviceInfo.TYPE_WIRED_HEADSET in types || AudioDeviceInfo.TYPE_WIRED_HEADPHONES in types ->
                AudioOutputType.HEADPHONES
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP in types || AudioDeviceInfo.TYPE_BLUETOOTH_SCO in types ->
                AudioOutputType.BLUETOOTH
            else -> AudioOutputType.BUILT_IN_SPEAKER
        }
    }
}
