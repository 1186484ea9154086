/*
 * Background and lyrics viewports for portrait and landscape, each defaulting to the full area.
 */
package jp.co.obvovan.rex.rexplayer

data class ViewportSettings(
    val portraitBackground: Viewport = Viewport(),
    val portraitLyrics: Viewport = Viewport(),
    val landscapeBackground: Viewport = Viewport(),
    val landscapeLyrics: Viewport = Viewport(),
)
