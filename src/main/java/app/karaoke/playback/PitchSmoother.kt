/*
 * What the session keeps of the song's grading sections for smoothing the sung pitch: the sections
 * and their time spans, set by the grader listener when the player is ready.
 */
package app.karaoke.playback

import jp.co.obvovan.rex.karaoke.GradingSection

class PitchSmoother {
    var sections: Array<GradingSection> = arrayOf()
    var scores: List<ClosedFloatingPointRange<Double>> = emptyList()
}
