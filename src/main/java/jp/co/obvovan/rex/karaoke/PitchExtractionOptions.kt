/*
 * Deserializable pitch-extraction settings, defaulting to mono at 48 kHz, a 60–900 Hz band and a
 * -120 dBFS floor.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
@JsonIgnoreProperties(ignoreUnknown = true)
data class PitchExtractionOptions(
    var channelCount: Int = 1,
    var sampleRate: Double = 48000.0,
    var minFrequency: Double = 60.0,
    var maxFrequency: Double = 900.0,
    var minDbfs: Double = -120.0
)
