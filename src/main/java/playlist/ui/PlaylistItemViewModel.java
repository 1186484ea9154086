/*
 * Holds a saved-state handle and a public playlistItem slot that callers assign; the constructor
 * also builds a PlaylistService and an MutableLiveData seeded with LoadEvent.NONE.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.entry.LoadEvent;
import app.playback.PlaylistService;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;

public final class PlaylistItemViewModel extends ViewModel {
    public PlaylistItem playlistItem;
    public final SavedStateHandle savedState;

    public PlaylistItemViewModel(SavedStateHandle savedState) {
        Intrinsics.checkNotNullParameter(savedState, "handle");
        this.savedState = savedState;
        // Instances are created but not retained.
        new PlaylistService();
        new MutableLiveData(LoadEvent.NONE);
    }
}
