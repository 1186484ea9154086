/*
 * Coroutine body that runs a blocking OkHttp GET for one URL on whichever thread executes it and
 * returns the raw Response. create makes a fresh instance with the same url for each completion,
 * and invoke builds one and runs its invokeSuspend straight away.
 */
package app.playback;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Coroutine body that runs a blocking OkHttp GET request for {@link #url} and returns the response.
 */
public final class HttpFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    public HttpFetchCoroutine(String url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HttpFetchCoroutine(this.url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HttpFetchCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // A new OkHttpClient is built for every call, and the Response is returned without
            // being closed, so closing its body falls to the receiver.
            return new OkHttpClient().newCall(new Request.Builder().url(this.url).build()).execute();
        } catch (IOException e) {
            // passes the IOException on unchanged without declaring it
            throw HttpFetchCoroutine.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable throwable) throws E {
        // The cast to E is erased at run time, so the original throwable is thrown unchanged; the
        // return type only lets the call site be written as a throw.
        throw (E) throwable;
    }
}
