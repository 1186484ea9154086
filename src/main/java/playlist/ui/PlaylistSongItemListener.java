/*
 * Handles the menu of one playlist song and the delete confirmation dialog that menu opens. A menu
 * instance acts on selections: it starts playback, asks for delete confirmation, or adds a song
 * using the song's artist name. The dialog is given a new instance in mode 0, whose onCancel
 * removes the song from its playlist through the fragment's song view model. The other callbacks
 * have no effect.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import app.entry.LoadEvent;
import app.playlist.AddSongType;
import app.playlist.PlaylistActionListener;
import app.playlist.PlaylistDialogFragment;
import app.playlist.PlaylistSelection;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;

public final class PlaylistSongItemListener implements PlaylistActionListener {

    // 0: callback of the delete confirmation dialog, otherwise: callback of the song menu
    public final int mode;
    public final PlaylistSongFragment fragment;
    public final PlaylistSongItem playlistSongItem;

    public PlaylistSongItemListener(PlaylistSongFragment fragment, PlaylistSongItem playlistSongItem, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.playlistSongItem = playlistSongItem;
    }

    @Override
    public void onCancel() {
        switch (mode) {
            case 0: {
                PlaylistSongViewModel2 viewModel = fragment.getSongViewModel();
                // playlistId and id are nullable Integers unboxed to int. A null one cannot reach
                // the launcher, because unboxing null throws NullPointerException.
                Integer playlistId = playlistSongItem.getPlaylistId();
                Intrinsics.checkNotNull(playlistId);
                int playlistIdValue = playlistId;
                Integer playlistSongId = playlistSongItem.getId();
                Intrinsics.checkNotNull(playlistSongId);
                int playlistSongIdValue = playlistSongId;
                // uploadStatus receives REQUESTING before FetchRangeLauncher, the song's delete
                // from both ids, is handed to BuildersKt.launch.
                viewModel.uploadStatus.setValue(LoadEvent.REQUESTING);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchRangeLauncherKt.FetchRangeLauncher(viewModel, playlistIdValue, playlistSongIdValue, continuation));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNameEntered(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void onConfirm() {}

    @Override
    public void onDismiss() {}

    @Override
    public void onSelectionChanged(PlaylistSelection selection) {
        // A mode-0 instance belongs to the confirmation dialog and ignores selections.
        if (mode == 0) {
            return;
        }

        // Ordinals 0 to 2, and any ordinal above 5, do nothing. Ordinal 3 plays the song, 4
        // confirms deletion and 5 adds a song with the artist name.
        switch (selection.ordinal()) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                PlaylistSongFragment.startPlayback(fragment, playlistSongItem);
                break;
            case 4:
                String songName = playlistSongItem.getSongName();
                // A null song name is replaced by an empty string before the dialog is built.
                if (songName == null) songName = "";
                PlaylistDialogFragment dialog = PlaylistDialogFragment.createPlaylistMenu(AddSongType.DELETE_PLAYLIST, songName, null);
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // The new listener keeps the same fragment and song, so confirming deletes exactly
                // this entry.
                dialog.showWithCallback(fragmentManager, new PlaylistSongItemListener(fragment, playlistSongItem, 0));
                break;
            case 5:
                String artistName = playlistSongItem.getArtistName();
                // A null artist name is passed to addSong as an empty string.
                if (artistName == null) artistName = "";
                fragment.addSong(artistName);
                break;
        }
    }

    @Override
    public void onItemAdded(PlaylistItem playlistItem) {
        Intrinsics.checkNotNullParameter(playlistItem, "playlistItem");
    }

    @Override
    public void onItemRemoved(PlaylistItem playlistItem) {
        Intrinsics.checkNotNullParameter(playlistItem, "playlistItem");
    }

    @Override
    public void onClear() {}

}
