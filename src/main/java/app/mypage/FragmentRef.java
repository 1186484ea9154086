/*
 * Holds the playlist fragment so the adapter's click listeners can reach it.
 */
package app.mypage;

public final class FragmentRef {
    public final PlaylistFragment fragment;

    public FragmentRef(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }
}
