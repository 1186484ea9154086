/*
 * Handles three click actions of a playlist edit screen, chosen by action: 0 calls
 * y4.n_2.v(fragment).r(), 1 saves a rename or an edited song list, and any other value starts
 * LoadStateLauncher for the playlist. Every branch reads the playlist through
 * fragment.playlistItem and its id, and a null playlistItem ends the click with an exception.
 */
package playlist.ui;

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
                qi.j_2.x(fragment, "this$0");
                y4.n_2.v(fragment).r();
                break;
            case 1:
                int i3 = PlaylistEditFragment.INITIAL_VALUE;
                qi.j_2.x(fragment, "this$0");
                PlaylistItem playlistItem = fragment.playlistItem;
                // throw null raises a NullPointerException right after qi.j_2.e1 is called with
                // the field name, so nothing below runs without an item.
                if (playlistItem == null) {
                    qi.j_2.e1("playlistItem");
                    throw null;
                } else {
                    PlaylistFragmentBinding binding = fragment.binding;
                    qi.j_2.u(binding);
                    String obj = ((EditText) binding.nameEditText).getText().toString();
                    boolean editNameIsEmpty = false;
                    // The rename path is taken only when qi.j_2.c returns false for the stored
                    // name and the typed text; e.g. stored "Rock" with typed "Pop" goes on to the
                    // empty check.
                    if (!qi.j_2.c((Object) playlistItem.name, (Object) obj)) {
                        PlaylistFragmentBinding binding2 = fragment.binding;
                        qi.j_2.u(binding2);

                        CharSequence text = ((EditText) binding2.nameEditText).getText();
                        qi.j_2.w(text, "getText(...)");
                        // Empty text is never saved as a name; like an unchanged name, it falls
                        // through to the song-list check below.
                        if (text.length() != 0) {
                            editNameIsEmpty = false;
                        } else {
                            editNameIsEmpty = true;
                        }

                        if (!editNameIsEmpty) {
                            PlaylistSongViewModel viewModel11 = fragment.getViewModel11();
                            PlaylistItem playlistItem2 = fragment.playlistItem;

                            if (playlistItem2 == null) {
                                qi.j_2.e1("playlistItem");
                                throw null;
                            }

                            PlaylistFragmentBinding binding3 = fragment.binding;
                            qi.j_2.u(binding3);

                            String obj2 = ((EditText) binding3.nameEditText).getText().toString();
                            int playlistId = playlistItem2.id;

                            qi.j_2.x(obj2, "name");
                            // requestState is set to REQUESTING before SearchSongsLauncher is
                            // launched on ViewModelKt.f(viewModel11) with the id and the new name; the
                            // break skips the song-list save, so one click never sends both a
                            // rename and a song edit.
                            viewModel11.requestState.j(LoadEvent.REQUESTING);
                            qi.j_2.C0(ViewModelKt.f(viewModel11), null, new SearchSongsLauncher(viewModel11, playlistId, obj2, null), 3);
                            break;
                        }
                    }

                    // When the name is kept, the edited songs go to editSongs with the playlist
                    // id; if isModified reports no change, y4.n_2.v(fragment).r() is called as in
                    // action 0.
                    if (fragment.isModified()) {
                        PlaylistSongViewModel viewModel112 = fragment.getViewModel11();
                        PlaylistItem playlistItem3 = fragment.playlistItem;
                        if (playlistItem3 == null) {
                            qi.j_2.e1("playlistItem");
                            throw null;
                        }
                        ArrayList songs = fragment.songs;
                        int playlistId2 = playlistItem3.id;
                        viewModel112.editSongs(playlistId2, songs);
                    } else {
                        y4.n_2.v(fragment).r();
                        break;
                    }
                }
                break;
            default:
                int i4 = PlaylistEditFragment.INITIAL_VALUE;
                qi.j_2.x(fragment, "this$0");
                PlaylistSongViewModel viewModel113 = fragment.getViewModel11();
                PlaylistItem playlistItem4 = fragment.playlistItem;
                if (playlistItem4 == null) {
                    qi.j_2.e1("playlistItem");
                    throw null;
                }
                int playlistId3 = playlistItem4.id;
                // status is set to REQUESTING before LoadStateLauncher is launched with the
                // playlist id.
                viewModel113.status.j(LoadEvent.REQUESTING);
                qi.j_2.C0(ViewModelKt.f(viewModel113), null, new LoadStateLauncher(viewModel113, playlistId3, null), 3);
        }
    }


}
