/*
 * Shows the user's playlists as rows in a RecyclerView. Row creation inflates the playlist item
 * layout, checks that every required child view exists, and attaches the row tap, long press and
 * menu button listeners once per holder. Binding then switches each row between the new-playlist
 * look for id 0 and the normal look, which has a title, song count, menu button and up to four
 * jacket images. The listeners reach the fragment through fragmentRef, and the lifecycle owner is
 * passed to every image load.
 */
package app.mypage;


import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemPlaylistBinding;
import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistJacketBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.heartbeat.ImageLoader;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokeplus.R;

public final class PlaylistAdapter extends Adapter {
    public final LifecycleOwner lifecycleOwner;
    /**
     * The list passed in is stored without copying and read on every count and bind, so it always
     * reflects the caller's list.
     */
    public final List<PlaylistItem> items;
    public final FragmentRef fragmentRef;


    public PlaylistAdapter(LifecycleOwner lifecycleOwner, ArrayList arrayList, FragmentRef fragmentRef) {
        super();
        this.lifecycleOwner = lifecycleOwner;
        this.items = arrayList;
        this.fragmentRef = fragmentRef;
    }

    @Override // item count
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // binds a playlist to its row
    public final void onBindViewHolder(ViewHolder viewHolder, int i10) {
        PlaylistItemViewHolder playlistItemViewHolder = (PlaylistItemViewHolder) viewHolder;
        PlaylistItem playlistItem = this.items.get(i10);
        LifecycleOwner lifecycleObserver = this.lifecycleOwner;
        // id 0 marks the new-playlist row. The title, count and menu button are removed with GONE
        // and the new-playlist text is shown. Inside the jacket binding, one image is shown while
        // the grid and another image are hidden.
        int i11 = playlistItem.getId();
        ViewPlaylistItemPlaylistBinding uiStateHolder = playlistItemViewHolder.binding;
        if (i11 == 0) {
            uiStateHolder.playlistTitleText.setVisibility(8);
            uiStateHolder.playlistCountText.setVisibility(8);
            uiStateHolder.playlistMenuButton.setVisibility(8);
            uiStateHolder.playlistNewText.setVisibility(0);
            ViewPlaylistJacketBinding uiStateHolder2 = uiStateHolder.playlistListItemJacketImage;
            uiStateHolder2.playlistJacketPlus.setVisibility(0);
            uiStateHolder2.playlistJacketView.setVisibility(8);
            uiStateHolder2.playlistJacketEmpty.setVisibility(8);
            // Returning early skips the count and jacket loading. The normal path below sets each
            // of these views back because holders are recycled, and a holder may have shown an
            // id-0 row before.
            return;
        }
        uiStateHolder.playlistTitleText.setVisibility(0);
        uiStateHolder.playlistCountText.setVisibility(0);
        uiStateHolder.playlistMenuButton.setVisibility(0);
        uiStateHolder.playlistNewText.setVisibility(8);
        uiStateHolder.playlistTitleText.setText(playlistItem.getName());
        AppCompatTextView appCompatTextView = uiStateHolder.playlistCountText;
        Object[] objArr = new Object[1];
        List<PlaylistSongItem> list = playlistItem.getSongItems();
        // A null songItems list counts as 0. The count goes through the %d pattern, so three songs
        // print 3 before the unit.
        objArr[0] = list != null ? Integer.valueOf(list.size()) : 0;
        String str2 = "";
        String str3 = String.format("%d曲", Arrays.copyOf(objArr, 1));
        appCompatTextView.setText(str3);
        ViewPlaylistJacketBinding uiStateHolder3 = uiStateHolder.playlistListItemJacketImage;
        uiStateHolder3.playlistJacketPlus.setVisibility(8);
        // With no songs, whether the list is null or empty, the grid is hidden, the image beside
        // it is shown, and no image load starts.
        if (list == null || list.isEmpty()) {
            uiStateHolder3.playlistJacketView.setVisibility(8);
            uiStateHolder3.playlistJacketEmpty.setVisibility(0);
            return;
        }
        uiStateHolder3.playlistJacketView.setVisibility(0);
        uiStateHolder3.playlistJacketEmpty.setVisibility(8);
        if (list != null) {
            AppCompatImageView appCompatImageView = uiStateHolder3.playlistJacketImage1;
            // The grid fills one slot for each of the first four songs. A null imageUrl is passed
            // as an empty string, and jacket_empty is given as the drawable resource for each
            // load.
            String str4 = list.get(0).getImageUrl();
            ImageLoader.loadImage(lifecycleObserver, appCompatImageView, str4 == null ? "" : str4, R.drawable.jacket_empty);
            int size = list.size();
            AppCompatImageView appCompatImageView2 = uiStateHolder3.playlistJacketImage2;
            // Slots past the song count become INVISIBLE rather than GONE, so the grid keeps its
            // shape. For example, with two songs, slots one and two load images and slots three
            // and four stay blank.
            if (size >= 2) {
                String str5 = list.get(1).getImageUrl();
                appCompatImageView2.setVisibility(0);
                ImageLoader.loadImage(lifecycleObserver, appCompatImageView2, str5 == null ? "" : str5, R.drawable.jacket_empty);
            } else {
                appCompatImageView2.setVisibility(4);
            }
            int size2 = list.size();
            AppCompatImageView appCompatImageView3 = uiStateHolder3.playlistJacketImage3;
            if (size2 >= 3) {
                String str6 = list.get(2).getImageUrl();
                appCompatImageView3.setVisibility(0);
                ImageLoader.loadImage(lifecycleObserver, appCompatImageView3, str6 == null ? "" : str6, R.drawable.jacket_empty);
            } else {
                appCompatImageView3.setVisibility(4);
            }
            int size3 = list.size();
            AppCompatImageView appCompatImageView4 = uiStateHolder3.playlistJacketImage4;
            if (size3 >= 4) {
                String str7 = list.get(3).getImageUrl();
                if (str7 != null) {
                    str2 = str7;
                }
                appCompatImageView4.setVisibility(0);
                ImageLoader.loadImage(lifecycleObserver, appCompatImageView4, str2, R.drawable.jacket_empty);
                return;
            }
            appCompatImageView4.setVisibility(4);
        }
    }

