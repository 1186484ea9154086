/*
 * The scoring ranking rows' role of the merged MixedListAdapter (its viewType 2), moved out of it:
 * each ScoreRankingItem in a view_ranking_scoring_list_item row through a LayoutViewHolder, in
 * the colours of the ScoringData that extra holds.
 */
package app.ranking2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.gms.internal.ads.z50;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokeplus.R;

import app.ranking.RankingScoringHelper;
import app.request.LayoutViewHolder;
import app.request.ScoringData;
import app.karaoke.model.ScoreRankingItem;

public final class RankingScoringListAdapter extends Adapter {
    public final List items;
    /**
     * Read as ScoringData in onBindViewHolder; it stays null unless assigned after construction,
     * because the constructor never sets it.
     */
    public Object extra;

    public RankingScoringListAdapter(ArrayList<ScoreRankingItem> arrayList) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "rankingList");
        this.items = arrayList;
    }
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        z50 rankingBinding = z50.a(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_ranking_scoring_list_item, viewGroup, false));
        Context applicationContext = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getContext(...)");
        // The ranking holder receives the parent's context in addition to the binding
        // built from the inflated ranking layout.
        return new LayoutViewHolder(applicationContext, rankingBinding);
    }
    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        LayoutViewHolder layoutViewHolder = (LayoutViewHolder) holder;
        ScoringData scoringData = (ScoringData) this.extra;
        ScoreRankingItem scoreRankingItem = (ScoreRankingItem) this.items.get(i);
        Intrinsics.checkNotNullParameter(scoreRankingItem, "item");
        RankingScoringHelper rankingHolder = layoutViewHolder.helper;
        // Colors are applied only when extra holds ScoringData. Otherwise applyColors is
        // skipped and the row keeps whatever colors it already had.
        if (scoringData != null) {
            rankingHolder.applyColors(scoringData);
        }
        // isMyRank goes to both the name and the rank call, so the user's own row can be
        // styled in both places.
        rankingHolder.setNameText(scoreRankingItem.displayName, scoreRankingItem.isMyRank);
        rankingHolder.setRankIcon(scoreRankingItem.displayRank, scoreRankingItem.isMyRank);
        rankingHolder.setUnitText(scoreRankingItem.score);
    }
}
