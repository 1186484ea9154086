/*
 * A score as the screens print it: three decimals when detailed, one otherwise (85.5).
 */
package format

fun Float.formatScore(detailed: Boolean): String = String.format(if (detailed) "%.3f" else "%.1f", this)
