/*
 * Outcome of saving a karaoke recording, handed back to the song detail screen. The order is
 * fixed by the generated switch map, which reads ordinals 0 to 4.
 */
package app.model

enum class SaveResult {
    NONE,
    SUCCESS_WITH_SAVE,
    SUCCESS_WITHOUT_SAVE,
    CANCEL,
    ERROR,
}
