/*
 * Holds the plan screen's state. The click listener stores the chosen plan into savedStateHandle
 * under MENU_ITEM_TYPE, and the constructor creates four new MutableLiveData holders for plans, purchase
 * result, customer type and error message.
 */
package app.purchase.plan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

final public class PlanViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;

    public final MutableLiveData plans;

    public final MutableLiveData purchaseResult;

    public final MutableLiveData customerType;

    public final MutableLiveData errorMessage;

    public PlanViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        this.plans = new MutableLiveData();
        this.purchaseResult = new MutableLiveData();
        this.customerType = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
    }
}
