/*
 * Where a keyword search was started, as the analytics searchSource parameter names it (value);
 * record keeps a word searched there in its search history (SearchHistoryType.SEARCH).
 */
package app.karaoke.model

import android.content.Context
import history.SearchHistoryType

enum class SearchSource(val value: String, private val history: SearchHistoryType) {
    HOME("ホーム", SearchHistoryType.SEARCH);

    fun record(context: Context, word: String) = history.saveHistory(context, word)
}
