/*
 * From the web view to the search of a group named by its id. No destination of the app's graphs
 * lists its songs yet.
 */
package app.app.navigation.actions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

data class ActionWebViewToSearchGroup(val id: String, val playlistItem: PlaylistItem?) : NavDirections {
    override val actionId: Int = R.id.action_web_view_to_search_group

    override val arguments: Bundle
        get() = bundleOf("id" to id, "playlistItem" to playlistItem)
}
