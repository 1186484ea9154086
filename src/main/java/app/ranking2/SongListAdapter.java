/*
 * Backs a song list. a() gives the row count, g() inflates a music list row and attaches a
 * ClickHandler holding the new holder and this adapter, and f() binds the song at a position. When
 * a playlist with song items is present, each row is also marked as in or not in that playlist by
 * comparing selSongNo values. Otherwise the row is bound through the default path without playlist
 * state.
 */
package app.ranking2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import jp.co.renbezo.karaokeplus.R;

import app.ranking.MusicListItemBinding;

public final class SongListAdapter extends Adapter {
    public final SongClickListener listener;
    public final PlaylistItem playlist;
    public final List<Song> songList;
    public final LifecycleOwner lifecycleObserver;

    public SongListAdapter(LifecycleOwner lifecycleObserver, ArrayList<Song> arrayList, SongClickListener songClickListener, PlaylistItem playlistItem) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "songList");
        this.lifecycleObserver = lifecycleObserver;
        this.songList = arrayList;
        this.listener = songClickListener;
        this.playlist = playlistItem;
    }

    @Override
    public final int getItemCount() {
        return this.songList.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        MusicListItemBinding binding = MusicListItemBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_music_list_item, viewGroup, false));
        SongViewHolder songViewHolder = new SongViewHolder(binding);
        binding.root.setOnClickListener(new ClickHandler(songViewHolder, 0, this));
        return songViewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        boolean z;
        SongViewHolder songViewHolder2 = (SongViewHolder) holder;
        LifecycleOwner observer = this.lifecycleObserver;
        List<Song> list = this.songList;
        PlaylistItem playlistItem = this.playlist;
        List<PlaylistSongItem> list2;
        Unit unit;
        // A null playlist and a null songItems list both leave unit null, which selects the
        // default binding below.
        if (playlistItem != null && (list2 = playlistItem.getSongItems()) != null) {
            // Marks whether the song is already in the playlist.
            Iterator<PlaylistSongItem> it = list2.iterator();
            while (true) {
                if (it.hasNext()) {
                    // The search is linear over the playlist and stops at the first matching
                    // selSongNo, so a playlist of 50 entries costs up to 50 comparisons per bound
                    // row.
                    if (Intrinsics.areEqual(it.next().getSelSongNo(), list.get(i).getSelSongNo())) {
                        z = true;
                        break;
                    }
                } else {
                    z = false;
                    break;
                }
            }
            // The menu is always hidden in list rows, and the Boolean tells the holder whether to
            // show the check icon or the plus icon.
            songViewHolder2.bind(observer, list.get(i), false, Boolean.valueOf(z));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            // Mask 12 has bit 4 set (12 & 4 = 4), so bindDefault forces showMenu to false and
            // passes a null flag, which makes bind skip the playlist icon block.
            SongViewHolder.bindDefault(songViewHolder2, observer, list.get(i), false, 12);
        }
    }
}
