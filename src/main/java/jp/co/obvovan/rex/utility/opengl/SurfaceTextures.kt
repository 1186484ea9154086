/*
 * Manages a set of GL textures, each wrapped in a SurfaceTexture and a Surface, so that producers
 * can draw into the Surfaces and a GL renderer can sample the results. Call create on the GL
 * thread to allocate a set. Each frame, call update to latch new frames and then bindAll to attach
 * the textures to consecutive texture units; getMatrices supplies the matching transforms. Calling
 * create again, or calling release, swaps in the new set and frees the old one.
 */
package jp.co.obvovan.rex.utility.opengl

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix
import android.view.Surface

class SurfaceTextures {

    @Volatile
    var elements: List<Element> = listOf()
        private set
    var textures: IntArray = intArrayOf()
        private set

    /**
     * Texture names from glGenTextures are paired by index with the elements. onInit sees every
     * element before the set becomes visible through elements and textures.
     */
    fun create(count: Int, onInit: (Element) -> Unit = {}) {
        val textures = IntArray(count)
        GLES20.glGenTextures(count, textures, 0)

        val surfaceTextures = List(count, { i ->
            Element(SurfaceTexture(textures[i]), textures[i])
        }).toList()

        surfaceTextures.forEach { onInit(it) }

        reset(textures, surfaceTextures)
    }

    private fun reset(
            textures: IntArray = intArrayOf(),
            elements: List<Element> = listOf()) {

        // The old set is captured and replaced before it is released, so readers of the volatile
        // elements field never see a list whose surfaces have already been released.
        val prevTextures = this.textures
        val prevElements = this.elements

        this.textures = textures
        this.elements = elements


        prevElements.forEach { it.release() }
        if (prevTextures.isNotEmpty()) {
            GLES20.glDeleteTextures(prevTextures.size, prevTextures, 0)
        }
    }

    /**
     * unit is passed straight to glActiveTexture, so it must be a GL_TEXTUREn constant. For
     * example, GL_TEXTURE0 with two elements binds GL_TEXTURE0 and GL_TEXTURE1 and returns
     * GL_TEXTURE0 + 2, the next free unit.
     */
    fun bindAll(target: Int, firstTextureUnit: Int): Int {
        var unit = firstTextureUnit
        elements.forEach {
            GLES20.glActiveTexture(unit++)
            GLES20.glBindTexture(target, it.texture)
        }
        return unit
    }

    fun getMatrices(): Iterable<FloatArray> =
            elements.map { it.transMat }

    fun getSurfaces(): List<Surface> =
            elements.map { it.surface }

    fun isEmpty(): Boolean =
            textures.isEmpty()

    fun release() {
        reset()
    }

    fun update() {
        elements.forEach { it.update() }
    }

    /**
     * transMat is filled in place by update, so the arrays from getMatrices reflect later frames.
     * The matrix stays identity until the first frame is latched.
     */
    class Element(
            val surfaceTexture: SurfaceTexture,
            val texture: Int,
            val transMat: FloatArray = FloatArray(16)
    ) {
        val surface = Surface(surfaceTexture)

        @Volatile private var updated: Boolean = false

        init {
            Matrix.setIdentityM(transMat, 0)
            // The listener can fire on another thread, so it only raises the volatile flag. The GL
            // work is left to update.
            surfaceTexture.setOnFrameAvailableListener {
                updated = true
            }
        }

        fun release() {
            surface.release()
            surfaceTexture.release()
        }

        /**
         * This must run on the thread that owns the GL context. It latches at most one image per
         * call, and only after the listener has reported a new frame.
         */
        fun update() {
            if (updated) {
                updated = false
                surfaceTexture.updateTexImage()
                surfaceTexture.getTransformMatrix(transMat)
            }
        }
    }

}
