/*
 * Acts as a ResultListener whose onResult only hands its argument to Intrinsics.x, and as a
 * ValueProvider whose get always throws IllegalStateException; neither constructor stores its
 * arguments.
 */
package app.nav;

import app.provider.ValueProvider;
import app.push.ResultEvent;
import app.push.ResultListener;
import jp.co.renbezo.karaokejoysound.MainActivity;
import qi.Intrinsics;

public final class NoOpResultCallback implements ResultListener, ValueProvider {

    public NoOpResultCallback(int kind, long first, long second) {
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        int initMarker = MainActivity.classInitMarker;
        Intrinsics.x(resultEvent, "it");
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    public NoOpResultCallback() {
    }
}
