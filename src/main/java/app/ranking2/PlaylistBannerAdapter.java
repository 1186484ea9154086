/*
 * Shows PlaylistItem names using a Context and a DialogOwnerRef; the current playlist (id 0) is in
 * bold. The search home's banner rows, which R8 had merged into this class as viewType 1, are in
 * banner.BannerListAdapter.
 */
package app.ranking2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokeplus.R;

import app.playlist.DialogOwnerRef;
import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistNameListItemBinding;

public final class PlaylistBannerAdapter extends Adapter {
    public final List items;
    /**
     * Holds a Context for playlist lists and the lifecycle observer for banner lists. The cast in
     * f() throws ClassCastException if this does not match viewType.
     */
    public final Object context;
    public final int viewType;
    public final Object listener;
    public PlaylistBannerAdapter(Context context, ArrayList<PlaylistItem> arrayList, DialogOwnerRef dialogOwnerRef) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "itemList");
        this.viewType = 0;
        this.context = context;
        this.items = arrayList;
        this.listener = dialogOwnerRef;
    }
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        ViewHolder holder;
        switch (this.viewType) {
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ViewPlaylistNameListItemBinding playlistBinding = ViewPlaylistNameListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                PlaylistItemViewHolder playlistItemViewHolder = new PlaylistItemViewHolder(playlistBinding);
                ((LinearLayout) playlistBinding.getRoot()).setOnClickListener(new ClickHandler(this, 2, playlistItemViewHolder));
                holder = playlistItemViewHolder;
                break;
        }
        return holder;
    }
    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0: {
                PlaylistItemViewHolder playlistItemViewHolder = (PlaylistItemViewHolder) holder;
                Context context = (Context) this.context;
                PlaylistItem item = (PlaylistItem) this.items.get(i);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(item, "item");
                ViewPlaylistNameListItemBinding tvMyPlaylistName = playlistItemViewHolder.binding;
                ((AppCompatTextView) tvMyPlaylistName.text).setText(item.getName());
                ((AppCompatTextView) tvMyPlaylistName.text).setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, item.getId() == 0 ? R.font.roboto_bold : R.font.roboto_regular));
                break;
            }
        }
    }
}
