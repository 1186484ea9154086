/*
 * Coroutine body that starts background work for one selSongNo without waiting for it. Each invoke
 * builds a fresh copy through create and runs invokeSuspend, which never suspends. invokeSuspend
 * wraps the view model in a ViewModelHolder, passes it with the song number to a DispatchRunnable
 * on a new Thread, and returns Unit at once. The coroutine's completion therefore says nothing
 * about whether that thread has finished.
 */
package app.recording.detail;

import app.remote.PageRecDataSourceImpl;
import app.remote.RecordingRepository;

import dj.Function2;

import jp.co.obvovan.rex.components.DispatchRunnable;

import app.score.ResultKt;

import pi.Unit;

import qi.Intrinsics;

import sl.y_2;

import ti.Continuation;

import coroutines.impl.CoroutineSingletons;

import vi.i_2;

public final class RecordingDetailSelectCoroutine extends i_2 implements Function2 {
    public final RecordingRepository repository;
    public final String selSongNo;
    public final RecordingDetailViewModel viewModel;

    public RecordingDetailSelectCoroutine(RecordingRepository recordingRepository, String str, RecordingDetailViewModel recordingDetailViewModel, Continuation continuation) {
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
        return ((RecordingDetailSelectCoroutine) create((y_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
        new Thread(new DispatchRunnable(viewModelHolder, 3, str)).start();
        return Unit.INSTANCE;
    }
}
