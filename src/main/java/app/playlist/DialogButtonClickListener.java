/*
 * Handles a click on a PlaylistDialogFragment button, with the per-instance action code choosing
 * the branch. Depending on the code it reports to the fragment's callback and then dismisses,
 * reloads through the sort view model, dismisses alone, or starts creating a playlist from the
 * typed name.
 */
package app.playlist;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;

import jp.co.renbezo.karaokeplus.databinding.FragmentPlaylistDialogBinding;
import kotlinx.coroutines.CoroutineStart;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final PlaylistDialogFragment fragment;

    public DialogButtonClickListener(PlaylistDialogFragment playlistDialogFragment, int action) {
        this.action = action;
        this.fragment = playlistDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        PlaylistDialogFragment playlistDialogFragment = this.fragment;
        switch (this.action) {
            case 0: {
                // A missing callback makes this branch do nothing at all, not even dismiss, unlike
                // branch 2 and the default branch.
                PlaylistActionListener listener = playlistDialogFragment.callback;
                if (listener != null) {
                    listener.onDismiss();
                    playlistDialogFragment.dismiss();
                }
                return;
            }
            case 1:
                // Re-applying the current sortOrder sets requestState back to REQUESTING and
                // starts a new fetch, so this acts as a reload.
                playlistDialogFragment.getViewModel().setSortOrder(playlistDialogFragment.getViewModel().sortOrder);
                return;
            case 2: {
                PlaylistActionListener listener = playlistDialogFragment.callback;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_listener");
                    // throw null raises a NullPointerException, so without a callback the confirm
                    // path never reaches dismiss.
                    throw null;
                }
                listener.onConfirm();
                playlistDialogFragment.dismiss();
                return;
            }
            case 3: {
                FragmentPlaylistDialogBinding binding = playlistDialogFragment.binding;
                Intrinsics.checkNotNull(binding);
                PlaylistSortViewModel viewModel = playlistDialogFragment.getViewModel();
                Context context = playlistDialogFragment.requireContext();
                // The name is read from the input field's EditText at click time; an empty field
                // yields an empty string, which is passed on unchanged.
                String name = ((EditText) binding.layoutPlaylistNew.playlistNameEdittext).getText().toString();
                String songTitle = playlistDialogFragment.songTitle;
                // This branch does not dismiss the dialog; a handler built with action 1 on this
                // fragment goes along with the name, song title and context.
                PlaylistItemHandler handler = new PlaylistItemHandler(playlistDialogFragment, 1);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> AddPlaylistLauncherCoroutineKt.addPlaylistLauncherCoroutine(viewModel, name, songTitle, handler, context, continuation));
                return;
            }
            case 4:
                playlistDialogFragment.dismiss();
                return;
            default: {
                PlaylistActionListener listener = playlistDialogFragment.callback;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_listener");
                    throw null;
                }
                listener.onCancel();
                playlistDialogFragment.dismiss();
                return;
            }
        }
    }
}
