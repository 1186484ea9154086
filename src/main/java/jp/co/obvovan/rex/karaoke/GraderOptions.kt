/*
 * Options handed to the native grader as JSON: the random seed, the pitch extraction settings,
 * how grading sections are built from the lyrics, and whether raw pitch frames are reported to
 * Grader.IHandler.onPitch.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GraderOptions(
    var seed: Int = 0,
    var pitchExtraction: PitchExtractionOptions = PitchExtractionOptions(),
    var gradingSectionsBuild: GradingSectionsBuildOptions = GradingSectionsBuildOptions(),
    var notifyPitch: Boolean = false
)
