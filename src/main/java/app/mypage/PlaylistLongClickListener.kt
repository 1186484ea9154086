/*
 * A long press on a my-page playlist row opens that playlist's menu (moved here out of the merged
 * LongClickHandler, where it was kind 1). The new-playlist row (id 0) gets no menu, but the press
 * is still consumed.
 */
package app.mypage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaylistLongClickListener(
    private val adapter: PlaylistAdapter,
    private val viewHolder: PlaylistItemViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val itemIndex = viewHolder.bindingAdapterPosition
        if (itemIndex == RecyclerView.NO_POSITION) return true
        val boundFragment = adapter.fragmentRef.fragment
        if (boundFragment.playlistItems[itemIndex].id != 0) {
            PlaylistFragment.showPlaylistMenu(boundFragment, boundFragment.playlistItems[itemIndex])
        }
        return true
    }
}
