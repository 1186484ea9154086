/*
 * Suspend lambda that shows each ApiResponse state on the account fragment's progress overlay and
 * as error messages. invoke makes a fresh instance that holds the value through create, then runs
 * invokeSuspend. Loading shows the quinary frame layout and success hides it. An error hides it
 * and shows a short Snackbar on the stored view, using the response's message or, when that is
 * null, the communication_error string.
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

public final class ProgressStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public final SettingsMypageAccountFragment fragment;

    public final View view;


    @Override
    public Object invoke(Object value, Object continuation) {
        return ((ProgressStateCollector)this.create((ResponseState)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // Copies fragment and view into the new instance; only state differs per call.
        ProgressStateCollector collector = new ProgressStateCollector(this.fragment, this.view, continuation);
        collector.state = value;

        return collector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Throws any failure carried in the resume result before the state is read.
        ResultKt.throwOnFailure(result);
        ResponseState response = (ResponseState)this.state;
        // Idle is skipped entirely, so the overlay keeps its current visibility.
        if (!(response instanceof IdleResponse)) {
            SettingsMypageAccountFragment fragment = this.fragment;
            if (response instanceof LoadingResponse) {
                ((FrameLayout) fragment.getBinding().progressView).setVisibility(View.VISIBLE);
            } else if (response instanceof SuccessResponse) {
                ((FrameLayout) fragment.getBinding().progressView).setVisibility(View.GONE);
            } else if (response instanceof ErrorResponse) {
                ((FrameLayout) fragment.getBinding().progressView).setVisibility(View.GONE);
                String message = ((ErrorResponse)response).error.getMessage();
                // A null error message falls back to the resource string, so the Snackbar always
                // gets non-null text.
                if (message == null) {
                    message = fragment.getResources().getString(R.string.communication_error);
                }

                // The duration -1 is Snackbar.LENGTH_SHORT. The bar is anchored on the view passed
                // at construction, not on the fragment.
                Snackbar.make(this.view, message, -1).show();
            }
        }

        return Unit.INSTANCE;
    }

    public ProgressStateCollector(SettingsMypageAccountFragment fragment, View view, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.view = view;
    }

}
