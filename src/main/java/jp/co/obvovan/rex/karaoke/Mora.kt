/*
 * Holds one timed note, read from JSON where unknown fields are skipped.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Mora(
    val time: Double = .0,
    val duration: Double = .0,
    val note: Int = 0,
    val flag: Int = 0
){
    /**
     * For example, time 1.5 and duration 0.25 give an end time of 1.75.
     */
    fun endTime():Double{
        return time + duration
    }
}
