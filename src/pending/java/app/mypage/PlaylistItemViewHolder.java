/*
 * Keeps the row binding and passes the view returned by its c() call to the base holder as the
 * item view.
 */
package app.mypage;

import android.support.v4.media.d_2;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class PlaylistItemViewHolder extends ViewHolder {
    public final d_2 binding;

    public PlaylistItemViewHolder(d_2 uiStateHolder) {
        super(uiStateHolder.c());
        this.binding = uiStateHolder;
    }
}
