/*
 * Date and count formatting shared by the screens: the server sends times as
 * "yyyy-MM-dd'T'HH:mm:ssX" strings, lists show them as dates, and analytics gets them as
 * "yyyy/MM/dd HH:mm". Unparseable input gives null rather than an exception.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ssX"
    private const val DISPLAY_PATTERN = "yyyy/MM/dd HH:mm"

    /** Rewrites a date string from one pattern to another, or gives null when it does not parse. */
    @JvmStatic
    fun format(date: String, inPattern: String, outPattern: String): String? {
        val parsed = parse(date, inPattern) ?: return null
        return SimpleDateFormat(outPattern, Locale.getDefault()).format(parsed)
    }

    /** Parses the text with the pattern, or gives null when it does not parse. */
    @JvmStatic
    fun parse(text: String, pattern: String): Date? =
        try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            null
        }

    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat(DISPLAY_PATTERN, Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDate(millis: Long): String = format(Date(millis))

    /**
     * Milliseconds from current to end, both server times; null when either does not parse. The
     * result is negative when end has passed.
     */
    @JvmStatic
    fun diffMillis(current: String, end: String): Long? {
        val from = parse(current, SERVER_PATTERN) ?: return null
        val to = parse(end, SERVER_PATTERN) ?: return null
        return to.time - from.time
    }

    /** A score with its three decimals, e.g. 87.5 becomes "87.500", or rounded to a whole number. */
    @JvmStatic
    fun formatScore(score: Float, withDecimals: Boolean): String =
        if (withDecimals) String.format(Locale.US, "%.3f", score) else String.format(Locale.US, "%.0f", score)

    /** A rank with grouping separators, as counts are shown. */
    @JvmStatic
    fun formatRank(rank: Int): String = format(rank)

    /** A count with grouping separators, e.g. 12345 becomes "12,345". */
    @JvmStatic
    fun format(count: Int): String = String.format("%,d", count)
}
