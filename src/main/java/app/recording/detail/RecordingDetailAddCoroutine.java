/*
 * Coroutine body that deletes one RecListInfo from the local store on a background thread and reports
 * the outcome through a RecordingDetailCallback. invokeSuspend never suspends: it builds the
 * callback from the view model and messageResId, starts a new Thread running a RecDeleteTask
 * with the record and the callback, and returns Unit immediately. Whenever that callback is
 * invoked, it writes a DeleteResponse to the view model's resultState. Observers of resultState
 * see the outcome; the caller does not.
 */
package app.recording.detail;

import app.recording.RecListInfo;

import app.remote.PageRecDataSourceImpl;

import kotlin.jvm.functions.Function2;
import recsong.RecDeleteTask;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class RecordingDetailAddCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * messageResId is the row position reported through resultState on success.
     */
    public final int messageResId;
    public final PageRecDataSourceImpl repository;
    public final RecListInfo recListInfo;
    public final RecordingDetailViewModel viewModel;

    public RecordingDetailAddCoroutine(PageRecDataSourceImpl recordingRepository, RecListInfo recListInfo2, RecordingDetailViewModel recordingDetailViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.repository = recordingRepository;
        this.recListInfo = recListInfo2;
        this.viewModel = recordingDetailViewModel;
        this.messageResId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordingDetailAddCoroutine(this.repository, this.recListInfo, this.viewModel, this.messageResId, continuation);
    }

    /**
     * invoke copies the captured fields into a new instance through create and runs that copy, so
     * this instance's fields never change.
     */
    @Override // dj.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordingDetailAddCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RecordingDetailCallback recordingDetailCallback = new RecordingDetailCallback(this.viewModel, this.messageResId);
        ((PageRecDataSourceImpl) this.repository).getClass();
        RecListInfo recListInfo = this.recListInfo;
        // A null record throws here, before the thread is started.
        Intrinsics.checkNotNullParameter(recListInfo, "recListInfo");
        new Thread(new RecDeleteTask(recListInfo, recordingDetailCallback)).start();
        return Unit.INSTANCE;
    }
}
