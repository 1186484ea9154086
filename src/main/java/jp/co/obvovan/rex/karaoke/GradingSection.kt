/*
 * Holds a lyric text span from head to tail, read from JSON.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GradingSection(
    val head:Double = 0.0,
    val tail:Double = 0.0,
    val text:String = ""
)
