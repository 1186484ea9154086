/*
 * State of the lyric search result pager: the page shown (kept in step with swipes and tab
 * changes) and the last word searched, which the pages observe to run their own search.
 */
package searchpager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchPagerViewModel : ViewModel() {

    val page = MutableLiveData(0)

    val searchWord = MutableLiveData<String>()

    fun gotoPage(position: Int) {
        if (page.value != position) {
            page.value = position
        }
    }

    fun search(query: String) {
        searchWord.value = query
    }
}
