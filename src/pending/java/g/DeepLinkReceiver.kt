/*
 * Receiver that the application registers at run time for wired-headset plug events and Bluetooth
 * connect/disconnect events. On each change of the audio route it lets AppHelper mute the
 * microphone volume when the sound now goes to the built-in speaker (the helper shows a toast when
 * it does).
 */
package g

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.AppHelper

class DeepLinkReceiver(@JvmField val type: Int, @JvmField val owner: Any) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppHelper.setBuiltInSpeakerVolumeZero(context)
    }
}
