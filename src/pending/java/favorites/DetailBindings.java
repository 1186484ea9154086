package favorites;

import jp.co.renbezo.karaokeplus.databinding.FragmentMyPageFavoriteBinding;

/**
 * Holds a FragmentMyPageFavoriteBinding and a MyPageFavoriteFragment together as given, with no null
 * checks.
 */
public final class DetailBindings {
    public final FragmentMyPageFavoriteBinding binding;
    public final MyPageFavoriteFragment holder;

    public DetailBindings(FragmentMyPageFavoriteBinding playlistFragmentBinding, MyPageFavoriteFragment myPageFavoriteFragment) {
        this.binding = playlistFragmentBinding;
        this.holder = myPageFavoriteFragment;
    }
}
