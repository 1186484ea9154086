/*
 * The twelve notes of an octave as the piano image shows them, for PianoKeyRenderer: findNote
 * gives a key number's note (key % 12, MIDI numbering, so 60 is C4), and the display positions
 * give the x of a key's left or right edge on a piano of the given width. The piano image shows
 * the five octaves from C2 (36) to B6 (95), 35 white keys; a key outside them has no position. A
 * black key is a narrow band centred on the line between its two white keys.
 */
package piano

import jp.co.renbezo.karaokeplus.R

enum class PianoKeyNote(private val whiteIndex: Int, private val isBlack: Boolean) {
    C(0, false), C_SHARP(0, true), D(1, false), D_SHARP(1, true), E(2, false), F(3, false),
    F_SHARP(3, true), G(4, false), G_SHARP(4, true), A(5, false), A_SHARP(5, true), B(6, false);

    /** The end marks of each display mode, one shape for every note. */
    val soundRangeDrawableRes: Int get() = R.drawable.img_piano_note_sound_range
    val possibleKeyDrawableRes: Int get() = R.drawable.img_piano_note_possible_key
    val allVoiceRangeDrawableRes: Int get() = R.drawable.img_piano_note_all_voice_range

    fun getDisplayPosForLowKey(key: Int, width: Int): Float? =
        keyLeft(key, width)

    fun getDisplayPosForHighKey(key: Int, width: Int): Float? =
        keyLeft(key, width)?.let { it + keyWidth(width) }

    private fun keyWidth(width: Int): Float =
        if (isBlack) width / WHITE_KEYS * BLACK_WIDTH else width / WHITE_KEYS

    /** For example, 60 (C4) on a 350-wide piano is white key 14 and starts at 140. */
    private fun keyLeft(key: Int, width: Int): Float? {
        val octave = key / 12 - LOWEST_OCTAVE
        if (octave !in 0 until OCTAVES) return null
        val whiteWidth = width / WHITE_KEYS
        val whiteLeft = (octave * 7 + whiteIndex) * whiteWidth
        return if (isBlack) whiteLeft + whiteWidth - keyWidth(width) / 2 else whiteLeft
    }

    companion object {
        private const val LOWEST_OCTAVE = 3
        private const val OCTAVES = 5
        private const val WHITE_KEYS = OCTAVES * 7f
        private const val BLACK_WIDTH = 0.6f

        @JvmStatic
        fun findNote(key: Int): PianoKeyNote? = if (key < 0) null else entries[key % 12]
    }
}
