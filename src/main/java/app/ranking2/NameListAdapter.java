/*
 * A list of names (the name-row role of the R8-merged MixedListAdapter, moved here; its
 * viewType 0 builds and binds its rows here): one view_name_list_item row per name, and a tap on
 * a row gives its position to the listener.
 */
package app.ranking2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ranking.AnalyticsEvents;
import jp.co.renbezo.karaokeplus.R;

public final class NameListAdapter extends RecyclerView.Adapter<NameViewHolder> {
    public final List<String> names;
    public final NameClickListener listener;

    public NameListAdapter(List<String> names, NameClickListener listener) {
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NameViewHolder holder = createNameHolder(parent);
        holder.binding.root.setOnClickListener(view -> listener.onNameClick(holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        bindName(holder, names.get(position));
    }

    public static NameViewHolder createNameHolder(ViewGroup parent) {
        AnalyticsEvents nameBinding = AnalyticsEvents.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_name_list_item, parent, false));
        return new NameViewHolder(nameBinding);
    }

    /** Name rows hold plain strings, which are written unchanged into the title view. */
    public static void bindName(NameViewHolder holder, String name) {
        holder.binding.title.setText(name);
    }
}
