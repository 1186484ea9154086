/*
 * A long press on a playlist song row opens that song's menu (moved here out of the merged
 * LongClickHandler, where it was its last kind); the press is always consumed.
 */
package playlist.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaylistSongLongClickListener(
    private val adapter: PlaylistSongAdapter,
    private val viewHolder: PlaylistSongViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return true
        adapter.listener.showItemMenu(viewHolder.bindingAdapterPosition)
        return true
    }
}
