/*
 * Navigation to the song detail screen from any screen of the main activity: the global action
 * action_main_to_search_music_detail with the song's selSongNo (and a song link's key) as its arguments.
 */
package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.renbezo.karaokeplus.R

object NavActions {
    fun searchMusicDetail(selSongNo: String, key: String? = null): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_main_to_search_music_detail
        override val arguments = bundleOf("selSongNo" to selSongNo, "key" to key)
    }
}
