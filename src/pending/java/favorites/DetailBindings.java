package favorites;

import layouts.PlaylistFragmentBinding;

/**
 * Holds a PlaylistFragmentBinding and a MyPageFavoriteFragment together as given, with no null
 * checks.
 */
public final class DetailBindings {
    public final PlaylistFragmentBinding binding;
    public final MyPageFavoriteFragment holder;

    public DetailBindings(PlaylistFragmentBinding playlistFragmentBinding, MyPageFavoriteFragment myPageFavoriteFragment) {
        this.binding = playlistFragmentBinding;
        this.holder = myPageFavoriteFragment;
    }
}
