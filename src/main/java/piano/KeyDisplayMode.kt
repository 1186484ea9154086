/*
 * What a piano keyboard highlights: a song's sound range at the set key (ValidRange), the user's
 * vocal range (PossibleKey) or all the voice range a song holds (SoundRangePossibleKey). Callers
 * name the first two SOUND_RANGE and VOCAL_RANGE.
 */
package piano

enum class KeyDisplayMode {
    ValidRange,
    PossibleKey,
    SoundRangePossibleKey;

    companion object {
        @JvmField val SOUND_RANGE = ValidRange
        @JvmField val VOCAL_RANGE = PossibleKey
    }
}
