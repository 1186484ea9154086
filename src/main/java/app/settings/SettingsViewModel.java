/*
 * Settings state in two flows, a name starting empty and a ranking state starting idle, each also
 * reachable through its View alias.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.model.IdleResponse;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
public final class SettingsViewModel extends ViewModel {
    public final MutableStateFlow nameFlow = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow nameFlowView = this.nameFlow;
    public final MutableStateFlow rankingFlow = StateFlowKt.MutableStateFlow(IdleResponse.INSTANCE);
    public final MutableStateFlow rankingFlowView = this.rankingFlow;
}
