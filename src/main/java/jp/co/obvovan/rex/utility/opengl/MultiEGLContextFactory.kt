/*
 * Lets several GLSurfaceViews and background threads share GL objects through one master EGL
 * context. The first createContext from GLSurfaceView creates the master, and later calls hand
 * back that same context. asyncTask and createHandlerThread start threads that each get a slave
 * context sharing with the master, made current on a 1x1 pbuffer. Views and slaves all add to one
 * reference count guarded by lock. When that count reaches zero, the master is destroyed and the
 * stored config is forgotten, so the next createContext starts afresh.
 */
package jp.co.obvovan.rex.utility.opengl

import android.opengl.EGL14.EGL_CONTEXT_CLIENT_VERSION
import android.opengl.GLSurfaceView
import android.os.HandlerThread

import java.util.concurrent.atomic.AtomicReference

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10

import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.updateAndGetExt

class MultiEGLContextFactory(
        val env: EglEnv,
        val eglClientVersion: Int = 1
): GLSurfaceView.EGLContextFactory {
    constructor(eglClientVersion: Int = 1) : this(EglEnv(), eglClientVersion)

    /**
     * Builds the real factory on the first createContext, using the EGL and display that
     * GLSurfaceView passes in. asyncTask and createHandlerThread need that factory to exist, so
     * they must only be called after createContext has run; destroyContext does nothing before
     * then.
     */
    class Lazy(
            val eglClientVersion: Int = 1
    ) : GLSurfaceView.EGLContextFactory {
        private val factory = AtomicReference<MultiEGLContextFactory>()

        fun asyncTask(name: String, event: (EGLContext, GL10) -> Unit) {
            factory.get().asyncTask(name, event)
        }

        override fun createContext(egl: EGL10, display: EGLDisplay, config: EGLConfig?)
                = factory.updateAndGetExt {
            it ?: MultiEGLContextFactory(EglEnv(egl, display), eglClientVersion)
        }.createContext(egl, display, config)

        fun createHandlerThread(name: String) = factory.get().createHandlerThread(name)

        override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
            factory.get()?.destroyContext(egl, display, context)
        }
    }

    private var config: EGLConfig? = null
    private val lock = Any()
    private var masterContext = AtomicReference<EGLContext>(EGL10.EGL_NO_CONTEXT)
    /**
     * Counts the views holding the master plus the live slave contexts, and is changed only while
     * lock is held.
     */
    private var referenceCount = 0

    /**
     * Returns EGL_NO_CONTEXT without counting when no config has been stored yet; a real context
     * is counted once. If EGL answers with EGL_NO_CONTEXT, the check throws IllegalStateException.
     * synchronized is reentrant, so createContext can call this while already holding lock.
     */
    private fun createContextInternal(sharedContext: EGLContext = EGL10.EGL_NO_CONTEXT) = synchronized(lock) {
        config?.let {
            env.createContext(it, sharedContext, attributes)?.also {
                check(it != EGL10.EGL_NO_CONTEXT) { "Not support shared_context" }
                setReferenceCount(referenceCount + 1)
            } ?: EGL10.EGL_NO_CONTEXT
        } ?: EGL10.EGL_NO_CONTEXT
    }
    // A 1x1 pbuffer surface, only used to make a slave context current.
    private fun createDummySurface(): EGLSurface = synchronized(lock) {
        config?.let {
            env.createPBufferSurface(it,
                    intArrayOf(
                            EGL10.EGL_WIDTH, 1,
                            EGL10.EGL_HEIGHT, 1,
                            EGL10.EGL_NONE
                    ))
        } ?: EGL10.EGL_NO_SURFACE
    }
    // A context sharing its objects with the master context.
    private fun createSlaveContext(): EGLContext {
        debug("createSlaveContext()")
        // The display is initialized for each slave and terminated again in destroySlaveContext.
        env.initialize()
        return createContextInternal(masterContext.get())
    }
    private fun destroySlaveContext(context: EGLContext) {
        debug("destroySlaveContext($context)")
        env.destroyContext(context)
        env.terminate()
        synchronized(lock) {
            if (context != EGL10.EGL_NO_CONTEXT) {
                setReferenceCount(referenceCount - 1)
            }
        }
    }

    private val attributes: IntArray get() = intArrayOf(
            EGL_CONTEXT_CLIENT_VERSION, eglClientVersion,
            EGL10.EGL_NONE
    )


    fun asyncTask(name: String, event: (EGLContext, GL10) -> Unit)
    {
        object: Thread() {
            override fun run() {
                // Order matters here: the slave needs the master from createContext, the dummy
                // surface needs the stored config, and the context must be current before the
                // event uses its GL.
                val context= createSlaveContext()
                debug("asyncTask($name) : create slaveContext=$context")
                val surface = createDummySurface()
                try {
                    env.makeCurrent(surface, surface, context)
                    env.egl.eglWaitGL()
                    event(context, context.gl as GL10)
                }
                finally {
                    debug("asyncTask($name) : destroy slaveContext=$context, surface:$surface")
                    // Unbinding first lets the surface and context be destroyed. The final
                    // decrement may destroy the master: with one view and this task the count is
                    // 2, it drops to 1 when the view is released, and it reaches 0 here.
                    env.clearCurrent()
                    env.destroySurface(surface)
                    destroySlaveContext(context)
                }
            }
        }.let {
            it.name = name
            it.start()
        }
    }
    /**
     * Overrides run so the slave context is current on this thread before super.run starts the
     * looper. The context stays bound for every message handled and is released after the looper
     * quits or throws; exceptions are logged and rethrown.
     */
    fun createHandlerThread(name: String) = object: HandlerThread(name) {
        override fun run() {
            val context= createSlaveContext()
            debug("createHandlerThread($name) : create slaveContext=$context")
            val surface = createDummySurface()
            try {
                env.makeCurrent(surface, surface, context)
                env.egl.eglWaitGL()
                super.run()
            }
            catch (e: Throwable) {
                debug("createHandlerThread($name) : ${e.message ?: "unknown exception"}")
                throw e
            }
            finally {
                debug("createHandlerThread($name) : destroy slaveContext=$context, surface:$surface")
                env.clearCurrent()
                env.destroySurface(surface)
                destroySlaveContext(context)
            }
        }
    }

    override fun createContext(egl: EGL10, display: EGLDisplay, config: EGLConfig?): EGLContext {
        debug("createContext($egl, $display, $config)")

        return synchronized(lock) {
            if(this.config == null) {
                this.config = config
            }

            // A live master is reused and counted again; otherwise a new unshared context becomes
            // the master.
            masterContext.updateAndGetExt {
                if (it != null && it != EGL10.EGL_NO_CONTEXT) {
                    setReferenceCount(referenceCount + 1)
                    it
                } else createContextInternal()
            }
        }
    }
    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        debug("destroyContext($egl, $display, $context)")

        // Only decrements the count. The passed context is the shared master, which
        // setReferenceCount destroys once the count reaches zero.
        synchronized(lock) {
            setReferenceCount(referenceCount - 1)
        }
    }
    // Destroys the master context once no context refers to it any more.
    private fun setReferenceCount(value: Int)
    {
        debug("  masterContext referenceCount=$value")
        referenceCount = value
        if(0 == value) {
            masterContext.updateAndGetExt {
                if (it != null && it != EGL10.EGL_NO_CONTEXT) {
                    env.destroyContext(it)
                }
                EGL10.EGL_NO_CONTEXT
            }
            config = null

            debug("Destroy Master Context")
        }
    }

    companion object {
        private fun debug(it: String) {
            Log.d("MultiEGLContextFactory", it)
        }
    }
}
