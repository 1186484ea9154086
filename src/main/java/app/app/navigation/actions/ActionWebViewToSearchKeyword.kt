/*
 * From the web view to the keyword search's result pager for [keyword], as a jkr://search_keyword
 * link in a page asks.
 */
package app.app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.core.os.bundleOf
import jp.co.renbezo.karaokeplus.R
import search.KeywordSearch

data class ActionWebViewToSearchKeyword(val keyword: String) : NavDirections {
    override val actionId: Int = R.id.action_web_view_to_search_keyword

    override val arguments: Bundle
        get() = bundleOf("SEARCH_RESULT_TYPE_BUNDLE_KEY" to KeywordSearch(keyword))
}
