/*
 * Renderer of RadiationView on the karaoke screen, in its plain form (see EffectRenderer): nothing sets
 * an effect on it, so it keeps its surface transparent.
 */
package elrivik

import android.content.Context

class RadiationRenderer(context: Context) : EffectRenderer(context) {
    override fun stateColor(): Int = 0
}
