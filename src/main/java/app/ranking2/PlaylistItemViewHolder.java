/*
 * Keeps a playlist row's binding, whose root the constructor requires to be a LinearLayout.
 */
package app.ranking2;

import android.widget.LinearLayout;

import h2.j1_2;

import views.JsonReaderOptions;

public final class PlaylistItemViewHolder extends j1_2 {
    public final JsonReaderOptions binding;

    public PlaylistItemViewHolder(JsonReaderOptions binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
