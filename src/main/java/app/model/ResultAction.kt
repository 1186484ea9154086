/*
 * Buttons a karaoke result dialog can offer, passed to it as the Serializable list "BUTTONS" and
 * reported back through ActionCallback.onAction.
 */
package app.model

enum class ResultAction {
    NEXT_SONG,
    NEXT_SONG_WITHOUT_SAVE,
    FINISH,
    FINISH_WITHOUT_SAVE,
    FINISH_CONTINUOUS,
    FINISH_CONTINUOUS_WITHOUT_SAVE,
    CANCEL,
    SAVE_SONG,
    SAVE_FINISH,
    SHOW_RESULT,
    REPLAY,
}
