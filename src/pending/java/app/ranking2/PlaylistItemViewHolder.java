/*
 * Keeps a playlist row's binding, whose root the constructor requires to be a LinearLayout.
 */
package app.ranking2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import views.JsonReaderOptions;

public final class PlaylistItemViewHolder extends ViewHolder {
    public final JsonReaderOptions binding;

    public PlaylistItemViewHolder(JsonReaderOptions binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
