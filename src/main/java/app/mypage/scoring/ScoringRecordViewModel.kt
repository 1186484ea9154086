/*
 * State of the scoring records page: the last page of records fetched (state), and in the saved
 * state handle the medal counts, the sort order and the selected medal tab, so they outlive the
 * page's view.
 */
package app.mypage.scoring

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ScoringRecordViewModel(val handle: SavedStateHandle) : ViewModel() {
    val state = MutableLiveData<RankedSongs>()

    /** The tab saved by the tab listener, ALL until one is chosen. */
    fun selectedTab(): ScoringRecordTab = handle.get<ScoringRecordTab>("SELECTED_TAB") ?: ScoringRecordTab.ALL
}
