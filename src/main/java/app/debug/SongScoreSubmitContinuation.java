/*
 * Two-argument coroutine body that reacts to the ApiResult of a song-score submission in
 * DebugAddSongScoreFragment. invoke builds a fresh instance through create, which keeps the
 * fragment and view and stores the result. It then runs invokeSuspend at once, which never
 * suspends and always returns Unit.
 */
package app.debug;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import com.google.android.gms.internal.ads.os;
import com.google.android.material.snackbar.Snackbar;
import android.widget.FrameLayout;

import app.model.ApiResult;
import app.model.ErrorResult;
import app.model.SuccessResult;
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddSongScoreFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class SongScoreSubmitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugAddSongScoreFragment fragment;
    public final View view;
    public Object result;

    public SongScoreSubmitContinuation(DebugAddSongScoreFragment debugAddSongScoreFragment, View view, Continuation continuation) {
        super(2, continuation);
        this.fragment = debugAddSongScoreFragment;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, so the stored result is never shared between calls.
        SongScoreSubmitContinuation songScoreSubmitContinuation = new SongScoreSubmitContinuation(this.fragment, this.view, continuation);
        songScoreSubmitContinuation.result = obj;
        return songScoreSubmitContinuation;
    }

    @Override
    public final Object invoke(Object apiResult, Object continuation) {
        SongScoreSubmitContinuation songScoreSubmitContinuation = (SongScoreSubmitContinuation) create((ApiResult) apiResult, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        songScoreSubmitContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ApiResult apiResult = (ApiResult) this.result;
        // Both outcomes first hide binding.h with visibility 8 (View.GONE), then pass a message
        // and the view to ua.l_2.f and call g on what it returns. Any other ApiResult subtype
        // leaves the screen untouched.
        if (apiResult instanceof SuccessResult) {
            os binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((FrameLayout) binding.h).setVisibility(8);
            Snackbar.make(this.view, "登録しました", -1).show();
        } else if (apiResult instanceof ErrorResult) {
            os binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((FrameLayout) binding.h).setVisibility(8);
            String str = ((ErrorResult) apiResult).error.getMessage();
            // A null error message falls back to the fixed failure text, so a message is always
            // shown on error.
            if (str == null) {
                str = "採点ランキング登録に失敗しました";
            }
            Snackbar.make(this.view, str, -1).show();
        }
        return Unit.INSTANCE;
    }
}
