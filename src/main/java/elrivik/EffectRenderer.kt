/*
 * The plain form of the karaoke screen's effect renderers (GrowRenderer, KiraRenderer,
 * RadiationRenderer, MedalAnimRenderer) on their see-through GL surfaces: each frame clears the
 * surface to the colour that stands for the renderer's current state, transparent when it has
 * nothing to show.
 */
package elrivik

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

abstract class EffectRenderer(val context: Context) : GLSurfaceView.Renderer {

    /** The colour of the current state as ARGB; 0 draws nothing. */
    protected abstract fun stateColor(): Int

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {}

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        val color = stateColor()
        GLES20.glClearColor(
            (color shr 16 and 0xff) / 255f,
            (color shr 8 and 0xff) / 255f,
            (color and 0xff) / 255f,
            (color ushr 24) / 255f
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    }
}
