/*
 * ViewModel that creates one value with i2_2.d(null) and exposes it under both pendingState and
 * state; the handle is null-checked but not stored.
 */
package search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.l0_2;

import com.google.android.gms.internal.play_billing.i2_2;

import ktinternal.Intrinsics;

public final class StatusViewModel extends ViewModel {
    public final l0_2 pendingState;
    public final l0_2 state;

    public StatusViewModel(e1_2 handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        l0_2 create = i2_2.d(null);
        this.pendingState = create;
        // Both fields expose the same live data instance.
        this.state = create;
    }
}
