/*
 * State that the search result pages share through their base SearchPlaylistFragment: the saved
 * state holding the chosen sort (SORT_SPINNER_ITEM), which every page request reads.
 */
package search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ErrorInfo(val savedState: SavedStateHandle) : ViewModel()
