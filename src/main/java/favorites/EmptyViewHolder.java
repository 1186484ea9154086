package favorites;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * View holder that wraps the given view and adds nothing to BaseViewHolder.
 */
public final class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
