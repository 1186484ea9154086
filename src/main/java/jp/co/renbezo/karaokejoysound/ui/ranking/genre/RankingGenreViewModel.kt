/*
 * State of one ranking tab of the search home: the repository and the tab's local cache, both set
 * in onCreateView before anything reads them, the saved-state flags (IS_USED_DB, HIT_COUNT) that
 * let a recreated view restore its list, and the ranking response shown.
 */
package jp.co.renbezo.karaokejoysound.ui.ranking.genre

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.karaoke.model.SearchSongListResponse
import app.remote.RankingRepository
import music.MusicDbManager

class RankingGenreViewModel(val stateHandle: SavedStateHandle) : ViewModel() {

    lateinit var repository: RankingRepository

    lateinit var dbManager: MusicDbManager

    val uiState = MutableLiveData<SearchSongListResponse>()
}
