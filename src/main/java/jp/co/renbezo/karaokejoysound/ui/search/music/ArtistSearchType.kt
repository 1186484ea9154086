/*
 * Song list of one artist. searchWord names the screen the list was opened from (for example
 * フリーワード or ジャンル) and picks the analytics screen; isBelongGenreWord tells whether the
 * search that led here carried a genre word.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import androidx.annotation.Keep
import jp.co.renbezo.karaokejoysound.ui.data.Artist
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ArtistSearchType(
    val artist: Artist,
    val searchWord: String,
    val isBelongGenreWord: Boolean,
) : SearchMusicListFragment.SearchType()
