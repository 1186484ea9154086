/*
 * ViewModel holding one EventFlow from EventFlows.create(3), published through two fields that
 * name the same object, plus a nullable selectedCount.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.flow.EventFlow;
import app.flow.EventFlows;

public final class TabStateViewModel extends ViewModel {
    public final EventFlow countState = EventFlows.create(3);

    public final EventFlow countStateAlias;

    public Integer selectedCount;

    public TabStateViewModel() {
        this.countStateAlias = this.countState;
    }
}
