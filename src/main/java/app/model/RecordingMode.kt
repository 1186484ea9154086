/*
 * Which action sheet the karaoke screen shows when a session stops: while recording, while
 * replaying a take, after scoring, or when playing back a saved recording.
 */
package app.model

enum class RecordingMode {
    RECORDING,
    REPLAY,
    RATING,
    HISTORY,
}
