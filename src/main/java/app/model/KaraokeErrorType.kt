/*
 * Error that ended a karaoke session, reported back to the calling screen.
 */
package app.model

enum class KaraokeErrorType {
    NONE,
    REX_PLAYER_ERROR,
    DEVICE_ERROR,
    GET_FME_ERROR,
    RECORDING_COUNT_ERROR,
    SAVE_RECORDING_ERROR,
}
