/*
 * Binds playlist songs into editable rows. g inflates the row layout, checks that every required
 * child view is present, and wraps them in a binding held by a PlaylistSongEditViewHolder. It also
 * attaches a ClickHandler built from that holder and this adapter. f later fills the holder's
 * texts and jacket image from the item at the given position. Every image load uses the single
 * lifecycleOwner given at construction.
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
import app.ranking2.ClickHandler;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokeplus.R;

public final class PlaylistSongEditAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Kept by reference, so a and f read its current size and contents. f casts each element to
     * PlaylistSongItem, so every element must be one.
     */
    public final List items;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final BindingHolder listener;

    public PlaylistSongEditAdapter(androidx.lifecycle.LifecycleOwner lifecycleOwner, ArrayList itemList, BindingHolder listener) {
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        this.lifecycleOwner = lifecycleOwner;
        this.items = itemList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i10) {
        // The cast assumes the holder was created by g of this adapter, and i10 must be a valid
        // index into items.
        PlaylistSongEditViewHolder viewHolder = (PlaylistSongEditViewHolder)holder;
        PlaylistSongItem item = (PlaylistSongItem)this.items.get(i10);
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;

        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleObserver");
        Intrinsics.checkNotNullParameter(item, "playlistSongItem");

        jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongEditBinding binding = viewHolder.binding;
        binding.playlistSongItemMusicTitle.setText(item.getSongName());
        binding.playlistSongItemArtist.setText(item.getArtistName());
        binding.playlistSongItemTieup.setText(item.getTieup());

        AppCompatImageView jacketImage = binding.playlistSongItemJacketImage;
        Intrinsics.checkNotNullExpressionValue(jacketImage, "playlistSongItemJacketImage");
        // A null imageUrl is passed on as an empty string, with jacket_empty given as the drawable
        // alongside it.
        String imageUrl = item.getImageUrl();
        ImageLoader.loadImage(lifecycleOwner, jacketImage, imageUrl == null ? "" : imageUrl, R.drawable.jacket_empty);
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i10) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated with attachToRoot false, so the parent only supplies layout parameters and the
        // row is attached later.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_playlist_item_song_edit, parent, false);
        // id is moved to the next view before each lookup, so a null result falls through to the
        // throw with id naming that view. Example: if the artist text is absent, id holds
        // playlist_song_item_artist and the message ends with that resource name.
        int id = R.id.playlist_menu_button;

        AppCompatImageButton menuButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_menu_button);
        if (menuButton != null) {
            id = R.id.playlist_song_delete_button;

            AppCompatImageButton deleteButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_delete_button);
            if (deleteButton != null) {
                id = R.id.playlist_song_item_artist;

                AppCompatTextView artistText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_artist);
                if (artistText != null) {
                    id = R.id.playlist_song_item_jacket_image;

                    AppCompatImageView jacketImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_jacket_image);
                    if (jacketImage != null) {
                        id = R.id.playlist_song_item_music_title;

                        AppCompatTextView songText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_music_title);
                        if (songText != null) {
                            id = R.id.playlist_song_item_tieup;

                            AppCompatTextView tieupText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_item_tieup);
                            if (tieupText != null) {
                                id = R.id.playlist_song_jacket_container;

                                CardView jacketContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.playlist_song_jacket_container);
                                if (jacketContainer != null) {
                                    // Reached only when all seven looked-up views were found; they
                                    // go into the binding together with the root.
                                    jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongEditBinding binding = jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongEditBinding.bind(root);
                                    // The holder is created before the listener is wired, so the
                                    // ClickHandler can carry it along with this adapter.
                                    PlaylistSongEditViewHolder holder = new PlaylistSongEditViewHolder(binding);

                                    binding.playlistSongDeleteButton.setOnClickListener(new ClickHandler(holder, 21, this));
                                    return (ViewHolder) holder;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup; the NullPointerException names the missing view and
        // aborts creating the row.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
