/*
 * Handles three click actions of a playlist edit screen, chosen by action: 0 calls
 * androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(), 1 saves a rename or an edited song list, and any other value starts
 * LoadStateLauncher for the playlist. Every branch reads the playlist through
 * fragment.playlistItem and its id, and a null playlistItem ends the click with an exception.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.view.View;
import android.widget.EditText;
import androidx.lifecycle.ViewModelKt;
import app.entry.LoadEvent;
import databinding.PlaylistFragmentBinding;
import java.util.ArrayList;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistEditFragment;

public final class PlaylistEditClickListener implements View.OnClickListener {
    public final int action;
    public final PlaylistEditFragment fragment;

    public PlaylistEditClickListener(PlaylistEditFragment fragment, int switchValue) {
        this.action = switchValue;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PlaylistEditFragment fragment = this.fragment;
        switch(i){
            case 0:
                int i2 = PlaylistEditFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                break;
            case 1:
                int i3 = PlaylistEditFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PlaylistItem playlistItem = fragment.playlistItem;
                // throw null raises a NullPointerException right after Intrinsics.throwUninitializedPropertyAccessException is called with
                // the field name, so nothing below runs without an item.
                if (playlistItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistItem");
                    throw null;
                } else {
                    PlaylistFragmentBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String obj = ((EditText) binding.playlistNameEdittext).getText().toString();
                    boolean editNameIsEmpty = false;
                    // The rename path is taken only when Intrinsics.areEqual returns false for the stored
                    // name and the typed text; e.g. stored "Rock" with typed "Pop" goes on to the
                    // empty check.
                    if (!Intrinsics.areEqual((Object) playlistItem.getName(), (Object) obj)) {
                        PlaylistFragmentBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);

                        CharSequence text = ((EditText) binding2.playlistNameEdittext).getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        // Empty text is never saved as a name; like an unchanged name, it falls
                        // through to the song-list check below.
                        if (text.length() != 0) {
                            editNameIsEmpty = false;
                        } else {
                            editNameIsEmpty = true;
                        }

                        if (!editNameIsEmpty) {
                            PlaylistSongViewModel viewModel11 = fragment.getViewModel();
                            PlaylistItem playlistItem2 = fragment.playlistItem;

                            if (playlistItem2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playlistItem");
                                throw null;
                            }

                            PlaylistFragmentBinding binding3 = fragment.binding;
                            Intrinsics.checkNotNull(binding3);

                            String obj2 = ((EditText) binding3.playlistNameEdittext).getText().toString();
                            int playlistId = playlistItem2.getId();

                            Intrinsics.checkNotNullParameter(obj2, "name");
                            // requestState is set to REQUESTING before SearchSongsLauncher is
                            // launched on ViewModelKt.getViewModelScope(viewModel11) with the id and the new name; the
                            // break skips the song-list save, so one click never sends both a
                            // rename and a song edit.
                            viewModel11.requestState.setValue(LoadEvent.REQUESTING);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel11), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SearchSongsLauncherKt.SearchSongsLauncher(viewModel11, playlistId, obj2, continuation));
                            break;
                        }
                    }

                    // When the name is kept, the edited songs go to updatePlaylistSongs with the playlist
                    // id; if isModified reports no change, androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack() is called as in
                    // action 0.
                    if (fragment.isModified()) {
                        PlaylistSongViewModel viewModel112 = fragment.getViewModel();
                        PlaylistItem playlistItem3 = fragment.playlistItem;
                        if (playlistItem3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playlistItem");
                            throw null;
                        }
                        ArrayList songs = fragment.songs;
                        int playlistId2 = playlistItem3.getId();
                        viewModel112.updatePlaylistSongs(playlistId2, songs);
                    } else {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                        break;
                    }
                }
                break;
            default:
                int i4 = PlaylistEditFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PlaylistSongViewModel viewModel113 = fragment.getViewModel();
                PlaylistItem playlistItem4 = fragment.playlistItem;
                if (playlistItem4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistItem");
                    throw null;
                }
                int playlistId3 = playlistItem4.getId();
                // status is set to REQUESTING before LoadStateLauncher is launched with the
                // playlist id.
                viewModel113.status.setValue(LoadEvent.REQUESTING);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel113), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadStateLauncherKt.LoadStateLauncher(viewModel113, playlistId3, continuation));
        }
    }


}
