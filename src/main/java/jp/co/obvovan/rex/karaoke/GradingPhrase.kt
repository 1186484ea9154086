/*
 * Groups grading criteria with a lyric text span from head to tail, read from JSON where unknown
 * fields are skipped, with equals and hashCode handling the array by content.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GradingPhrase(
    val criteria:Array<GraderCriteria> = arrayOf(),
    val head:Double = 0.0,
    val tail:Double = 0.0,
    val text:String = "",
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GradingPhrase

        // Each pair of criteria elements is compared with its own equals, in order, so the same
        // criteria in a different order are not equal.
        if (!criteria.contentEquals(other.criteria)) return false
        if (head != other.head) return false
        if (tail != other.tail) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = criteria.contentHashCode()
        result = 31 * result + head.hashCode()
        result = 31 * result + tail.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }
}
