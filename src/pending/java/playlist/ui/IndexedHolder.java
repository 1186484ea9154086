/*
 * Sets the inherited field a to -1 and keeps the adapter it was built for.
 */
package playlist.ui;

import h2.u_2;

public final class IndexedHolder extends u_2 {
    public final PlaylistSongEditAdapter owner;

    public IndexedHolder(PlaylistSongEditAdapter playlistSongEditAdapter) {
        a = -1;
        owner = playlistSongEditAdapter;
    }
}
