/*
 * What a piano keyboard highlights: the user's vocal range or the sound range of a song.
 */
package piano

enum class KeyDisplayMode {
    VOCAL_RANGE,
    SOUND_RANGE,
}
