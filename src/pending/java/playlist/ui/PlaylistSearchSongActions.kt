/*
 * Reacts to observed values for the search fragment's bonus time, branching on the index fixed at
 * construction. Index 0 takes a CustomerType and maps its ordinal through LicenseSwitchMap. Only
 * mapped values 1 or 2 fetch bonus time, keyed by bonusKey. Any other index takes a Long, shows
 * it, and hides the display when it is null.
 */
package playlist.ui

import app.countdown.MyPageViewModel
import app.karaoke.model.CustomerType
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment

class PlaylistSearchSongActions(
    private val fragment: PlaylistSearchSongFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A missing customer type falls through to hiding the bonus time
                val index = (value as CustomerType?)?.let {
                    LicenseSwitchMap.customerTypeIndices[it.ordinal]
                } ?: -1
                if (index != 1 && index != 2) {
                    fragment.bonusTime.hide()
                } else {
                    val viewModel = fragment.bonusViewModel.value as MyPageViewModel
                    val key = fragment.bonusKey()
                    viewModel.fetchBonusTime(key)
                }
            }
            else -> (value as Long?)?.let {
                fragment.bonusTime.show((value as Long))
            } ?: run {
                fragment.bonusTime.hide()
            }
        }
    }
}
