/*
 * One click listener for DebugBillingFragment whose action code, fixed at construction, picks the
 * debug task to run. Codes 0 to 3 hand a launcher, built from the fragment's SubscriptionManager
 * or billingStore and its DebugTopViewModel, to BuildersKt.launch. Any other code posts the stored
 * user_uuid to the view model's messages.
 */
package app.debug;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import jp.co.renbezo.karaokejoysound.ui.debug.DebugBillingFragment;
import app.remote.RecordingRepository;
import app.remote.SubscriptionManager;
import app.playback.DebugPlanOption;
import app.playback.PreferenceStore;

public final class BillingDebugClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 select a launcher; every other value, negative ones included, runs the default
     * branch.
     */
    public final int action;
    public final DebugBillingFragment fragment;

    public BillingDebugClickListener(DebugBillingFragment debugBillingFragment, int i) {
        this.action = i;
        this.fragment = debugBillingFragment;
    }

    @Override
    public final void onClick(View view) {
        DebugBillingFragment debugBillingFragment = this.fragment;
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(debugBillingFragment, "this$0");
                DebugTopViewModel viewModel = debugBillingFragment.getViewModel();
                SubscriptionManager purchaseManager = debugBillingFragment.getPurchaseManager();
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SongInfoLauncher(purchaseManager, viewModel));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(debugBillingFragment, "this$0");
                DebugTopViewModel viewModel = debugBillingFragment.getViewModel();
                SubscriptionManager purchaseManager = debugBillingFragment.getPurchaseManager();
                viewModel.getClass();
                // Code 1 can answer without starting a coroutine. When the debug-mode check passes
                // and a DEBUG_PLAN string is stored, that string is posted with a fixed prefix and
                // the method returns. Otherwise, including when no string is stored,
                // CurrentPlanLauncher runs.
                if (Intrinsics.areEqual(viewModel.preferences.readDebugMode(), Boolean.TRUE)) {
                    String str = viewModel.preferences.readDebugString(DebugPlanOption.DEBUG_PLAN);
                    if (str != null) {
                        viewModel.billingText.setValue("[現在のプラン状態] \n\nデバッグモードが有効 : ".concat(str));
                        return;
                    }
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CurrentPlanLauncher(purchaseManager, viewModel));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(debugBillingFragment, "this$0");
                DebugTopViewModel viewModel = debugBillingFragment.getViewModel();
                SubscriptionManager purchaseManager = debugBillingFragment.getPurchaseManager();
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SongDisplayDataLauncher(purchaseManager, viewModel));
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(debugBillingFragment, "this$0");
                DebugTopViewModel viewModel = debugBillingFragment.getViewModel();
                viewModel.getClass();
                // Code 3 passes billingStore, a RecordingRepository, instead of the
                // SubscriptionManager that the other launchers receive.
                RecordingRepository recordingRepository = debugBillingFragment.billingStore;
                Intrinsics.checkNotNullParameter(recordingRepository, "repository");
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugLaunchSuspend(recordingRepository, viewModel));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(debugBillingFragment, "this$0");
                MutableStateFlow messageChannel = debugBillingFragment.getViewModel().billingText;
                // A new PreferenceStore is created on each click. When user_uuid is absent, the
                // fixed fallback text is posted instead, so messages always receives a string.
                String str2 = new PreferenceStore().preferences.getString("user_uuid", null);
                if (str2 == null) {
                    str2 = "端末UUIDが取得出来ませんでした";
                }
                messageChannel.setValue(str2);
                return;
            }
        }
    }
}
