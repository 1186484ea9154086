/*
 * Two-argument coroutine body that handles the ApiResult of a voice-range submission in
 * DebugAddVoiceRangeFragment. invoke builds a fresh instance through create, which keeps the
 * fragment and view and stores the result, then runs invokeSuspend at once without suspending.
 * Success and error both hide binding.i and show a message; success also starts a follow-up
 * coroutine on the fragment's view model.
 */
package app.debug;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;
import com.google.android.material.snackbar.Snackbar;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.internal.ads.os;

import app.model.ApiResult;
import app.model.ErrorResult;
import app.model.SuccessResult;
import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddVoiceRangeFragment;
import app.remote.ContentService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class VoiceRangeSubmitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugAddVoiceRangeFragment fragment;
    public final View view;
    public Object result;

    public VoiceRangeSubmitContinuation(DebugAddVoiceRangeFragment debugAddVoiceRangeFragment, View view, Continuation continuation) {
        super(2, continuation);
        this.fragment = debugAddVoiceRangeFragment;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VoiceRangeSubmitContinuation voiceRangeSubmitContinuation = new VoiceRangeSubmitContinuation(this.fragment, this.view, continuation);
        voiceRangeSubmitContinuation.result = obj;
        return voiceRangeSubmitContinuation;
    }

    @Override
    public final Object invoke(Object apiResult, Object continuation) {
        VoiceRangeSubmitContinuation voiceRangeSubmitContinuation = (VoiceRangeSubmitContinuation) create((ApiResult) apiResult, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        voiceRangeSubmitContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ApiResult apiResult = (ApiResult) this.result;
        // On success the order is: hide binding.i with visibility 8 (View.GONE), show the fixed
        // message through ua.l_2.f, then hand a new VoiceRangeLauncher, built from the fragment's
        // ContentService and view model, to BuildersKt.launch.
        if (apiResult instanceof SuccessResult) {
            os binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((FrameLayout) binding.i).setVisibility(8);
            Snackbar.make(this.view, "登録しました", -1).show();
            DebugTopViewModel viewModel = this.fragment.getViewModel();
            ContentService appComponent = this.fragment.getAppComponent();
            viewModel.getClass();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoiceRangeLauncher(appComponent, viewModel));
        } else if (apiResult instanceof ErrorResult) {
            os binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((FrameLayout) binding.i).setVisibility(8);
            String str = ((ErrorResult) apiResult).error.getMessage();
            // A null error message is replaced by the fixed failure text before display.
            if (str == null) {
                str = "声域情報の登録に失敗しました";
            }
            Snackbar.make(this.view, str, -1).show();
        }
        // Results that are neither SuccessResult nor ErrorResult reach this point with no change
        // to the screen.
        return Unit.INSTANCE;
    }
}
