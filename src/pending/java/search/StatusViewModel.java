/*
 * ViewModel that creates one value with i2_2.d(null) and exposes it under both pendingState and
 * state; the handle is null-checked but not stored.
 */
package search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.internal.play_billing.i2_2;

import kotlin.jvm.internal.Intrinsics;
public final class StatusViewModel extends ViewModel {
    public final MutableLiveData pendingState;
    public final MutableLiveData state;

    public StatusViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        MutableLiveData create = i2_2.d(null);
        this.pendingState = create;
        // Both fields expose the same live data instance.
        this.state = create;
    }
}
