/*
 * Builds and fills the rows of the scoring record list. g inflates a row, looks up each required
 * child view, wraps them in a ListItemBinding and a ScoringRecordViewHolder, and wires the three
 * click targets. f then writes one ScoreRecord's date, rank and score into a row and shows or
 * hides its remove label. The items list and the fragment holder are shared with
 * ScoringRecordClickListener2, which reads both when a row is tapped.
 */
package app.mypage.scoring2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.renbezo.karaokeplus.databinding.ViewScoringRecordDetailListItemBinding;


import app.util.DateFormatter;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokeplus.R;

import kotlin.jvm.internal.Intrinsics;

import scoring.ScoreRecord;

import androidx.viewbinding.ViewBindings;
public final class ScoringRecordDetailAdapter extends Adapter {
    public final FragmentHolder fragmentHolder;
    public final List items;
    /**
     * Is read only when a row is bound, so after changing it the rows must be bound again before
     * the remove labels change.
     */
    public boolean isRemoveVisible;

    public ScoringRecordDetailAdapter(ArrayList arrayList, FragmentHolder fragmentHolder) {
        Intrinsics.checkNotNullParameter(arrayList, "dataList");
        this.items = arrayList;
        this.fragmentHolder = fragmentHolder;
    }

    @Override // h2.i0_2
    public final void onBindViewHolder(ViewHolder recyclerHolder, int i) {
        ScoringRecordViewHolder scoringRecordViewHolder = (ScoringRecordViewHolder) recyclerHolder;
        ScoreRecord scoreRecord = (ScoreRecord) this.items.get(i);
        boolean z = this.isRemoveVisible;
        Intrinsics.checkNotNullParameter(scoreRecord, "data");
        ViewScoringRecordDetailListItemBinding listItemBinding = scoringRecordViewHolder.binding;
        View view = listItemBinding.getRoot();
        // Clears any scroll offset that a recycled row view kept from the item it showed before.
        view.scrollTo(0, 0);
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden label takes no space in the layout.
        listItemBinding.scoringRecordDetailListItemRemove.setVisibility(z ? 0 : 8);
        String str = scoreRecord.date;
        // A null date, rank or score clears that text view, so a recycled row keeps no text from
        // the previous item.
        if (str != null) {
            // Reads the stored timestamp as an ISO 8601 string with a zone offset and shows it as
            // year/month/day with hours and minutes.
            listItemBinding.scoringRecordDetailListItemDate.setText(DateFormatter.format(str, "yyyy-MM-dd'T'HH:mm:ssX", "yyyy/MM/dd HH:mm"));
        } else {
            listItemBinding.scoringRecordDetailListItemDate.setText("");
        }
        Integer num = scoreRecord.rank;
        if (num != null) {
            // The rank number is turned into a string and put into the unit_rank_args resource
            // text.
            listItemBinding.scoringRecordDetailListItemRank.setText(view.getResources().getString(R.string.unit_rank_args, String.valueOf(num.intValue())));
        } else {
            listItemBinding.scoringRecordDetailListItemRank.setText("");
        }
        String str2 = scoreRecord.scoreText;
        if (str2 != null) {
            listItemBinding.scoringRecordDetailListItemScore.setText(str2);
        } else {
            listItemBinding.scoringRecordDetailListItemScore.setText("");
        }
    }

    @Override // h2.i0_2
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflates with attachToRoot set to false, so the parent only supplies layout parameters
        // and the RecyclerView adds the row itself.
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_scoring_record_detail_list_item, recyclerView, false);
        // i2 always holds the id being looked up, so if a lookup fails, the exception below names
        // the view that was missing.
        int i2 = R.id.scoring_record_detail_list_item_date;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, i2);
        if (appCompatTextView != null) {
            i2 = R.id.scoring_record_detail_list_item_main;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, i2);
            if (constraintLayout != null) {
                i2 = R.id.scoring_record_detail_list_item_rank;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, i2);
                if (appCompatTextView2 != null) {
                    i2 = R.id.scoring_record_detail_list_item_remove;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, i2);
                    if (appCompatTextView3 != null) {
                        i2 = R.id.scoring_record_detail_list_item_remove_icon;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, i2);
                        if (appCompatImageView != null) {
                            i2 = R.id.scoring_record_detail_list_item_score;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, i2);
                            if (appCompatTextView4 != null) {
                                i2 = R.id.scoring_record_detail_list_item_score_unit;
                                // The score unit view must exist, but it is only checked and is
                                // not kept in the binding.
                                if (((AppCompatTextView) ViewBindings.findChildViewById(viewInflate, i2)) != null) {
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) viewInflate;
                                    ViewScoringRecordDetailListItemBinding listItemBinding = ViewScoringRecordDetailListItemBinding.bind(constraintLayout2);
                                    ScoringRecordViewHolder scoringRecordViewHolder = new ScoringRecordViewHolder(listItemBinding);
                                    // Tapping the row body loads that record's scoring result.
                                    constraintLayout2.setOnClickListener(new ScoringRecordClickListener2(this, scoringRecordViewHolder, 0));
                                    // The remove icon slides the row by the remove label's width to reveal it (the merged l_2's
                                    // scroll branch).
                                    appCompatImageView.setOnClickListener(v -> constraintLayout2.scrollTo(appCompatTextView3.getWidth(), 0));
                                    // Tapping the remove label starts removal of that row's
                                    // record.
                                    appCompatTextView3.setOnClickListener(new ScoringRecordClickListener2(this, scoringRecordViewHolder, 1));
                                    return scoringRecordViewHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the required child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    @Override // h2.i0_2
    public final int getItemCount() {
        // Counts the adapter's own items list, which is the same list f indexes into.
        return this.items.size();
    }
}
