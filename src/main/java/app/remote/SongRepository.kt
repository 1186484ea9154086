/*
 * The song search side of the server, as the screens hold it. SuggestRepository is the
 * implementation; its search requests are reached through the SuggestRepository helpers, and the
 * one request on this interface is the keyword suggestion list.
 */
package app.remote

interface SongRepository {
    suspend fun fetchSuggestList(keyword: String): List<String>?
}
