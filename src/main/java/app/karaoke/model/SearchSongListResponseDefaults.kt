/*
 * Builds a SearchSongListResponse with named, defaulted arguments (no error, list not updated,
 * no hits, scroll position 0, empty song list), as Kotlin callers write it; the Java class only
 * has the positional and mask constructors.
 */
package app.karaoke.model

import jp.co.renbezo.karaokejoysound.ui.data.Song

fun SearchSongListResponse(
    isError: Boolean = false,
    isListUpdated: Boolean = false,
    hitCount: Int = 0,
    scrollToPosition: Int = 0,
    songList: List<Song> = emptyList(),
): SearchSongListResponse = SearchSongListResponse(isError, isListUpdated, hitCount, scrollToPosition, songList as List<*>)
