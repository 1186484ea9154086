/*
 * View holder that just wraps the given view, holding no binding.
 */
package app.history;

import android.view.View;

import h2.j1_2;

public final class SimpleViewHolder extends j1_2 {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
