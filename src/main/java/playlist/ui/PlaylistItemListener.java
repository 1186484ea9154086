/*
 * Handles the callbacks of one playlist's menu and of the delete confirmation dialog it opens. A
 * menu instance (mode other than 0) acts on selections: it adds a song, opens the edit screen, or
 * shows a delete confirmation. That confirmation dialog gets a new instance in mode 0, which
 * reacts only to onCancel (what the dialog's delete button calls) by starting deletion of the
 * playlist through the fragment's song view model. The remaining callbacks have no effect.
 */
package playlist.ui;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import app.entry.LoadEvent;
import app.nav.ActionMypageToPlaylistEdit;
import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playlist.AddSongType;
import app.playlist.PlaylistActionListener;
import app.playlist.PlaylistDialogFragment;
import app.playlist.PlaylistSelection;

import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;

public final class PlaylistItemListener implements PlaylistActionListener {

    // 0: callback of the delete confirmation dialog, otherwise: callback of the playlist menu
    public final int mode;
    public final PlaylistSongFragment fragment;
    public final PlaylistItem playlistItem;

    public PlaylistItemListener(PlaylistSongFragment fragment, PlaylistItem playlistItem, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.playlistItem = playlistItem;
    }

    @Override
    public void onCancel() {
        switch (mode) {
            case 0: {
                PlaylistSongViewModel2 viewModel = fragment.getSongViewModel();
                // The id is read from the stored playlistItem at confirm time. playStatus receives
                // REQUESTING before FetchPageLauncher, the playlist's delete for that id, is handed
                // to BuildersKt.launch.
                int playlistId = playlistItem.getId();
                viewModel.playStatus.setValue(LoadEvent.REQUESTING);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchPageLauncherKt.FetchPageLauncher(viewModel, playlistId, continuation));
                return;
            }
            // Menu instances ignore confirmation; only the dialog instance deletes.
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
        // The dialog instance never acts on selections, so the confirmation dialog cannot trigger
        // menu actions.
        if (mode == 0) {
            return;
        }

        // Cases follow PlaylistSelection ordinals: 0 adds a song with an empty argument, 1 opens
        // editing and 2 asks for delete confirmation. Any other ordinal does nothing.
        switch (selection.ordinal()) {
            case 0:
                fragment.addSong("");
                break;
            case 1:

                // Get the activity to access the AnalyticsTracker
                FragmentActivity activity = fragment.requireActivity();

                AnalyticsTracker tracker = f3_2.w(activity);

                // With no tracker the screen view is simply not logged, and navigation still runs.
                // Navigation uses fragment._playlistItem rather than this listener's playlistItem.
                if (tracker != null) {
                    AnalyticsEvents playlistEdit = AnalyticsEvents.playlistEdit;
                    tracker.logScreenView(playlistEdit, MapsKt.mapOf(new Pair("edit_from", "リスト三点")));
                }

                // Navigate to the playlist edit screen
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(new ActionMypageToPlaylistEdit(fragment._playlistItem));

                break;
            case 2:
                PlaylistDialogFragment dialog = PlaylistDialogFragment.createPlaylistMenu(AddSongType.DELETE_PLAYLIST, playlistItem.getName(), null);
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // The dialog shows the playlist name. Its mode-0 listener keeps the same fragment
                // and playlistItem, so confirming deletes this very playlist.
                dialog.showWithCallback(fragmentManager, new PlaylistItemListener(fragment, playlistItem, 0));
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
