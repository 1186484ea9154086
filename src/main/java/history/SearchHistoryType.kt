/*
 * Which search a history list belongs to: the keyword search, the lyric search, or the song
 * search that adds songs to a playlist. Each keeps its own words in the app's preferences, newest
 * first, a word searched again moving to the top.
 */
package history

import android.content.Context
import org.json.JSONArray

enum class SearchHistoryType {
    SEARCH,
    SEARCH_LYRIC,
    SEARCH_PLAYLIST;

    /** The fragment-result key under which this history's overlay reports a picked word. */
    val requestKey: String get() = "HISTORY_RESULT_REQUEST_KEY_FOR_$name"

    /** The bundle key under which that word comes, as an app.karaoke.model.History. */
    val resultKey: String get() = "HISTORY_RESULT_BUNDLE_KEY_FOR_$name"

    fun loadHistory(context: Context): List<String> {
        val json = prefs(context).getString(name, null) ?: return emptyList()
        val words = JSONArray(json)
        return List(words.length()) { words.getString(it) }
    }

    fun saveHistory(context: Context, word: String) {
        val words = listOf(word) + loadHistory(context).filter { it != word }
        prefs(context).edit().putString(name, JSONArray(words).toString()).apply()
    }

    fun clearHistory(context: Context) {
        prefs(context).edit().remove(name).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
}
