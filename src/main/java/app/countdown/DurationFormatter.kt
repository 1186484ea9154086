/*
 * One part of CountdownView's remaining-time text: the count followed by its unit, or empty when
 * the count is zero, so that part is left out.
 */
package app.countdown

object DurationFormatter {
    fun format(value: Long, unit: String): String = if (value > 0) "$value$unit" else ""
}
