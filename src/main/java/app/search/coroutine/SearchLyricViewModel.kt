/*
 * State of one lyric search results tab: the saved-state flags that let a recreated view restore
 * its list (IS_USED_DB, HIT_COUNT, SCROLL_TO_POSITION), the tab's local cache, and the list
 * response that searchLauncher posts.
 */
package app.search.coroutine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.karaoke.model.SearchSongListResponse

class SearchLyricViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** Set in onCreateView, before anything reads it. */
    lateinit var dbManager: SearchLyricDbManager

    val liveData = MutableLiveData<SearchSongListResponse>()
}
