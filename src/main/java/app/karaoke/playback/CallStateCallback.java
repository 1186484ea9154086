/*
 * Relays each telephony call-state change to the handler passed in, boxing the state int as an
 * Integer for its invoke method.
 */
package app.karaoke.playback;

import android.telephony.TelephonyCallback;

import kotlin.jvm.functions.Function1;
public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    public final Function1 callback;

    /**
     * The handler is stored as a Function1, so CallStateHandler must implement that type.
     */
    public CallStateCallback(CallStateHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void onCallStateChanged(int state) {
        callback.invoke(Integer.valueOf(state));
    }
}
