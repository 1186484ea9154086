/*
 * How a karaoke session hands back to KaraokeActivity.onKaraokeResult: go back to the screen
 * underneath, open the score result, or start the recorded take again as a replay.
 */
package karaokestate

enum class ResultAction {
    BACK,
    SCORE,
    REPLAY,
}
