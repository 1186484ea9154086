/*
 * Tempo choices of the song settings, from five steps slower to five faster, each with the label
 * the screens show; fromValue turns a stored tempo into its choice (±0 for an unknown one).
 */
package app.karaoke.model

enum class SongSetTempo(val tempo: Int, val label: String) {
    SLOW_5(-5, "-5"),
    SLOW_4(-4, "-4"),
    SLOW_3(-3, "-3"),
    SLOW_2(-2, "-2"),
    SLOW_1(-1, "-1"),
    NORMAL(0, "±0"),
    FAST_1(1, "+1"),
    FAST_2(2, "+2"),
    FAST_3(3, "+3"),
    FAST_4(4, "+4"),
    FAST_5(5, "+5");

    companion object {
        @JvmStatic
        fun fromValue(tempo: Int): SongSetTempo = entries.firstOrNull { it.tempo == tempo } ?: NORMAL
    }
}
