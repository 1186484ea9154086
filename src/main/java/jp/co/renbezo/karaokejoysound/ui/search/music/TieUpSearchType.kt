/*
 * Song list of one tie-up (programme). searchWord and isBelongGenreWord mean the same as in
 * ArtistSearchType.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import androidx.annotation.Keep
import jp.co.renbezo.karaokejoysound.ui.data.TieUp
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TieUpSearchType(
    val tieUp: TieUp,
    val searchWord: String,
    val isBelongGenreWord: Boolean,
) : SearchMusicListFragment.SearchType()
