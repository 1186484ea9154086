/*
 * Guide playback choice for a song: none, melody or vocal.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import androidx.annotation.Keep

@Keep
enum class SongSetGuide {
    NOTHING, MELODY, VOCAL
}
