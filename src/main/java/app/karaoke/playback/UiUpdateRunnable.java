/*
 * Applies one of three fragment UI reactions to a Boolean, chosen by mode: 0 starts karaoke, 1
 * swaps the play button icon, and any other mode handles a stop or pause request according to the
 * current karaoke status. A null value throws in every mode. A false value does nothing except in
 * mode 1.
 */
package app.karaoke.playback;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatImageButton;

import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity;
import jp.co.renbezo.karaokeplus.R;

import karaokestate.ResultAction;
import app.model.RecordingMode;
import app.model.ScoreResult;
import app.playback.WavWriter;

public final class UiUpdateRunnable implements Runnable {
    /**
     * Only 0 and 1 are told apart; every other value runs the status-dependent branch.
     */
    public final int mode;
    public final Boolean value;
    public final KaraokeFragment fragment;

    public UiUpdateRunnable(Boolean bool, KaraokeFragment karaokeFragment, int mode) {
        this.mode = mode;
        this.value = bool;
        this.fragment = karaokeFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Boolean bool = this.value;
        KaraokeFragment karaokeFragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(karaokeFragment, "this$0");
                    Intrinsics.checkNotNull(bool);
                    if (bool.booleanValue()) {
                        int zero = KaraokeFragment.ZERO;
                        KaraokeActivity karaokeActivity = (KaraokeActivity) karaokeFragment.getActivity();
                        if (karaokeActivity != null) {
                            karaokeActivity.setMode(4);
                        }
                        karaokeFragment.getViewModel3().startKaraoke();
                    }
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(karaokeFragment, "this$0");
                    Intrinsics.checkNotNull(bool);
                    // TRUE shows the stop icon and FALSE shows the play icon.
                    int iconRes = bool.booleanValue() ? R.drawable.icon_control_stop_wh : R.drawable.icon_play_wh;
                    int zero = KaraokeFragment.ZERO;
                    ((AppCompatImageButton) karaokeFragment.getBinding().playButton).setImageResource(iconRes);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(karaokeFragment, "this$0");
                    Intrinsics.checkNotNull(bool);
                    if (bool.booleanValue()) {
                        int zero = KaraokeFragment.ZERO;
                        // Ordinal 0 ends the session when scoring is on and pauses otherwise.
                        // Ordinal 1 pauses and clears restartPending. Ordinal 2 pauses and opens
                        // the HISTORY action sheet. Any higher ordinal does nothing.
                        int ordinal = karaokeFragment.getKaraokeStatus().ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    return;
                                }
                                // The HISTORY path returns before fetchSongInfo and leaves the
                                // controls visibility untouched.
                                karaokeFragment.getViewModel3().pauseKaraoke(false);
                                karaokeFragment.showActionSheet(RecordingMode.HISTORY, false);
                                return;
                            }
                            karaokeFragment.getViewModel3().pauseKaraoke(false);
                            karaokeFragment.restartPending = false;
                            KaraokeActivity karaokeActivity2 = (KaraokeActivity) karaokeFragment.getActivity();
                            if (karaokeActivity2 != null) {
                                karaokeActivity2.setMode(0);
                            }
                        } else {
                            // To finish a scored session, karaoke is stopped first; then the
                            // SCORE_RESULT screen receives the built ScoreResult, the recorded
                            // song file path and the event JSON. If the activity is gone, karaoke
                            // is still stopped but no screen opens.
                            if (karaokeFragment.getKaraokeInfo().getScoring()) {
                                karaokeFragment.getViewModel3().stopKaraoke();
                                KaraokeActivity karaokeActivity3 = (KaraokeActivity) karaokeFragment.getActivity();
                                if (karaokeActivity3 != null) {
                                    ResultAction screenType = ResultAction.SCORE;
                                    ScoreResult scoreResult = karaokeFragment.getViewModel3().buildScoreResult();
                                    WavWriter wavWriter = karaokeFragment.getViewModel3().wavWriter;
                                    // wavWriter and its songFilePath must be set by the time
                                    // scoring ends; if either is missing, an exception is thrown
                                    // before showScreen.
                                    Intrinsics.checkNotNull(wavWriter);
                                    String songFilePath = wavWriter.songFilePath;
                                    if (songFilePath == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("songFilePath");
                                        throw null;
                                    }
                                    karaokeActivity3.onKaraokeResult(screenType, null, null, scoreResult, songFilePath, karaokeFragment.getViewModel3().getEventJson());
                                    return;
                                }
                                return;
                            }
                            karaokeFragment.getViewModel3().pauseKaraoke(false);
                            KaraokeActivity karaokeActivity4 = (KaraokeActivity) karaokeFragment.getActivity();
                            if (karaokeActivity4 != null) {
                                karaokeActivity4.setMode(0);
                            }
                        }
                        // Reached only from the non-scoring ordinal 0 path and the ordinal 1 path,
                        // both of which made the controls visible again.
                        karaokeFragment.getViewModel3().fetchSongInfo();
                    }
                    return;
                }
        }
    }
}
