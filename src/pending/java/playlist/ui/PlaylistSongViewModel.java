/*
 * Holds the load states and song list for a playlist's songs, and starts adding songs to a
 * playlist. Each state is created once and exposed under a second field that names the same
 * object, so both names always see the same value. updatePlaylistSongs collects the selSongNo of
 * each given item and passes REQUESTING to requestStatus. It then hands an AddSongsLauncher for
 * the playlist id and those numbers to BuildersKt.launch.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import java.util.ArrayList;
import java.util.Iterator;

import app.entry.LoadEvent;
import app.playback.PlaylistService;
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;

public final class PlaylistSongViewModel extends ViewModel {
    public final PlaylistService events = new PlaylistService();

    public final androidx.lifecycle.l0_2 status;

    public final androidx.lifecycle.l0_2 statusState;

    public final androidx.lifecycle.l0_2 requestState;

    public final androidx.lifecycle.l0_2 requestStateView;

    // Request state of adding songs to a playlist
    public final androidx.lifecycle.l0_2 requestStatus;

    public final androidx.lifecycle.l0_2 requestStatusView;

    public final androidx.lifecycle.l0_2 songList;
    public final androidx.lifecycle.l0_2 songListView;

    public PlaylistSongViewModel() {
        status = new androidx.lifecycle.l0_2(LoadEvent.NONE);
        statusState = status;

        requestState = new androidx.lifecycle.l0_2(LoadEvent.NONE);
        requestStateView = requestState;

        requestStatus = new androidx.lifecycle.l0_2(LoadEvent.NONE);
        requestStatusView = requestStatus;

        // Created without an initial value, unlike the three state fields, which start at
        // LoadEvent.NONE.
        songList = new androidx.lifecycle.l0_2();
        songListView = songList;
    }

    public void updatePlaylistSongs(int playlistId, ArrayList newPlaylistSongs) {
        Intrinsics.checkNotNullParameter(newPlaylistSongs, "newPlaylistSongs");

        // Song numbers keep the input order and any duplicates: items with selSongNo A, A, B give
        // [A, A, B]. An empty input still reaches the launcher, with an empty list.
        ArrayList songNumbers = new ArrayList();
        Iterator iterator = newPlaylistSongs.iterator();

        while (iterator.hasNext()) {
            songNumbers.add(((PlaylistSongItem) iterator.next()).selSongNo);
        }

        requestStatus.k(LoadEvent.REQUESTING);
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new AddSongsLauncher(this, playlistId, songNumbers, null), 3, null);
    }
}
