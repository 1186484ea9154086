/*
 * Singing techniques the grader detects and reports through Grader.IHandler.onDetect.
 */
package jp.co.obvovan.rex.karaoke

public enum class GraderDetectType {
    VIBRATO,
    SHAKURI,
    KOBUSHI,
}
