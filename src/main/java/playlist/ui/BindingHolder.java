/*
 * Keeps a PlaylistFragmentBinding in a final field for whoever holds this object.
 */
package playlist.ui;

import databinding.PlaylistFragmentBinding;

public final class BindingHolder {
    public final PlaylistFragmentBinding binding;

    public BindingHolder(PlaylistFragmentBinding binding) {
        this.binding = binding;
    }
}
