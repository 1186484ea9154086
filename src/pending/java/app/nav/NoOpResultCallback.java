/*
 * Acts as a OnCompleteListener whose onResult only hands its argument to Intrinsics.x, and as a
 * ValueProvider whose get always throws IllegalStateException; neither constructor stores its
 * arguments.
 */
package app.nav;

import app.provider.ValueProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import jp.co.renbezo.karaokejoysound.MainActivity;
import kotlin.jvm.internal.Intrinsics;
public final class NoOpResultCallback implements OnCompleteListener, ValueProvider {

    public NoOpResultCallback(int kind, long first, long second) {
    }

    @Override
    public void onResult(Task resultEvent) {
        int initMarker = MainActivity.classInitMarker;
        Intrinsics.checkNotNullParameter(resultEvent, "it");
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    public NoOpResultCallback() {
    }
}
