/*
 * What the grader built from the criteria data: the whole-song criteria, the grading sections built
 * from the lyrics and the phrases graded one by one, read from JSON where unknown fields are
 * skipped, with equals and hashCode handling the arrays by content.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GraderInfo(
    val criteria: Array<GraderCriteria> = arrayOf(),
    val gradingSections: Array<GradingSection> = arrayOf(),
    val gradingPhrases: Array<GradingPhrase> = arrayOf(),
) {
    /** The time span (head to tail, in seconds) of each grading section. */
    val timeRange: List<ClosedFloatingPointRange<Double>>
        get() = gradingSections.map { it.head..it.tail }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GraderInfo

        if (!criteria.contentEquals(other.criteria)) return false
        if (!gradingSections.contentEquals(other.gradingSections)) return false
        if (!gradingPhrases.contentEquals(other.gradingPhrases)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = criteria.contentHashCode()
        result = 31 * result + gradingSections.contentHashCode()
        result = 31 * result + gradingPhrases.contentHashCode()
        return result
    }
}
