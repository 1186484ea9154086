/*
 * Throws a RuntimeException on every click; nothing here catches it, so it propagates out of the
 * click dispatch.
 */
package app.debug;

import android.view.View;

public final class CrashTestClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        RuntimeException crash = new RuntimeException("Test Crash");
        throw crash;
    }
}
