/*
 * Wraps one EGL config together with the EGL object and display it came from, so its attributes
 * can be read as properties or by index, and contexts and pbuffer surfaces can be created from it.
 * Every read and create call is handed to EglEnv, which makes the actual EGL call.
 */
package jp.co.obvovan.rex.utility.opengl

import android.opengl.EGL14
import android.opengl.EGL15
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

data class EglConfigEx(
    val env: EglEnv,
    val config: EGLConfig
) {
    constructor(egl: EGL10, display: EGLDisplay, config: EGLConfig) : this(EglEnv(egl, display), config)

    /**
     * Each access queries EGL again and caches nothing, so every getter below costs one
     * eglGetConfigAttrib call.
     */
    operator fun get(attribute: Int): Int = env.getConfigAttrib(config, attribute)
    operator fun get(vararg attrs: Int): List<Int> {
        return env.getConfigAttribs(config, *attrs)
    }

    /**
     * Tests the bit for the requested OpenGL ES major version in EGL_RENDERABLE_TYPE. For example,
     * a renderable type of 0x45 gives true for 1, 2 and 3, while 0x4 gives true only for 2. Any
     * other version number yields false.
     */
    fun abailableGlesVersion(version: Int) =
            when (version) {
                1 -> renderableType and EGL14.EGL_OPENGL_ES_BIT != 0
                2 -> gles2IsAbailable
                3 -> gles3IsAbailable
                else -> false
            }

    fun createContext(
            sharedContext: EGLContext,
            attribList: IntArray
    ): EGLContext = env.createContext(config, sharedContext, attribList)

    fun createPBufferSurface(vararg attribList: Int): EGLSurface {
        return env.createPBufferSurface(config, attribList)
    }

    val alphaSize get() = this[EGL10.EGL_ALPHA_SIZE]
    val blueSize get() = this[EGL10.EGL_BLUE_SIZE]
    val bufferSize get() = this[EGL10.EGL_BUFFER_SIZE]
    val depthSize get() = this[EGL10.EGL_DEPTH_SIZE]
    val gles2IsAbailable get() = renderableType and EGL14.EGL_OPENGL_ES2_BIT != 0
    val gles3IsAbailable get() = renderableType and EGL15.EGL_OPENGL_ES3_BIT != 0
    val greenSize get() = this[EGL10.EGL_GREEN_SIZE]
    val maxPBufferHeight get() = this[EGL10.EGL_MAX_PBUFFER_HEIGHT]
    val maxPBufferPixels get() = this[EGL10.EGL_MAX_PBUFFER_PIXELS]
    val maxPBufferWidth get() = this[EGL10.EGL_MAX_PBUFFER_WIDTH]
    val redSize get() = this[EGL10.EGL_RED_SIZE]
    val renderableType get() = this[EGL10.EGL_RENDERABLE_TYPE]
    val samples get() = this[EGL10.EGL_SAMPLES]
    val stencilSize get() = this[EGL10.EGL_STENCIL_SIZE]
}
