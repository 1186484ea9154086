/*
 * Makes a view holder whose item view is the binding's root layout, and builds a
 * RankingScoringHelper (the row role of the merged RankingHolder) from the same context and
 * binding to handle the row's content.
 */
package app.request;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.z50;

import app.ranking.RankingScoringHelper;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class LayoutViewHolder extends ViewHolder {

    public final RankingScoringHelper helper;

    public LayoutViewHolder(Context context, z50 binding) {
        // The root is taken out in a static helper because super() must run before any instance
        // field, including helper, can be set.
        super(layoutOf(binding));
        this.helper = new RankingScoringHelper(context, binding);
    }

    // every binding variant keeps its root layout in the same field
    private static ConstraintLayout layoutOf(z50 binding) {
        switch (binding.a) {
            case 1:
                return (ConstraintLayout) binding.b;
            default:
                return (ConstraintLayout) binding.b;
        }
    }
}
