package favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
/**
 * View holder that wraps the given view and adds nothing to ViewHolder.
 */
public final class EmptyViewHolder extends ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
