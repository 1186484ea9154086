/*
 * Settings state in two flows, a name starting empty and a ranking state starting idle, each also
 * reachable through its View alias.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.model.IdleResponse;

import vl.c0_2;
import vl.y_2;

public final class SettingsViewModel extends ViewModel {
    public final c0_2 nameFlow = y_2.a("");
    public final c0_2 nameFlowView = this.nameFlow;
    public final c0_2 rankingFlow = y_2.a(IdleResponse.INSTANCE);
    public final c0_2 rankingFlowView = this.rankingFlow;
}
