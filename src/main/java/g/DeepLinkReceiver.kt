/*
 * Receiver that the application registers at run time for wired-headset plug events and Bluetooth
 * connect/disconnect events. On each change of the audio route, when the sound now goes to the
 * built-in speaker and the saved microphone volume is not 0, it saves the volume settings again
 * with the microphone at 0 and says so in a long toast.
 */
package g

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.audio.AudioOutputType
import app.audio.EarphoneDetector
import app.karaoke.model.VolumeChannel
import app.playback.PreferenceStores
import app.settings.VolumeInfoParser
import jp.co.renbezo.karaokeplus.R

class DeepLinkReceiver(@JvmField val type: Int, @JvmField val owner: Any) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (EarphoneDetector.detectOutputType(context) != AudioOutputType.BUILT_IN_SPEAKER) return
        val store = PreferenceStores.settings
        val info = VolumeInfoParser.parse(store.getString(context, "VOLUME_SETTING_KEY"))
        if (info.micVolume != 0) {
            store.putMap(
                context, "VOLUME_SETTING_KEY", linkedMapOf(
                    VolumeChannel.GUIDE to info.guideVolume,
                    VolumeChannel.ECHO to info.echoVolume,
                    VolumeChannel.MIC to 0,
                    VolumeChannel.ACCOMPANIMENT to info.musicVolume
                )
            )
            Toast.makeText(
                context,
                context.resources.getString(R.string.earphone_status_built_in_speaker_volume_zero),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
