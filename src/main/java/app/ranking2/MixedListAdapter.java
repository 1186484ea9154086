/*
 * One adapter class serves two unrelated lists, and the constructor used decides which. viewType
 * 0 shows name strings with a SearchCallbacks in extra (the playlist dialog's menu rows, which R8
 * had merged in as viewType 1, are in app.playlist.PlaylistSelectionAdapter; the ScoreRankingItem
 * rows of viewType 2 in RankingScoringListAdapter). a(), g() and f() all switch on the
 * same viewType, so the casts in f() hold only because g() of the same instance created the
 * matching holder.
 */
package app.ranking2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.z50;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokeplus.R;

import app.search.SearchCallbacks;
import app.ranking.AnalyticsEvents;
import app.ranking.RankingScoringHelper;
import app.request.LayoutViewHolder;
import app.request.ScoringData;
import app.karaoke.model.ScoreRankingItem;

public final class MixedListAdapter extends Adapter {
    public final List items;
    /**
     * Its meaning depends on viewType. For ranking lists it is read as ScoringData in f() and
     * stays null unless assigned after construction, because that constructor never sets it.
     */
    public Object extra;
    /**
     * The type is fixed per adapter instance, not per row, so every row of one instance uses the
     * same layout and holder class.
     */
    public final int viewType;
    public MixedListAdapter(ArrayList<String> arrayList, SearchCallbacks holderCallBack) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "nameList");
        this.viewType = 0;
        this.items = arrayList;
        this.extra = holderCallBack;
    }
    @Override
    public final int getItemCount() {
        // Every case returns the item count, so the size never depends on the view type.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        ViewHolder holder = null;
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                NameViewHolder nameViewHolder = NameListAdapter.createNameHolder(viewGroup);
                AnalyticsEvents nameBinding = nameViewHolder.binding;
                // The click handler gets this adapter, the code 1 and the holder, while playlist
                // rows use 18, so one ClickHandler class serves several adapters.
                nameBinding.root.setOnClickListener(new ClickHandler(this, 1, nameViewHolder));
                holder = nameViewHolder;
                break;
        }
        return holder;
    }
    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0: {
                NameViewHolder nameViewHolder2 = (NameViewHolder) holder;
                String _value = (String) this.items.get(i);
                Intrinsics.checkNotNullParameter(_value, "name");
                NameListAdapter.bindName(nameViewHolder2, _value);
                break;
            }
        }
    }
}
