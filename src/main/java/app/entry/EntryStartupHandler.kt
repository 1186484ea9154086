/*
 * Navigates to the startup screen with the delivered screen type and title. When take() returns
 * null, there is no navigation.
 */
package app.entry

import jp.co.renbezo.karaokejoysound.ui.entry.EntryFragment
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment
import androidx.navigation.fragment.findNavController
import app.playback.OneShotValue

class EntryStartupHandler(
    private val fragment: EntryFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as OneShotValue<Pair<StartupFragment.ScreenType, String>>).take()?.let { (screenType, title) ->
            fragment.findNavController().navigate(ActionEntryToStartup(screenType, title))
        }
    }
}
