/*
 * Relays each telephony call-state change to the handler passed in, boxing the state int as an
 * Integer for its invoke method.
 */
package app.karaoke.playback;

import android.telephony.TelephonyCallback;

import callback.ResultCallback;

public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    public final ResultCallback callback;

    /**
     * The handler is stored as a ResultCallback, so CallStateHandler must implement that type.
     */
    public CallStateCallback(CallStateHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void onCallStateChanged(int state) {
        callback.invoke(Integer.valueOf(state));
    }
}
