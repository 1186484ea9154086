/*
 * Coroutine body that runs a blocking OkHttp GET for one URL on whichever thread executes it and
 * returns the raw Response. create makes a fresh instance with the same url for each completion,
 * and invoke builds one and runs its invokeSuspend straight away.
 */
package app.playback;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Coroutine body that runs a blocking OkHttp GET request for {@link #url} and returns the response.
 */
public final class HttpFetchCoroutine extends vi.i_2 implements dj.c_2 {
    public final String url;

    public HttpFetchCoroutine(String url, ti.e_2 completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final ti.e_2 create(Object value, ti.e_2 completion) {
        return new HttpFetchCoroutine(this.url, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((HttpFetchCoroutine) create((sl.y_2) p1, (ti.e_2) p2)).invokeSuspend(pi.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ui.a_2 suspended = ui.a_2.COROUTINE_SUSPENDED;
        ka.b0_2.p(result);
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
