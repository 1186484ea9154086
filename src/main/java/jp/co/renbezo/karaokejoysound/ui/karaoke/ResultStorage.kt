/*
 * What the score result keeps about the song it shows beside the score: the size of the song's
 * video (0 x 0 while the song has none) and whether the song is one of the six-music songs. Nothing
 * in the app sets them yet, so they keep these values.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke

import android.util.Size

object ResultStorage {
    @JvmField var videoSize: Size = Size(0, 0)
    @JvmField var isSixMusic: Boolean = false
}
