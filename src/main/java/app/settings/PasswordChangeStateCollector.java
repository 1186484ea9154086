/*
 * Suspend lambda that reacts to the ApiResponse states of a password change on the account
 * fragment. Loading shows the quinary overlay, and success or error hides it. Success shows a
 * short Snackbar with the password-changed string and then calls populateAccountViews. An error
 * shows the response's message, or the communication_error string when the message is null. Each
 * value gets its own instance, built by create and run by invoke.
 */
package app.settings;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageAccountFragment;
import jp.co.renbezo.karaokeplus.R;

import app.model.ResponseState;
import app.model.ErrorResponse;
import app.model.IdleResponse;
import app.model.LoadingResponse;
import app.model.SuccessResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PasswordChangeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public final SettingsMypageAccountFragment fragment;

    public final View view;


    @Override
    public Object invoke(Object value, Object continuation) {
        return ((PasswordChangeStateCollector)
                this.create((ResponseState)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // The new instance shares fragment and view; only state is set per value.
        PasswordChangeStateCollector collector =
                new PasswordChangeStateCollector(this.fragment, this.view, continuation);
        collector.state = value;

        return collector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        ResponseState response = (ResponseState)this.state;
        // Idle leaves the overlay and the account views untouched.
        if (!(response instanceof IdleResponse)) {
            SettingsMypageAccountFragment fragment = this.fragment;
            if (response instanceof LoadingResponse) {
                ((FrameLayout) fragment.getBinding().progressView).setVisibility(View.VISIBLE);
            } else {
                // The Snackbar anchor is read once and used by both outcome branches.
                View view = this.view;
                // A state that is neither success nor error changes nothing here; the overlay
                // stays as it was.
                if (response instanceof SuccessResponse) {
                    ((FrameLayout) fragment.getBinding().progressView).setVisibility(View.GONE);

                    // The duration -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(view,
                            fragment.getResources().getString(
                                    R.string.settings_mypege_account_change_password_success), -1).show();

                    // The account views are repopulated only after a success; the error branch
                    // leaves them as they were.
                    fragment.populateAccountViews();
                } else if (response instanceof ErrorResponse) {
                    ((FrameLayout) fragment.getBinding().progressView).setVisibility(View.GONE);
                    String message = ((ErrorResponse)response).error.getMessage();
                    // Falls back to the generic string so the Snackbar never receives null text.
                    if (message == null) {
                        message = fragment.getResources().getString(R.string.communication_error);
                    }

                    Snackbar.make(view, message, -1).show();
                }
            }
        }

        return Unit.INSTANCE;
    }

    public PasswordChangeStateCollector(
            SettingsMypageAccountFragment fragment, View view, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.view = view;
    }

}
