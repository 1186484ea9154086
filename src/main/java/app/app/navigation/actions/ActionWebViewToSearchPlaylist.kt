/*
 * From the web view to the search of a playlist named by its id. No destination of the app's
 * graphs lists its songs yet.
 */
package app.app.navigation.actions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

data class ActionWebViewToSearchPlaylist(val playlistId: String, val title: String?, val playlistItem: PlaylistItem?) : NavDirections {
    override val actionId: Int = R.id.action_web_view_to_search_playlist

    override val arguments: Bundle
        get() = bundleOf("playlistId" to playlistId, "title" to title, "playlistItem" to playlistItem)
}
