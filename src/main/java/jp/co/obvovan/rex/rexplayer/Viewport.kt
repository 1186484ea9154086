/*
 * A rectangle whose defaults cover the whole unit area from the origin.
 */
package jp.co.obvovan.rex.rexplayer

data class Viewport(
    val x: Float = 0f,
    val y: Float = 0f,
    val width: Float = 1f,
    val height: Float = 1f,
)
