/*
 * The grader's current result, read from JSON where unknown fields are skipped.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GraderResult(
    val total: GraderTotalScore = GraderTotalScore(),
)
