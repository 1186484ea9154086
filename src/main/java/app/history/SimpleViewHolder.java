/*
 * View holder that just wraps the given view, holding no binding.
 */
package app.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class SimpleViewHolder extends ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
