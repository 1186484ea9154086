/*
 * Turns each ApiResult it receives into a message on DebugTopFragment. create stores the value on
 * a new instance bound to the fragment, and invoke runs it immediately. invokeSuspend shows a
 * fixed text for SuccessResult or the error's detail for ErrorResult, and never suspends.
 */
package app.debug;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import app.model.ApiResult;
import app.model.ErrorResult;
import app.model.SuccessResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DebugEventMessageHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final DebugTopFragment fragment;

    public DebugEventMessageHandler(DebugTopFragment debugFragment, Continuation cont) {
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        DebugEventMessageHandler handler = new DebugEventMessageHandler(this.fragment, cont);
        handler.event = value;
        return handler;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((DebugEventMessageHandler)this.create((ApiResult)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ApiResult apiResult = (ApiResult)this.event;
        // A null result shows nothing, and so does any ApiResult that is neither a SuccessResult
        // nor an ErrorResult.
        if (apiResult != null) {
            DebugTopFragment frag = this.fragment;
            if (apiResult instanceof SuccessResult) {
                String msg = "ボーナスタイムを開始しました";
                frag.showMessage(msg);
            } else if (apiResult instanceof ErrorResult) {
                String msg = ((ErrorResult)apiResult).error.getDetail();
                String m = "不明なエラー";
                // An ErrorResult whose error.detail is null falls back to a fixed text, so a
                // message is still shown.
                if (msg == null) {
                    msg = m;
                }
                frag.showMessage(msg);
            }

        }
        return Unit.INSTANCE;
    }
}
