/*
 * Handles each Response emitted for SettingsNicknameFragment. create stores the value in result,
 * and invoke runs invokeSuspend at once on that new instance, so nothing suspends. IdleResponse
 * and null are ignored, and a LoadingResponse shows the progress view. A SuccessResponse logs a
 * screen view and a user property, then navigates up. An ErrorResponse hides the progress view and
 * shows a snackbar with the error's message or a fallback.
 */
package app.settings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.f3_2;

import bindings.NicknameBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.model.ErrorResponse;
import app.model.IdleResponse;
import app.model.LoadingResponse;
import app.model.ResponseState;
import app.model.SuccessResponse;
import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playback.UserGroups;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.ResultKt;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsNicknameFragment;
import jp.co.renbezo.karaokeplus.R;

public final class NicknameStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsNicknameFragment fragment;
    /**
     * Anchor for the error snackbar, copied into every instance made by create.
     */
    public final View view;
    public Object result;

    public NicknameStateUpdater(SettingsNicknameFragment fragment, View view, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NicknameStateUpdater nicknameStateUpdater = new NicknameStateUpdater(this.fragment, this.view, continuation);
        nicknameStateUpdater.result = obj;
        return nicknameStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NicknameStateUpdater nicknameStateUpdater = (NicknameStateUpdater) create((ResponseState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        nicknameStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResponseState state = (ResponseState) this.result;
        if (!(state instanceof IdleResponse)) {
            if (state instanceof LoadingResponse) {
                NicknameBinding binding = this.fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((FrameLayout) binding.getProgressView()).setVisibility(View.VISIBLE);
            } else if (state instanceof SuccessResponse) {
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // which would stop this branch before navigation. Each step gets a new tracker
                // through f3_2.w, and a null tracker skips only that one log call.
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                AnalyticsTracker tracker = f3_2.w(activity);
                if (tracker != null) {
                    tracker.logScreenView(AnalyticsEvents.registeredSettingNickname, null);
                }

                FragmentActivity activity1 = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity1, "requireActivity(...)");
                AnalyticsTracker tracker1 = f3_2.w(activity1);
                if (tracker1 != null) {
                    UserGroups registeredNicknameStatus = UserGroups.registeredNicknameStatus;
                    // Records the registeredNicknameStatus property with a fixed label.
                    tracker1.logEvent(registeredNicknameStatus, "登録");
                }
                // Navigation runs whether or not a tracker was found. This branch leaves
                // progressLayout as it was.
                NavHostFragment.findNavController(this.fragment).navigateUp();
            } else if (state instanceof ErrorResponse) {
                NicknameBinding binding = this.fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((FrameLayout) binding.getProgressView()).setVisibility(View.GONE);
                String message = ((ErrorResponse) state).error.getMessage();
                // For example, an ErrorResponse whose message is null shows the
                // communication_error text instead.
                if (message == null) {
                    message = this.fragment.getResources().getString(R.string.communication_error);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                Snackbar.make(this.view, message, -1).show();
            }
        }
        return Unit.INSTANCE;
    }
}
