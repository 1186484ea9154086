/*
 * A two-argument suspendable block that starts a song lookup for songNo on a new thread and
 * returns at once. The result reaches a SongLoadCallback, which stores the loaded phrase list on
 * the given view model.
 */
package app.karaoke.playback;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.content.Context;

import app.remote.PageRecDataSourceImpl;
import app.remote.RecordingRepository;

public final class SelectSongCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PageRecDataSourceImpl repository;

    public final String songNo;

    public final KaraokeScoreViewModel viewModel;

    public final Context context;

    public SelectSongCoroutine(PageRecDataSourceImpl pageRecDataSourceImpl, String songNo, KaraokeScoreViewModel karaokeScoreViewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.repository = pageRecDataSourceImpl;
        this.songNo = songNo;
        this.viewModel = karaokeScoreViewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run uses a fresh copy bound to the new continuation, keeping the captured
        // repository, song number, view model and context.
        return new SelectSongCoroutine(this.repository, this.songNo, this.viewModel, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectSongCoroutine coroutine = (SelectSongCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        SongLoadCallback songLoadCallback = new SongLoadCallback(this.viewModel, this.context);
        ((RecordingRepository) this.repository).getClass();
        String songNo = this.songNo;
        // The block never suspends: the thread is started and the coroutine completes immediately.
        // The callback therefore runs later on that background thread, not on the caller's thread.
        new Thread(new jp.co.obvovan.rex.components.a_2(songLoadCallback, 2, songNo)).start();
        return Unit.INSTANCE;
    }
}
