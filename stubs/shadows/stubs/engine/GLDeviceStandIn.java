/*
 * Stand-in for the device's OpenGL ES surface, which Robolectric doesn't give (its GLSurfaceView
 * never gets a surface, so a renderer is never called): Robolectric shadows (listed in
 * src/test/resources/robolectric.properties) of GLSurfaceView and of the ReX player's EGL context
 * factory (jp.co.obvovan.rex.utility.opengl.MultiEGLContextFactory$Lazy). From onResume to
 * onPause a thread stands for the GL thread: it calls the renderer's onSurfaceCreated once and
 * then onDrawFrame over and over, with a GL that does nothing; the factory's handler threads run
 * with no EGL context, and its GL tasks not at all. Nothing is drawn.
 */
package stubs.engine;

import android.opengl.GLSurfaceView;
import android.os.HandlerThread;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import kotlin.jvm.functions.Function2;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class GLDeviceStandIn extends ShadowSurfaceView {
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> null);

    private GLSurfaceView.Renderer renderer;
    private volatile Thread glThread;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Implementation
    protected synchronized void onResume() {
        if (renderer == null || glThread != null) {
            return;
        }
        GLSurfaceView.Renderer drawn = renderer;
        glThread = new Thread(() -> {
            drawn.onSurfaceCreated(GL, new EGLConfig() {});
            while (glThread == Thread.currentThread()) {
                drawn.onDrawFrame(GL);
                Thread.yield();
            }
        }, "GLThread stand-in");
        glThread.start();
    }

    @Implementation
    protected synchronized void onPause() {
        glThread = null;
    }

    @Implements(className = "jp.co.obvovan.rex.utility.opengl.MultiEGLContextFactory$Lazy", isInAndroidSdk = false)
    public static class ContextFactory {
        @Implementation
        protected HandlerThread createHandlerThread(String name) {
            return new HandlerThread(name);
        }

        /** A task needs a GL context (the ReX engine's own GL set-up, which its stand-in hasn't): none runs. */
        @Implementation
        protected void asyncTask(String name, Function2<Object, Object, Object> event) {}
    }
}
