/*
 * Rows of the playlist dialog's menu: one PlaylistSelection text per row, a tap reported to the
 * dialog held by the DialogOwnerRef (moved here out of the merged MixedListAdapter, where it was
 * viewType 1).
 */
package app.playlist;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.List;

import app.mypage.PlaylistHeaderViewHolder;
import app.ranking2.ClickHandler;
import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistNameListItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSelectionAdapter extends Adapter {
    public final List<PlaylistSelection> items;
    public final DialogOwnerRef extra;

    public PlaylistSelectionAdapter(List<PlaylistSelection> list, DialogOwnerRef dialogOwnerRef) {
        super();
        this.items = list;
        this.extra = dialogOwnerRef;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Playlist rows bind through ViewPlaylistNameListItemBinding, and its root is cast to
        // LinearLayout only to attach the click handler.
        ViewPlaylistNameListItemBinding playlistBinding = ViewPlaylistNameListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        PlaylistHeaderViewHolder playlistHeaderViewHolder = new PlaylistHeaderViewHolder(playlistBinding);
        ((LinearLayout) playlistBinding.getRoot()).setOnClickListener(new ClickHandler(this, 18, playlistHeaderViewHolder));
        return playlistHeaderViewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        PlaylistHeaderViewHolder playlistHeaderViewHolder = (PlaylistHeaderViewHolder) holder;
        String str = this.items.get(i).text;
        Intrinsics.checkNotNullParameter(str, "text");
        ((AppCompatTextView) playlistHeaderViewHolder.binding.text).setText(str);
    }
}
