/*
 * Sorts recording rows newest first by parsing each row's date string with a minute-precision
 * pattern. invoke forwards to compareDates so an instance can serve as a two-argument function,
 * and the companion keeps two ready-made instances.
 */
package app.remote

import app.recording.RecListInfo
import java.text.SimpleDateFormat

/**
 * Orders two rows by their date string ("." separators are read as "/"), newer first.
 */
class ReleaseDateComparator(
    /** Tells the two shared instances apart; both compare the same way. */
    val kind: Int,
) : Function2<RecListInfo, RecListInfo, Int> {

    override fun invoke(p1: RecListInfo, p2: RecListInfo): Int = compareDates(p1, p2)

    /** Returns 1 when [lhs] is older than [rhs], -1 when newer; 0 when equal or a date is missing. */
    fun compareDates(lhs: RecListInfo, rhs: RecListInfo): Int = when (kind) {
        0 -> {
            // Each call builds its own SimpleDateFormat, and text that doesn't match the pattern
            // makes parse throw ParseException out of the comparator.
            val lhsDate = SimpleDateFormat("yyyy/MM/dd HH:mm")
                .parse(lhs.createdDate.replace(".", "/"))
            val rhsDate = SimpleDateFormat("yyyy/MM/dd HH:mm")
                .parse(rhs.createdDate.replace(".", "/"))
            // Equal timestamps compare as 0, so an equal pair yields 0 in either
            // order.
            if (lhsDate == null || rhsDate == null) 0 else rhsDate.compareTo(lhsDate)
        }
        else -> {
            val lhsDate = SimpleDateFormat("yyyy/MM/dd HH:mm")
                .parse(lhs.createdDate.replace(".", "/"))
            val rhsDate = SimpleDateFormat("yyyy/MM/dd HH:mm")
                .parse(rhs.createdDate.replace(".", "/"))
            if (lhsDate == null || rhsDate == null) 0 else rhsDate.compareTo(lhsDate)
        }
    }

    companion object {
        @JvmField
        val descending: ReleaseDateComparator = ReleaseDateComparator(0)

        @JvmField
        val descendingAlt: ReleaseDateComparator = ReleaseDateComparator(1)
    }
}
