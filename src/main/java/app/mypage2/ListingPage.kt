/*
 * One state of the recordings list: whether it loaded or failed, how many recordings are saved and
 * the recorded songs. The empty default is the state before any load.
 */
package app.mypage2

import android.os.Parcelable
import app.karaoke.model.RecSong2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingPage(
    val isLoaded: Boolean = false,
    val isError: Boolean = false,
    val savedCount: Int = 0,
    val songs: List<RecSong2>? = null,
) : Parcelable
