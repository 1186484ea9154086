/*
 * Coroutine body that reads the user's score-ranking visibility from the song remote repository
 * and posts it to the view model's ownedFlag. It runs to completion without suspending, so the
 * read happens on whatever thread the coroutine was launched on.
 */
package app.search.actions;

import app.remote.ContentService;
import app.remote.SongRemoteRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentService client;
    public final SongSetViewModel viewModel;

    public LoadFlagCoroutine(ContentService contentService, SongSetViewModel songSetViewModel, Continuation continuation) {
        super(2, continuation);
        this.client = contentService;
        this.viewModel = songSetViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFlagCoroutine(this.client, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadFlagCoroutine loadFlagCoroutine = (LoadFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The client must be a SongRemoteRepository; any other ContentService fails this cast with
        // a ClassCastException.
        boolean visible = ((SongRemoteRepository) this.client).getUserScoreRankingVisible();
        // postValue allows this to run off the main thread; observers receive the value later on
        // the main thread.
        this.viewModel.ownedFlag.postValue(Boolean.valueOf(visible));
        return Unit.INSTANCE;
    }
}
