/*
 * Song list of one group artist. searchWord and isBelongGenreWord mean the same as in
 * ArtistSearchType.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import androidx.annotation.Keep
import jp.co.renbezo.karaokejoysound.ui.data.GroupArtist
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GroupArtistSearchType(
    val groupArtist: GroupArtist,
    val searchWord: String,
    val isBelongGenreWord: Boolean,
) : SearchMusicListFragment.SearchType()
