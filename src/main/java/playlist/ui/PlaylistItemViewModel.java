/*
 * Holds a saved-state handle and a public playlistItem slot that callers assign; the constructor
 * also builds a PlaylistService and an l0_2 seeded with LoadEvent.NONE.
 */
package playlist.ui;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n1_2;

import app.entry.LoadEvent;
import app.playback.PlaylistService;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;

public final class PlaylistItemViewModel extends n1_2 {
    public PlaylistItem playlistItem;
    public final e1_2 savedState;

    public PlaylistItemViewModel(e1_2 savedState) {
        qi.j_2.x(savedState, "handle");
        this.savedState = savedState;
        // Instances are created but not retained.
        new PlaylistService();
        new l0_2(LoadEvent.NONE);
    }
}
