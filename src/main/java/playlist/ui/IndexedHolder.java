/*
 * The playlist edit screen's ItemTouchHelper callback (the fragment's PlaylistEditItemTouchCallback),
 * kept with the adapter it was built for: a row is dragged up or down, and a move swaps the two
 * songs in the adapter's list (the edit screen's songs) and tells the adapter. Rows are not swiped.
 */
package playlist.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;

public final class IndexedHolder extends ItemTouchHelper.Callback {
    public final PlaylistSongEditAdapter owner;

    public IndexedHolder(PlaylistSongEditAdapter playlistSongEditAdapter) {
        owner = playlistSongEditAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        Collections.swap(owner.items, from, to);
        owner.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
