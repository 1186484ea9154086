/*
 * Coroutine body that starts background work for one selSongNo without waiting for it. Each invoke
 * builds a fresh copy through create and runs invokeSuspend, which never suspends. invokeSuspend
 * wraps the view model in a ViewModelHolder, passes it with the song number to a RecSearchTask
 * on a new Thread, and returns Unit at once. The coroutine's completion therefore says nothing
 * about whether that thread has finished.
 */
package app.recording.detail;

import app.remote.PageRecDataSourceImpl;

import kotlin.jvm.functions.Function2;
import recsearch.RecSearchTask;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class RecordingDetailSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageRecDataSourceImpl repository;
    public final String selSongNo;
    public final RecordingDetailViewModel viewModel;

    public RecordingDetailSelectCoroutine(PageRecDataSourceImpl recordingRepository, String str, RecordingDetailViewModel recordingDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.repository = recordingRepository;
        this.selSongNo = str;
        this.viewModel = recordingDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordingDetailSelectCoroutine(this.repository, this.selSongNo, this.viewModel, continuation);
    }

    @Override // dj.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordingDetailSelectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure passed in before work starts.
        ResultKt.throwOnFailure(obj);
        ViewModelHolder viewModelHolder = new ViewModelHolder(this.viewModel);
        ((PageRecDataSourceImpl) this.repository).getClass();
        String str = this.selSongNo;
        // A null selSongNo throws here, before any thread is started.
        Intrinsics.checkNotNullParameter(str, "selSongNo");
        new Thread(new RecSearchTask(viewModelHolder, str)).start();
        return Unit.INSTANCE;
    }
}
