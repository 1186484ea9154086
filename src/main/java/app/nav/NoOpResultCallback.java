/*
 * Acts as a OnCompleteListener whose onComplete only hands its argument to Intrinsics.x, and as a
 * Firebase Provider whose get always throws IllegalStateException; neither constructor stores its
 * arguments.
 */
package app.nav;

import com.google.firebase.inject.Provider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import jp.co.renbezo.karaokejoysound.MainActivity;
import kotlin.jvm.internal.Intrinsics;
public final class NoOpResultCallback implements OnCompleteListener, Provider {

    public NoOpResultCallback(int kind, long first, long second) {
    }

    @Override
    public void onComplete(Task resultEvent) {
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
