/*
 * Suspend lambda that shows each ApiResponse of the voice-range screen on the fragment's
 * progressOverlay frame layout and as an error Snackbar. invoke turns each value into a new
 * instance through create and runs invokeSuspend right away. Loading shows the overlay and success
 * hides it. An error hides it and shows the response message, or the communication_error string
 * when the message is null.
 */
package app.settings;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import jp.co.renbezo.karaokejoysound.ui.settings.SettingsVoiceRangeFragment;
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

public final class VoiceRangeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object state;

    public final SettingsVoiceRangeFragment fragment;

    public final View view;

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((VoiceRangeStateCollector)
                this.create((ResponseState)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // The new instance keeps the same fragment and view; only the state field changes per
        // value.
        VoiceRangeStateCollector stateCollector =
                new VoiceRangeStateCollector(this.fragment, this.view, continuation);
        stateCollector.state = value;

        return stateCollector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Throws a failure carried in the resume result before the state is read.
        ResultKt.throwOnFailure(result);
        ResponseState response = (ResponseState)this.state;
        // Idle changes nothing, so the overlay keeps whatever visibility it had.
        if (!(response instanceof IdleResponse)) {
            SettingsVoiceRangeFragment fragment = this.fragment;

            if (response instanceof LoadingResponse) {
                ((FrameLayout) fragment.binding.c).setVisibility(View.VISIBLE);
            } else if (response instanceof SuccessResponse) {
                ((FrameLayout) fragment.binding.c).setVisibility(View.GONE);
            } else if (response instanceof ErrorResponse) {
                ((FrameLayout) fragment.binding.c).setVisibility(View.GONE);
                String message =
                        ((ErrorResponse)response).error.getMessage();
                // A null server message is replaced, so the Snackbar never gets null text.
                if (message == null) {
                    message = fragment.getResources().getString(R.string.communication_error);
                }

                // The duration -1 is Snackbar.LENGTH_SHORT, anchored on the view given at
                // construction.
                Snackbar.make(this.view, message, -1).show();
            }
        }

        return Unit.INSTANCE;
    }

    public VoiceRangeStateCollector(SettingsVoiceRangeFragment fragment, View view, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.view = view;
    }

}
