/*
 * Directions out of the ranking board: its song header opens the song's detail.
 */
package app.nav

import androidx.navigation.NavDirections
import androidx.core.os.bundleOf
import jp.co.renbezo.karaokeplus.R

object RankingBoardFragmentDirections {
    @JvmStatic
    fun actionForSong(selSongNo: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_ranking_board_to_search_music_detail
        override val arguments = bundleOf("selSongNo" to selSongNo)
    }
}
