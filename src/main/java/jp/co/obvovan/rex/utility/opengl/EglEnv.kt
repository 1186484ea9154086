/*
 * Pairs an EGL10 instance with one display and turns the out-parameter arrays of the EGL10 API
 * into plain return values. Config lookups use two passes: the first asks for the count and the
 * second fills an array of that size. Context, surface and current-state calls simply pass the
 * stored display along.
 */
package jp.co.obvovan.rex.utility.opengl

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

data class EglEnv(
    val egl: EGL10,
    val display: EGLDisplay
) {
    constructor(egl: EGL10) : this(egl, egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY))
    /**
     * Uses the process-wide EGL and its default display. The display is not initialized here, so
     * initialize is still needed.
     */
    constructor() : this(EGLContext.getEGL() as EGL10)

    fun chooseConfig(
            vararg attribList: Int
    ): Array<EGLConfig> {
        val numConfigs = intArrayOf(0)
        // This first pass, with a null array, only fills numConfigs with the number of matching
        // configs.
        egl.eglChooseConfig(display, attribList, null, 0, numConfigs)
        val length = numConfigs[0]
        val configs = arrayOfNulls<EGLConfig>(length)

        egl.eglChooseConfig(display, attribList, configs, length, numConfigs)
        // Throws if EGL filled fewer slots than it reported. With no match, the result is an empty
        // array.
        return configs.requireNoNulls()
    }

    fun clearCurrent() = makeCurrent(EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)

    fun createContext(
            config: EGLConfig,
            sharedContext: EGLContext,
            attribList: IntArray
    ): EGLContext = egl.eglCreateContext(display, config, sharedContext, attribList)

    fun createPBufferSurface(config: EGLConfig, attribList: IntArray): EGLSurface
            = egl.eglCreatePbufferSurface(display, config, attribList)

    fun destroyContext(context: EGLContext?) = egl.eglDestroyContext(display, context)
    fun destroySurface(surface: EGLSurface?) = egl.eglDestroySurface(display, surface)

    fun getConfigAttrib(config: EGLConfig?, attribute: Int): Int {
        // The boolean result of the query is ignored, so the caller gets whatever is left in the
        // array, which starts at 0.
        val value = intArrayOf(0)
        egl.eglGetConfigAttrib(display,config, attribute, value)
        return value[0]
    }
    fun getConfigAttribs(config: EGLConfig?, vararg attributes: Int): List<Int> {
        // One scratch array is reused for every attribute, and the results keep the order of
        // attributes.
        val value = intArrayOf(0)
        return attributes.fold(ArrayList<Int>(attributes.size)) { r, attr ->
            egl.eglGetConfigAttrib(display, config, attr, value)
            r.add(value[0])
            r
        }
    }

    fun getConfigExes() = getConfigs().asSequence().map { EglConfigEx(this, it) }

    fun getConfigs(): Array<EGLConfig> {
        val numConfig = intArrayOf(0)
        egl.eglGetConfigs(display, null, 0, numConfig)
        val length = numConfig[0]
        val configs = arrayOfNulls<EGLConfig>(length)

        egl.eglGetConfigs(display, configs, length, numConfig)
        return configs.requireNoNulls()
    }


    /**
     * Returns the EGL version as [major, minor], left at [0, 0] if eglInitialize does not write
     * it.
     */
    fun initialize(): IntArray {
        val version = intArrayOf(0, 0)
        egl.eglInitialize(display, version)

        return version
    }

    fun makeCurrent(draw: EGLSurface?, read: EGLSurface?, context: EGLContext?) =
            egl.eglMakeCurrent(display, draw, read, context)

    fun terminate() = egl.eglTerminate(display)
}
