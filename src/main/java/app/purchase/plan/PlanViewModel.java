/*
 * Holds the plan screen's state. The click listener stores the chosen plan into savedStateHandle
 * under MENU_ITEM_TYPE, and the constructor creates four new l0_2 holders for plans, purchase
 * result, customer type and error message.
 */
package app.purchase.plan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.l0_2;

import runtime.Intrinsics;

final public class PlanViewModel extends ViewModel {
    public final e1_2 savedStateHandle;

    public final l0_2 plans;

    public final l0_2 purchaseResult;

    public final l0_2 customerType;

    public final l0_2 errorMessage;

    public PlanViewModel(e1_2 handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        this.plans = new l0_2();
        this.purchaseResult = new l0_2();
        this.customerType = new l0_2();
        this.errorMessage = new l0_2();
    }
}
