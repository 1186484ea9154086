/*
 * Wraps a header row: the binding's LinearLayout becomes the item view, and the binding is kept
 * for later access.
 */
package app.mypage;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import qc.JsonReaderOptions;

public final class PlaylistHeaderViewHolder extends ViewHolder {
    public final JsonReaderOptions binding;

    public PlaylistHeaderViewHolder(JsonReaderOptions jsonReaderOptions) {
        super((LinearLayout) jsonReaderOptions.b);
        this.binding = jsonReaderOptions;
    }
}
