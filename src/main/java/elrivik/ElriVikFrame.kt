/*
 * The piano roll's scroll position and start/end flags as they stood at one grading section of a
 * replay.
 */
package elrivik

data class ElriVikFrame(val scrollX: Float, val scrollY: Float, val hasStart: Boolean, val hasEnd: Boolean)
