/*
 * Shows a playlist's songs as rows with a play number, jacket image and song texts. g inflates and
 * checks the row layout, then builds the binding and a PlaylistSongViewHolder. It wires three
 * listeners that share that holder: a row click, a row long click and a menu button click. f fills
 * the holder's views from the item at a position, and clicks resolve their row only when they
 * happen.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.heartbeat.ImageLoader;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokeplus.R;

// Adapter listing the songs of a playlist
public final class PlaylistSongAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Kept by reference, so a and f read its current contents. Every element must be a
     * PlaylistSongItem for the cast in f.
     */
    public final List items;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * Reached by PlaylistSongClickListener, through this adapter, for both playback and menu
     * clicks.
     */
    public final PlaylistSongMenuHandler listener;

    public PlaylistSongAdapter(androidx.lifecycle.LifecycleOwner lifecycleOwner, ArrayList itemList, PlaylistSongMenuHandler listener) {
        super();
        this.lifecycleOwner = lifecycleOwner;
        this.items = itemList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters and the
        // row is attached later.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_playlist_item_song, parent, false);
        // id is moved to the next view before each lookup, so a null result leaves it naming the
        // missing view for the exception. Example: a layout lacking only the play order view
        // passes six checks, then throws with playlist_song_play_order's resource name.
        int id = R.id.playlist_menu_button;

        AppCompatImageButton menuButton = (AppCompatImageButton)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_menu_button);
        if (menuButton != null) {
            id = R.id.playlist_song_item_artist;

            AppCompatTextView artistText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_artist);
            if (artistText != null) {
                id = R.id.playlist_song_item_jacket_image;

                AppCompatImageView jacketImage = (AppCompatImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_jacket_image);
                if (jacketImage != null) {
                    id = R.id.playlist_song_item_music_title;

                    AppCompatTextView songText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_music_title);
                    if (songText != null) {
                        id = R.id.playlist_song_item_tieup;

                        AppCompatTextView tieupText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_tieup);
                        if (tieupText != null) {
                            id = R.id.playlist_song_jacket_container;

                            CardView jacketContainer = (CardView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_jacket_container);
                            if (jacketContainer != null) {
                                id = R.id.playlist_song_play_order;

                                AppCompatTextView orderText = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_play_order);
                                if (orderText != null) {
                                    // Reached only when all seven looked-up views were found; they
                                    // go into the binding together with the root.
                                    jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongBinding binding = jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongBinding.bind(root);
                                    PlaylistSongViewHolder holder = new PlaylistSongViewHolder(binding);

                                    // The row root gets mode 0 (playback) and the long click
                                    // handler, while the binding's c field gets mode 1 (menu). All
                                    // three share one holder, whose position is read at click
                                    // time.
                                    binding.getRoot().setOnClickListener(new PlaylistSongClickListener(this, holder, 0));
                                    binding.getRoot().setOnLongClickListener(new PlaylistSongLongClickListener(this, holder));
                                    binding.playlistMenuButton.setOnClickListener(new PlaylistSongClickListener(this, holder, 1));
                                    return (ViewHolder) holder;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed lookup ends here; the NullPointerException aborts creating the row.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlaylistSongViewHolder viewHolder = (PlaylistSongViewHolder)holder;
        // The cast assumes the holder was created by g of this adapter.
        PlaylistSongItem item = (PlaylistSongItem)this.items.get(position);
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;

        // Bind data to UI components
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleObserver");
        Intrinsics.checkNotNullParameter(item, "playlistSongItem");

        // The play number is the 1-based adapter position: position 0 shows "1" and position 9
        // shows "10". It therefore follows list order, not any field of the item.
        jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongBinding binding = viewHolder.binding;
        binding.playlistSongItemMusicTitle.setText(item.getSongName());
        binding.playlistSongItemArtist.setText(item.getArtistName());
        binding.playlistSongItemTieup.setText(item.getTieup());
        binding.playlistSongPlayOrder.setText(String.valueOf(position + 1));

        AppCompatImageView jacketImage = binding.playlistSongItemJacketImage;
        Intrinsics.checkNotNullExpressionValue(jacketImage, "playlistSongItemJacketImage");
        String imageUrl = item.getImageUrl();
        // A null imageUrl is passed on as an empty string, with jacket_empty as the accompanying
        // drawable.
        ImageLoader.loadImage(lifecycleOwner, jacketImage, imageUrl == null ? "" : imageUrl, R.drawable.jacket_empty);
    }
}
