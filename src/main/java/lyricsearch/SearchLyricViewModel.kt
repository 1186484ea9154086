/*
 * State of the lyric search screen. Only the saved state is kept here: SEARCH_WORD holds the word
 * last searched (null before any search), so a recreated view can run it again.
 */
package lyricsearch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SearchLyricViewModel(val state: SavedStateHandle) : ViewModel()
