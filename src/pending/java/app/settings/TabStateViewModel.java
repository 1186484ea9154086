/*
 * ViewModel holding one MutableSharedFlow from SharedFlowKt.create(3), published through two fields that
 * name the same object, plus a nullable selectedCount.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
public final class TabStateViewModel extends ViewModel {
    public final MutableSharedFlow countState = SharedFlowKt.create(3);

    public final MutableSharedFlow countStateAlias;

    public Integer selectedCount;

    public TabStateViewModel() {
        this.countStateAlias = this.countState;
    }
}
