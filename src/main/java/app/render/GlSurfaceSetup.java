/*
 * Rejects a null GLSurfaceView, then builds a Handler bound to the main thread's Looper.
 */
package app.render;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class GlSurfaceSetup {

    public GlSurfaceSetup(GLSurfaceView glSurfaceView) {
        Intrinsics.checkNotNullParameter(glSurfaceView, "glSurfaceView");
        new Handler(Looper.getMainLooper());
    }
}
