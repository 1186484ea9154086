/*
 * Coroutine body that hands a song-number lookup to a new background thread and returns at once,
 * never suspending. The thread runs a RecSongFindTask (DispatchRunnable's mode 2) and reports to a
 * ProductStatusObserver. The observer then posts the outcome to the view model's errorFlow.
 */
package app.search.actions;

import app.remote.PageRecDataSourceImpl;
import app.remote.RecordingRepository;
import recsong.RecSongFindTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchSongCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageRecDataSourceImpl source;
    public final String songNo;
    public final SongSetViewModel viewModel;

    public FetchSongCoroutine(PageRecDataSourceImpl pageRecDataSourceImpl, String str, SongSetViewModel songSetViewModel, Continuation continuation) {
        super(2, continuation);
        this.source = pageRecDataSourceImpl;
        this.songNo = str;
        this.viewModel = songSetViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.songNo;
        SongSetViewModel songSetViewModel = this.viewModel;
        return new FetchSongCoroutine(this.source, str, songSetViewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body directly; because the body never suspends, Unit
        // is always returned.
        FetchSongCoroutine fetchSongCoroutine = (FetchSongCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fetchSongCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProductStatusObserver productStatusObserver = new ProductStatusObserver(this.viewModel);
        ((RecordingRepository) this.source).getClass();
        String selSongNo = this.songNo;
        // The coroutine finishes before the lookup does, and the observer's use of postValue lets
        // the result be delivered from this worker thread.
        new Thread(new RecSongFindTask(productStatusObserver, selSongNo)).start();
        return Unit.INSTANCE;
    }
}
