/*
 * Reacts to each Response emitted for SettingsMypageRestoreFragment by updating its progress
 * overlay and showing feedback. create stores the emitted value in result, and invoke runs
 * invokeSuspend at once on that new instance, so each emission is handled synchronously in its own
 * object. IdleResponse does nothing. A SuccessResponse makes progressLayout visible. A
 * LoadingResponse hides it and opens a restore-success dialog whose OK button goes to
 * ClickHandler(fragment, 2). An ErrorResponse hides it and shows a snackbar on the view passed in.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import startup.AdsInitializer;
import app.entry.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import app.model.ErrorResponse;
import app.model.IdleResponse;
import app.model.LoadingResponse;
import app.model.ResponseState;
import app.model.SuccessResponse;
import kotlin.ResultKt;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageRestoreFragment;
import jp.co.renbezo.karaokeplus.R;

public final class MypageRestoreStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsMypageRestoreFragment fragment;
    /**
     * Anchor for the error snackbar; create carries it unchanged into every new instance.
     */
    public final View view;
    public Object result;

    public MypageRestoreStateUpdater(SettingsMypageRestoreFragment fragment, View view, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MypageRestoreStateUpdater mypageRestoreStateUpdater = new MypageRestoreStateUpdater(this.fragment, this.view, continuation);
        mypageRestoreStateUpdater.result = obj;
        return mypageRestoreStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException for non-Response values. A null value passes the
        // cast, matches no branch below, and is ignored like IdleResponse.
        MypageRestoreStateUpdater mypageRestoreStateUpdater = (MypageRestoreStateUpdater) create((ResponseState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mypageRestoreStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResponseState state = (ResponseState) this.result;
        if (!(state instanceof IdleResponse)) {
            if (state instanceof SuccessResponse) {
                AdsInitializer binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FrameLayout) binding.progressLayout).setVisibility(View.VISIBLE);
            } else if (state instanceof LoadingResponse) {
                AdsInitializer binding2 = this.fragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((FrameLayout) binding2.progressLayout).setVisibility(View.GONE);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.requireContext());
                dialogBuilder.setMessage(R.string.settings_mypage_restore_success);
                dialogBuilder.setPositiveButton(R.string.ok, new ClickHandler(this.fragment, 2));

                Dialog dialog = dialogBuilder.create();

                // Outside touches do not close the dialog, so it stays open until its button or a
                // back press dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else if (state instanceof ErrorResponse) {
                AdsInitializer binding3 = this.fragment.binding;
                Intrinsics.checkNotNull(binding3);
                ((FrameLayout) binding3.progressLayout).setVisibility(View.GONE);
                String message = ((ErrorResponse) state).error.getMessage();
                // An error without a message falls back to the communication_error string, so the
                // snackbar never shows empty text.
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
