/*
 * A two-argument suspendable block that starts a song lookup for songNo on a new thread and
 * returns at once. The result reaches a SongLoadCallback, which stores the loaded phrase list on
 * the given view model.
 */
package app.karaoke.playback;

import android.content.Context;

import app.remote.PageRecDataSourceImpl;
import app.remote.RecordingRepository;

public final class SelectSongCoroutine extends vi.i_2 implements dj.c_2 {

    public final PageRecDataSourceImpl repository;

    public final String songNo;

    public final KaraokeScoreViewModel viewModel;

    public final Context context;

    public SelectSongCoroutine(PageRecDataSourceImpl pageRecDataSourceImpl, String songNo, KaraokeScoreViewModel karaokeScoreViewModel, Context context, ti.e_2 continuation) {
        super(2, continuation);
        this.repository = pageRecDataSourceImpl;
        this.songNo = songNo;
        this.viewModel = karaokeScoreViewModel;
        this.context = context;
    }

    @Override
    public final ti.e_2 create(Object value, ti.e_2 continuation) {
        // Each run uses a fresh copy bound to the new continuation, keeping the captured
        // repository, song number, view model and context.
        return new SelectSongCoroutine(this.repository, this.songNo, this.viewModel, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectSongCoroutine coroutine = (SelectSongCoroutine) create((sl.y_2) scope, (ti.e_2) continuation);
        pi.y_2 unit = pi.y_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ui.a_2 suspended = ui.a_2.COROUTINE_SUSPENDED;
        ka.b0_2.p(result);
        SongLoadCallback songLoadCallback = new SongLoadCallback(this.viewModel, this.context);
        ((RecordingRepository) this.repository).getClass();
        String songNo = this.songNo;
        // The block never suspends: the thread is started and the coroutine completes immediately.
        // The callback therefore runs later on that background thread, not on the caller's thread.
        new Thread(new jp.co.obvovan.rex.components.a_2(songLoadCallback, 2, songNo)).start();
        return pi.y_2.a;
    }
}
