/*
 * What became of the karaoke screen's ad for the next song: it was not loaded when the user chose
 * to watch it (DialogActionLambda 1).
 */
package app.model

enum class AdState {
    NOT_LOADED,
}
