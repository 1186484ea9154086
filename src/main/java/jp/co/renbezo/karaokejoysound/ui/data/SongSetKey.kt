/*
 * Key-change choices from six flats to six sharps, each pairing its signed offset with its display
 * label; for example, FLAT_2 carries -2 and "♭2".
 */
package jp.co.renbezo.karaokejoysound.ui.data

import androidx.annotation.Keep

@Keep
enum class SongSetKey(
    val key: Int,
    val keyName: String
) {
    NORMAL(0, "±0"),
    SHAPE_1(1, "♯1"),
    SHAPE_2(2, "♯2"),
    SHAPE_3(3, "♯3"),
    SHAPE_4(4, "♯4"),
    SHAPE_5(5, "♯5"),
    SHAPE_6(6, "♯6"),
    FLAT_1(-1, "♭1"),
    FLAT_2(-2, "♭2"),
    FLAT_3(-3, "♭3"),
    FLAT_4(-4, "♭4"),
    FLAT_5(-5, "♭5"),
    FLAT_6(-6, "♭6");

    companion object
}