    @Override // creates a row holder
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, as RecyclerView requires; the parent is still
        // passed so the layout params are built.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_playlist_item_playlist, parent, false);
        // i10 always holds the ID being looked up, so the exception at the end names the first
        // required view that is missing.
        int i10 = R.id.playlist_count_text;
        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.playlist_count_text);
        if (appCompatTextView != null) {
            i10 = R.id.playlist_list_item;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.playlist_list_item);
            if (constraintLayout != null) {
                i10 = R.id.playlist_list_item_jacket_container;
                CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.playlist_list_item_jacket_container);
                if (cardView != null) {
                    i10 = R.id.playlist_list_item_jacket_image;
                    View viewF = androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.playlist_list_item_jacket_image);
                    if (viewF != null) {
                        ViewPlaylistJacketBinding uiStateHolderBindPlaylistJackets = ViewPlaylistJacketBinding.bind(viewF);
                        i10 = R.id.playlist_menu_button;
                        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.playlist_menu_button);
                        if (appCompatImageButton != null) {
                            i10 = R.id.playlist_new_text;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.playlist_new_text);
                            if (appCompatTextView2 != null) {
                                i10 = R.id.playlist_title_text;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.playlist_title_text);
                                if (appCompatTextView3 != null) {
                                    // The holder is final so the listeners can capture it and read
                                    // its position at click time, not a bind-time index.
                                    final PlaylistItemViewHolder playlistItemViewHolder = new PlaylistItemViewHolder(new ViewPlaylistItemPlaylistBinding((ConstraintLayout) viewInflate, appCompatTextView, constraintLayout, cardView, uiStateHolderBindPlaylistJackets, appCompatImageButton, appCompatTextView2, appCompatTextView3));
                                    // Listeners are attached once here, not in bind, so rebinding
                                    // a recycled row does not stack them. The view set here is the
                                    // one handed to the holder as its item view; row taps use type
                                    // 0 and the menu button uses type 1.
                                    playlistItemViewHolder.binding.getRoot().setOnClickListener(new PlaylistItemClickListener(this, playlistItemViewHolder, 0));
                                    playlistItemViewHolder.binding.getRoot().setOnLongClickListener(new PlaylistLongClickListener(this, playlistItemViewHolder));
                                    playlistItemViewHolder.binding.playlistMenuButton.setOnClickListener(new PlaylistItemClickListener(this, playlistItemViewHolder, 1));
                                    return playlistItemViewHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message adds the resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i10)));
    }
}
