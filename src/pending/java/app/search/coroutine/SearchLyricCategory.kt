/*
 * Tabs of the lyric search screen, in tab order (the ordinal is the tab position), each with the
 * title shown on its tab.
 */
package app.search.coroutine

import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R

enum class SearchLyricCategory(@StringRes val titleRes: Int) {
    POPULAR(R.string.search_lyric_category_popular),
    NEW_ARRIVALS(R.string.search_lyric_category_new_arrivals),
}
