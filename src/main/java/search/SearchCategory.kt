/*
 * Tabs of the keyword search results, in tab order (the ordinal is the tab position and picks the
 * analytics label). Each tab has its title and the hit-count labels of its fixed header: one for a
 * keyword search and one, taking the genre name first, for a genre search without a keyword, and
 * the kind of word its song search asks the server for (key).
 */
package search

import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R

enum class SearchCategory(
    @StringRes val titleRes: Int,
    @StringRes val countFormat: Int,
    @StringRes val genreCountFormat: Int,
    val key: String,
) {
    ALL(R.string.search_category_all, R.string.search_result_count_song, R.string.search_result_genre_count_song, "compound"),
    SONG(R.string.search_category_song, R.string.search_result_count_song, R.string.search_result_genre_count_song, "song"),
    ARTIST(R.string.search_category_artist, R.string.search_result_count_artist, R.string.search_result_genre_count_artist, "artist"),
    TIE_UP(R.string.search_category_tie_up, R.string.search_result_count_tie_up, R.string.search_result_genre_count_tie_up, "tieup");

    /** The same labels under the names the artist and tie-up result lists use. */
    @get:StringRes
    val format: Int get() = countFormat

    @get:StringRes
    val genreFormat: Int get() = genreCountFormat

    companion object {
        /** The result pager's pages, in tab order. */
        @JvmField
        val pages: List<SearchCategory> = entries.toList()
    }
}
