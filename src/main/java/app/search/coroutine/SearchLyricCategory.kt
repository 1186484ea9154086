/*
 * Tabs of the lyric search screen, in tab order (the ordinal is the tab position), each with the
 * title shown on its tab and the sort key (type) its lyric search sends.
 */
package app.search.coroutine

import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R
import search.SearchFilter

enum class SearchLyricCategory(@StringRes val titleRes: Int, val type: SearchFilter) {
    POPULAR(R.string.search_lyric_category_popular, SearchFilter.POPULAR),
    NEW_ARRIVALS(R.string.search_lyric_category_new_arrivals, SearchFilter.NEW),
}
