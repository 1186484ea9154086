/*
 * Shows a list of Suggest items in a RecyclerView, one row per item, and each row displays that
 * item's word. Each row is inflated from a layout, and its icon and word views are looked up and
 * wrapped in a TitleHeaderBinding held by a SuggestViewHolder. Binding a row only sets the word
 * text. When a row is created, a ClickHandler built from this adapter, the constant 25 and the
 * holder is attached to the row's root.
 */
package search2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.karaoke.model.Suggest;
import app.ranking.RankingInfo;
import app.ranking2.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokeplus.R;

/**
 * サジェストアダプタ.
 */
public final class SuggestAdapter extends RecyclerView.Adapter {
    /**
     * Read by position on every bind and cast to Suggest there, so an element of any other type
     * throws ClassCastException.
     */
    public final List suggestList;
    public final SuggestHandler handler;

    public SuggestAdapter(ArrayList suggestList, SuggestHandler handler) {
        this.suggestList = suggestList;
        this.handler = handler;
    }

    @Override
    public final int getItemCount() {
        return suggestList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestViewHolder suggestHolder = (SuggestViewHolder) holder;
        Suggest suggest = (Suggest) suggestList.get(position);
        suggestHolder.binding.title.setText(suggest.word);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_search_suggest_list_item, parent, false);
        // ID of the child view reported when it is missing
        int missingId = R.id.search_suggest_list_item_icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.search_suggest_list_item_icon);
        if (icon != null) {
            missingId = R.id.search_suggest_list_item_word;
            AppCompatTextView word = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.search_suggest_list_item_word);
            if (word != null) {
                // The cast requires the inflated root of this layout to be a ConstraintLayout.
                ConstraintLayout layout = (ConstraintLayout) view;
                RankingInfo binding = new RankingInfo(layout, icon, word, 4);
                SuggestViewHolder holder = new SuggestViewHolder(binding);
                // The listener goes on the root view, so a tap anywhere on the row, icon included,
                // reaches the ClickHandler.
                layout.setOnClickListener(new ClickHandler(this, 25, holder));
                return holder;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
