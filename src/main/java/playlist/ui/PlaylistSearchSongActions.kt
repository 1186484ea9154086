/*
 * Reacts to observed values for the search fragment's bonus time, branching on the index fixed at
 * construction. Index 0 takes a CustomerType and maps its ordinal through LicenseSwitchMap. Only
 * mapped values 1 or 2 fetch bonus time. Any other index takes a Long, shows
 * it, and hides the display when it is null.
 */
package playlist.ui

import androidx.lifecycle.Observer
import app.karaoke.model.CustomerType
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment

class PlaylistSearchSongActions(
    private val fragment: PlaylistSearchSongFragment,
    private val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A missing customer type falls through to hiding the bonus time
                val index = (value as CustomerType?)?.let {
                    LicenseSwitchMap.`$SwitchMap$app$karaoke$model$LicenseType`[it.ordinal]
                } ?: -1
                if (index != 1 && index != 2) {
                    fragment.bonusTime.hide()
                } else {
                    fragment.bonusViewModel.refresh(fragment.bonusTimeRepository())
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
