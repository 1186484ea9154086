/*
 * View holder over a binding's root view that also keeps the binding for reaching its views.
 */
package app.history;

import h2.j1_2;

import qc.JsonReaderOptions;

public final class BindingViewHolder extends j1_2 {
    public final JsonReaderOptions binding;

    public BindingViewHolder(JsonReaderOptions jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
