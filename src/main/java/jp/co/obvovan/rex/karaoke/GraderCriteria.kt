/*
 * One grading criterion of a phrase: the notes (as morae) the singer is graded against, read from
 * JSON where unknown fields are skipped, with equals and hashCode handling the array by content.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GraderCriteria(
    val notes: Array<Mora> = arrayOf(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GraderCriteria

        return notes.contentEquals(other.notes)
    }

    override fun hashCode(): Int {
        return notes.contentHashCode()
    }
}
