/*
 * Routes clicks on a playlist song row. Mode 0 starts playback of the clicked song through the
 * fragment; any other mode passes the row position to the adapter's menu handler. The position
 * comes from holder.d() when the click happens, so a reused holder reports its current row.
 */
package playlist.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;

public final class PlaylistSongClickListener implements View.OnClickListener {
    // 0: click on the row, otherwise: click on the menu button
    public final int mode;
    public final PlaylistSongAdapter adapter;
    public final PlaylistSongViewHolder holder;

    public PlaylistSongClickListener(PlaylistSongAdapter adapter, PlaylistSongViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PlaylistSongViewHolder holder = this.holder;
        PlaylistSongAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                // This position indexes fragment.playlistSongs, not the adapter's items, so both
                // lists must keep the same order and length.
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                PlaylistSongFragment fragment = adapter.listener.fragment;
                PlaylistSongFragment.startPlayback(fragment, (PlaylistSongItem) fragment.getSongList().get(position));
                return;
            }
            default:
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.listener.showItemMenu(holder.getBindingAdapterPosition());
                return;
        }
    }
}
