/*
 * Holds the load states and song list for a playlist's songs, and starts adding songs to a
 * playlist. Each state is created once and exposed under a second field that names the same
 * object, so both names always see the same value. updatePlaylistSongs collects the selSongNo of
 * each given item and passes REQUESTING to requestStatus. It then hands an AddSongsLauncher for
 * the playlist id and those numbers to BuildersKt.launch.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.Iterator;

import app.entry.LoadEvent;
import app.playback.PlaylistService;
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;

public final class PlaylistSongViewModel extends ViewModel {
    public final PlaylistService playlistService = new PlaylistService();

    public final MutableLiveData status;

    public final MutableLiveData statusState;

    public final MutableLiveData requestState;

    public final MutableLiveData requestStateView;

    // Request state of adding songs to a playlist
    public final MutableLiveData requestStatus;

    public final MutableLiveData requestStatusView;

    public final MutableLiveData songList;
    public final MutableLiveData songListView;

    public PlaylistSongViewModel() {
        status = new MutableLiveData(LoadEvent.NONE);
        statusState = status;

        requestState = new MutableLiveData(LoadEvent.NONE);
        requestStateView = requestState;

        requestStatus = new MutableLiveData(LoadEvent.NONE);
        requestStatusView = requestStatus;

        // Created without an initial value, unlike the three state fields, which start at
        // LoadEvent.NONE.
        songList = new MutableLiveData();
        songListView = songList;
    }

    public void updatePlaylistSongs(int playlistId, ArrayList newPlaylistSongs) {
        Intrinsics.checkNotNullParameter(newPlaylistSongs, "newPlaylistSongs");

        // Song numbers keep the input order and any duplicates: items with selSongNo A, A, B give
        // [A, A, B]. An empty input still reaches the launcher, with an empty list.
        ArrayList songNumbers = new ArrayList();
        Iterator iterator = newPlaylistSongs.iterator();

        while (iterator.hasNext()) {
            songNumbers.add(((PlaylistSongItem) iterator.next()).getSelSongNo());
        }

        requestStatus.setValue(LoadEvent.REQUESTING);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddSongsLauncherKt.AddSongsLauncher(this, playlistId, songNumbers, continuation));
    }
}
