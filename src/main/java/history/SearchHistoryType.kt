/*
 * Which search a history list belongs to: the keyword search, the lyric search, or the song
 * search that adds songs to a playlist.
 */
package history

enum class SearchHistoryType {
    SEARCH,
    SEARCH_LYRIC,
    SEARCH_PLAYLIST,
}
