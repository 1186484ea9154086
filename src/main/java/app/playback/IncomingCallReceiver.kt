/*
 * Reacts to phone call-state changes; only the ringing state does anything, passing an intent with
 * a fixed ringing action to the local broadcast manager. Any other state is ignored.
 */
package app.playback

import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Sends a local broadcast when an incoming call starts ringing.
 */
internal class IncomingCallReceiver : PhoneStateListener() {
    // 外部で初期化する
    var context: Context? = null

    @Override
    override fun onCallStateChanged(state: Int, incomingNumber: String) {
        super.onCallStateChanged(state, incomingNumber)
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            // context is passed as is, so it must be set before a call starts ringing.
            LocalBroadcastManager.getInstance(context!!)
                .sendBroadcast(Intent("jp.co.renbezo.karaokeplus.ACTION_CALL_STATE_RINGING"))
        }
    }
}
