/*
 * Handles three callbacks for the search music detail fragment. When a singing activity returns,
 * it reads the pending save outcome and the song-set key and tempo from PendingResults. It applies
 * and saves them, then shows a save dialog, shows an error toast, or finishes singing, depending
 * on the outcome. A fragment result from the song list switches the selected song, and callback b
 * sets the loading status to refreshing.
 */
package app.search.actions;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.internal.ads.qj0;

import java.util.Objects;


import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;
import jp.co.renbezo.karaokeplus.R;

import app.model.KaraokeErrorType;
import app.model.ProgressState;
import app.model.SaveResult;

import app.playlist.SaveRecordingDialog;

import session.PendingResults;

public final class SearchMusicDetailResultListener implements ActivityResultCallback<ActivityResult>, u7.n_2, FragmentResultListener {

    public final SearchMusicDetailFragment fragment;

    public SearchMusicDetailResultListener(SearchMusicDetailFragment searchMusicDetailFragment) {
        this.fragment = searchMusicDetailFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        int defaultFlag = SearchMusicDetailFragment.DEFAULT_FLAG;
        SaveResult saveResult = PendingResults.saveResult;
        // Nothing happens when no save result is pending; any pending key and tempo are ignored as
        // well.
        if (saveResult != null) {
            Integer songSetKey = PendingResults.songSetKey;
            Integer songSetTempo = PendingResults.songSetTempo;
            if (songSetKey != null) {
                this.fragment.getViewModel().setSongSetKey(songSetKey);
                this.fragment.updateKeyDisplay();
            }
            if (songSetTempo != null) {
                this.fragment.getViewModel().setSongSetTempo(songSetTempo);
                this.fragment.updateTempoDisplay();
            }
            // Settings are saved before branching on the outcome, so they persist even when saving
            // the result failed.
            this.fragment.saveSongSetting();
            int ordinal = saveResult.ordinal();
            // Ordinal 0 shows the save-recording dialog if the fragment is still attached, then
            // finishes singing. Ordinal 1 only finishes singing. Ordinal 2 shows an error toast
            // and returns without finishing. Any higher ordinal returns without finishing.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    KaraokeErrorType errorType = PendingResults.errorType;
                    String str = null;
                    if (errorType != null) {
                        // Recording-count and recording-save errors get the recording message.
                        // Every other error type, and a null type, gets the song history message.
                        if (errorType == KaraokeErrorType.RECORDING_COUNT_ERROR || errorType == KaraokeErrorType.SAVE_RECORDING_ERROR) {
                            str = this.fragment.getResources().getString(R.string.recording_save_api_error_message);
                        } else {
                            str = this.fragment.getResources().getString(R.string.song_history_save_api_error_message);
                        }
                        if (str == null) {
                            str = this.fragment.getResources().getString(R.string.song_history_save_api_error_message);
                        }
                    } else {
                        str = this.fragment.getResources().getString(R.string.song_history_save_api_error_message);
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.fragment.getContext(), str, 0).show();
                    return;
                }
            } else if (this.fragment.isAdded()) {
                int dialogFlag = SaveRecordingDialog.DEFAULT_FLAG;
                SaveRecordingDialog dialog = SaveRecordingDialog.newInstance(this.fragment.getKaraokeInfo());
                FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
                dialog.show(fragmentManager, dialog.getTag());
            }
            this.fragment.finishSinging();
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        int defaultFlag = SearchMusicDetailFragment.DEFAULT_FLAG;
        this.fragment.setFirstResume(false);
        String string = bundle.getString("SEARCH_MUSIC_LIST_FRAGMENT_RESULT_BUNDLE_KEY");
        // firstResume stays false for a null or unchanged song number. Only a different number is
        // stored in saved state under SEL_SONG_NO, pushed to the live holder, and sets firstResume
        // to true.
        if (string != null && !Objects.equals(this.fragment.getArgs().getSongNo(), string)) {
            this.fragment.setFirstResume(true);
            SearchMusicDetailViewModel viewModel = this.fragment.getArgs();
            viewModel.savedStateHandle.set("SEL_SONG_NO", string);
            viewModel.songNoLiveData.postValue(string);
        }
    }

    @Override // u7.n_2
    public final void b(qj0 value) {
        int defaultFlag = SearchMusicDetailFragment.DEFAULT_FLAG;
        // The received value is ignored; every call only sets the loading status to refreshing.
        this.fragment.getViewModel().loadingStatus.setValue(ProgressState.refreshing);
    }
}
