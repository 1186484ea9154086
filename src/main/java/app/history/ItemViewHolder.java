/*
 * List item holder built on a binding's root view, keeping the binding alongside it.
 */
package app.history;

import h2.j1_2;

import qc.JsonReaderOptions;

public final class ItemViewHolder extends j1_2 {
    public final JsonReaderOptions binding;

    public ItemViewHolder(JsonReaderOptions jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
