/*
 * Renderer of the score result's MedalAnimView, in its plain form (see EffectRenderer): it keeps
 * the medal it was given (setMedal by the score result, show when the medal's sound plays) and
 * fills the surface with that medal's colour, in the order bronze, silver, gold, rainbow, none.
 */
package elrivik

import android.content.Context

class MedalAnimRenderer(context: Context) : EffectRenderer(context) {
    @Volatile
    var medal: Int = MEDAL_COLORS.size - 1

    @Volatile
    var animate: Boolean = false

    fun setMedal(index: Int, animate: Boolean) {
        medal = index
        this.animate = animate
    }

    fun show(index: Int, animate: Boolean) = setMedal(index, animate)

    override fun stateColor(): Int = MEDAL_COLORS.getOrElse(medal) { 0 }

    companion object {
        /** bronze, silver, gold, rainbow (violet), none */
        private val MEDAL_COLORS = intArrayOf(
            0xFFB0703A.toInt(), 0xFFC0C0C8.toInt(), 0xFFE6B422.toInt(), 0xFF8E44D8.toInt(), 0,
        )
    }
}
