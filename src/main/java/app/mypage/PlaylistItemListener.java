/*
 * Answers playlist dialog and menu callbacks for one playlist item, with type choosing the role.
 * Type 0 is the callback handed to the delete confirmation dialog, and its cancel callback starts
 * deleting the item's playlist. Other types react to the row's menu choice: they open song search,
 * open the edit screen, or show that confirmation dialog with a fresh type 0 listener. Both roles
 * post entered names as toasts on the main thread, and the remaining callbacks do nothing.
 */
package app.mypage;

import kotlinx.coroutines.BuildersKt;
import app.playlist.AddSongType;
import app.playlist.PlaylistActionListener;
import app.playlist.PlaylistDialogFragment;
import app.playlist.PlaylistSelection;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import app.entry.LoadEvent;

import com.google.android.gms.internal.play_billing.f3_2;

import app.nav.ActionMypageToPlaylistEdit;
import app.nav.ActionMypageToPlaylistSearchSong;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class PlaylistItemListener implements PlaylistActionListener {
    public final PlaylistItem $item;
    public final int type;
    public final PlaylistFragment fragment;

    public PlaylistItemListener(PlaylistFragment playlistFragment, PlaylistItem playlistItem, int i10) {
        this.type = i10;
        this.fragment = playlistFragment;
        this.$item = playlistItem;
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onCancel() {
        switch (this.type) {
            case 0:
                int i10 = PlaylistFragment.DEFAULT_SORT_INDEX;
                PlaylistViewModel viewModel = this.fragment.getViewModel();
                int playlistId = this.$item.getId();
                // Load status goes to REQUESTING before the delete task is launched, so observers
                // see the request start before any result from the task.
                viewModel.mutableLoadStatus.setValue(LoadEvent.REQUESTING);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadPlaylistInBackgroundKt.loadPlaylistInBackground(viewModel, playlistId, continuation));
                return;
            default:
                return;
        }
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onClear() {
        // onClear, onConfirm and onDismiss do nothing for any type.
        switch (this.type) {
            default:
                return;
        }
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onConfirm() {
        switch (this.type) {
            default:
                return;
        }
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onDismiss() {
        switch (this.type) {
            default:
                return;
        }
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onItemAdded(PlaylistItem playlistItem) {
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onItemRemoved(PlaylistItem playlistItem) {
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onNameEntered(String str) {
        int i10 = this.type;
        PlaylistFragment playlistFragment = this.fragment;
        switch (i10) {
            case 0:
                // Posting through a main-looper Handler lets this callback be called from any
                // thread. The entered name itself becomes the toast text, passed with runnable
                // type 1.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(playlistFragment, str, 1));
                return;
            default:
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(playlistFragment, str, 2));
                return;
        }
    }

    @Override // app.playlist.PlaylistActionListener
    public final void onSelectionChanged(PlaylistSelection selectedDialog) {
        // Type 0 ignores menu choices, because that listener only serves the delete confirmation
        // dialog.
        switch (this.type) {
            case 0:
                break;
            default:
                // The action depends on the order of the PlaylistSelection constants: ordinal 0
                // opens song search, 1 opens edit, 2 asks to delete, and any later ordinal does
                // nothing. Reordering the enum therefore changes what each choice does.
                int iOrdinal = selectedDialog.ordinal();
                PlaylistItem playlistItem = this.$item;
                PlaylistFragment playlistFragment = this.fragment;
                if (iOrdinal != 0) {
                    if (iOrdinal != 1) {
                        if (iOrdinal != 2) {
                            return;
                        }
                        int i10 = PlaylistFragment.DEFAULT_SORT_INDEX;
                        playlistFragment.getClass();
                        int i12 = PlaylistDialogFragment.DEFAULT_INDEX;
                        // The confirmation dialog shows the playlist name. Its callback is a new
                        // type 0 listener for the same item, and that listener performs the
                        // delete.
                        PlaylistDialogFragment playlistDialogFragmentNewInstance = PlaylistDialogFragment.createPlaylistMenu(AddSongType.DELETE_PLAYLIST, playlistItem.getName(), null);
                        FragmentManager fragmentManager = playlistFragment.requireActivity().getSupportFragmentManager();
                        playlistDialogFragmentNewInstance.showWithCallback(fragmentManager, new PlaylistItemListener(playlistFragment, playlistItem, 0));
                        return;
                    }
                    int i11 = PlaylistFragment.DEFAULT_SORT_INDEX;
                    FragmentActivity fragmentActivityRequireActivity = playlistFragment.requireActivity();
                    AnalyticsTracker tracker = f3_2.w(fragmentActivityRequireActivity);
                    // Analytics is optional: without a tracker the screen view is not logged, but
                    // navigation to the edit screen still happens.
                    if (tracker != null) {
                        tracker.logScreenView(AnalyticsEvents.playlistEdit, MapsKt.mapOf(new Pair("edit_from", "マイページ三点")));
                    }
                    NavController navControllerBind = NavHostFragment.findNavController(playlistFragment);
                    navControllerBind.navigate(new ActionMypageToPlaylistEdit(playlistItem));
                    return;
                }
                NavController navControllerBind2 = NavHostFragment.findNavController(playlistFragment);
                // Ordinal 0 opens song search for this playlist, passing null as the first
                // argument.
                navControllerBind2.navigate(new ActionMypageToPlaylistSearchSong(null, playlistItem));
                return;
        }
    }
}
