/*
 * Bundles one of three deferred UI actions into a Runnable, chosen by kind and applied to target,
 * with flag changing how each action behaves. Kind 0, the soft keyboard shown for a View through
 * androidx.core's internals, waits in KeyboardShowTask. Kind 1 builds and shows a dialog for a KaraokeFragment whose OK listener carries flag. Any other
 * kind handles the outcome of a save on a ScoreResultFragment; the two-argument constructor fixes
 * that kind at 2. On that path, flag true takes the success path and flag false logs an alert
 * event and queues an error task.
 */
package app.score;

import app.playlist.SaveRecordingDialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.vi_2;
import com.google.android.gms.internal.play_billing.f3_2;

import app.karaoke.playback.ScoreResultFragment;
import app.karaoke.playback.KaraokeFragment;
import app.karaoke.playback.RecordingToggleListener;
import app.karaoke.playback.DialogTask;

import kotlin.Pair;

import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo;
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity;
import jp.co.renbezo.karaokeplus.R;

import app.playback.AnalyticsTracker;
import app.playback.PlaylistController;
import app.playback.AnalyticsEvents;

import app.model.SaveResult;


import app.logger.Log2;
import kotlin.collections.MapsKt;
/**
 * All fields are final, so each run() sees exactly the values given at construction and the
 * instance can be posted more than once.
 */
public final class ScoreResultRunnable implements Runnable {

    /**
     * Its meaning depends on kind: for 1 it is handed to RecordingToggleListener, and otherwise true selects the success path and false the
     * failure path.
     */
    public final boolean flag;

    /**
     * Selects the branch: 1 has its own case, and every other value, including the 2 set
     * by the fragment constructor, reaches the default case.
     */
    public final int kind;

    /**
     * Cast in run() to KaraokeFragment or ScoreResultFragment according to kind, so a
     * mismatched type fails with ClassCastException when the runnable executes, not when it is
     * built.
     */
    public final Object target;

    /**
     * The caller must pair kind with the matching target type, since nothing here checks it.
     */
    public ScoreResultRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 1:
                KaraokeFragment karaokeFragment = (KaraokeFragment) target;
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this kind must run while it is.
                AlertDialog.Builder builder = new AlertDialog.Builder(karaokeFragment.requireContext());
                builder.setTitle(jp.co.renbezo.karaokeplus.R.string.karaoke_save_not_enough_title);
                builder.setMessage(jp.co.renbezo.karaokeplus.R.string.karaoke_save_not_enough_message);
                // The listener holds the fragment and the flag, so the choice carried by flag
                // reaches the OK button's handler.
                builder.setPositiveButton(R.string.ok, new RecordingToggleListener(karaokeFragment, flag));
                Dialog dialog = builder.create();
                // Touches outside the dialog do not close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            default:
                // Reached for kind 2 and for any other value not handled above.
                ScoreResultFragment scoreResultFragment = (ScoreResultFragment) target;
                Log2.log(new Object[0]);
                if (flag) {
                    PlaylistController playlistController = PlaylistController.instance;
                    // With isContinuous set on the shared PlaylistController, a successful save
                    // opens the SaveRecordingDialog instead of logging the save event.
                    if (playlistController.isContinuous) {
                        ScoreResultActivity activity = (ScoreResultActivity) scoreResultFragment.getActivity();
                        if (activity != null) {
                            activity.postToUi(4);
                        }
                        vi_2 binding = scoreResultFragment.getBinding();
                        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.k;
                        // 8 is View.GONE, so both views leave the layout instead of only being
                        // hidden before the dialog opens.
                        appCompatTextView.setVisibility(8);
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) binding.t;
                        appCompatTextView2.setVisibility(8);
                        SaveRecordingDialog saveRecordingDialog = SaveRecordingDialog.newInstance(scoreResultFragment.getKaraokeInfo());
                        // requireActivity throws IllegalStateException if the fragment has lost
                        // its activity, unlike the null-checked getActivity calls around it.
                        FragmentManager fragmentManager = scoreResultFragment.requireActivity().getSupportFragmentManager();
                        saveRecordingDialog.show(fragmentManager, saveRecordingDialog.getTag());
                    } else {
                        // Analytics is skipped without error when there is no activity or no
                        // tracker; the SUCCESS_WITH_SAVE call below still runs whenever an
                        // activity is present at that moment.
                        FragmentActivity activity2 = scoreResultFragment.getActivity();
                        if (activity2 != null) {
                            AnalyticsTracker analyticsTracker = f3_2.w(activity2);
                            if (analyticsTracker != null) {
                                // There are thirteen entries: song and artist, six scores, the
                                // scoring mode, three technique values and the medal. The key
                                // strings are sent exactly as written, so renaming one changes the
                                // logged event.
                                Pair[] pairs = new Pair[13];
                                KaraokeInfo karaokeInfo2 = scoreResultFragment.getKaraokeInfo();
                                pairs[0] = new Pair("song", karaokeInfo2.getSongName());
                                KaraokeInfo karaokeInfo3 = scoreResultFragment.getKaraokeInfo();
                                pairs[1] = new Pair("artist", karaokeInfo3.getArtistName());
                                pairs[2] = new Pair("overall_score", scoreResultFragment.getScoreResult().scoreDetail.getKaraokeScore());
                                pairs[3] = new Pair("pitch_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaPitchScore());
                                pairs[4] = new Pair("stability_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaStabilityScore());
                                pairs[5] = new Pair("intonation_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaIntonationScore());
                                pairs[6] = new Pair("longtone_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaLongtoneScore());
                                pairs[7] = new Pair("technique_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaTechCount());
                                pairs[8] = new Pair("scoreing_mode", scoreResultFragment.getScoringModeName());
                                pairs[9] = new Pair("kobushi", scoreResultFragment.getScoreResult().scoreDetail.getKobCount());
                                pairs[10] = new Pair("syakuri", scoreResultFragment.getScoreResult().scoreDetail.getShakuCount());
                                pairs[11] = new Pair("vibrato", scoreResultFragment.getScoreResult().scoreDetail.getVibratoCount());
                                // The medal name is derived again from the overall score, so it
                                // always corresponds to the overall_score value logged above.
                                pairs[12] = new Pair("medal", ScoreResultFragment.getMedalName(scoreResultFragment.getScoreResult().scoreDetail.getKaraokeScore()));
                                analyticsTracker.logScreenView(AnalyticsEvents.tapScoringSave, MapsKt.mapOf(pairs));
                            }
                        }
                        // The activity is fetched again and null-checked on its own, so
                        // SUCCESS_WITH_SAVE is passed only if the fragment is still attached at
                        // this point.
                        ScoreResultActivity activity3 = (ScoreResultActivity) scoreResultFragment.getActivity();
                        if (activity3 != null) {
                            f3_2.j(activity3, SaveResult.SUCCESS_WITH_SAVE);
                        }
                    }
                } else {
                    FragmentActivity activity4 = scoreResultFragment.getActivity();
                    if (activity4 != null) {
                        AnalyticsTracker analyticsTracker2 = f3_2.w(activity4);
                        if (analyticsTracker2 != null) {
                            // There are fourteen entries: the same thirteen as the success event
                            // plus an alert key holding the localized save-error string. Both
                            // outcomes therefore log AnalyticsEvents.tapScoringSave and differ
                            // only by that key.
                            Pair[] pairs2 = new Pair[14];
                            KaraokeInfo karaokeInfo4 = scoreResultFragment.getKaraokeInfo();
                            pairs2[0] = new Pair("song", karaokeInfo4.getSongName());
                            KaraokeInfo karaokeInfo5 = scoreResultFragment.getKaraokeInfo();
                            pairs2[1] = new Pair("artist", karaokeInfo5.getArtistName());
                            pairs2[2] = new Pair("overall_score", scoreResultFragment.getScoreResult().scoreDetail.getKaraokeScore());
                            pairs2[3] = new Pair("pitch_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaPitchScore());
                            pairs2[4] = new Pair("stability_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaStabilityScore());
                            pairs2[5] = new Pair("intonation_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaIntonationScore());
                            pairs2[6] = new Pair("longtone_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaLongtoneScore());
                            pairs2[7] = new Pair("technique_score", scoreResultFragment.getScoreResult().scoreDetail.getAnaTechCount());
                            pairs2[8] = new Pair("scoreing_mode", scoreResultFragment.getScoringModeName());
                            pairs2[9] = new Pair("kobushi", scoreResultFragment.getScoreResult().scoreDetail.getKobCount());
                            pairs2[10] = new Pair("syakuri", scoreResultFragment.getScoreResult().scoreDetail.getShakuCount());
                            pairs2[11] = new Pair("vibrato", scoreResultFragment.getScoreResult().scoreDetail.getVibratoCount());
                            pairs2[12] = new Pair("medal", ScoreResultFragment.getMedalName(scoreResultFragment.getScoreResult().scoreDetail.getKaraokeScore()));
                            pairs2[13] = new Pair("alert", scoreResultFragment.getResources().getString(jp.co.renbezo.karaokeplus.R.string.karaoke_save_error));
                            analyticsTracker2.logScreenView(AnalyticsEvents.tapScoringSave, MapsKt.mapOf(pairs2));
                        }
                    }
                    ScoreResultActivity activity5 = (ScoreResultActivity) scoreResultFragment.getActivity();
                    if (activity5 != null) {
                        // Uses the same code 4 as the isContinuous success path; each step re-reads
                        // getActivity, so a detach between them skips only the later step.
                        activity5.postToUi(4);
                    }
                    Activity activity6 = scoreResultFragment.getActivity();
                    if (activity6 != null) {
                        // runOnUiThread runs the DialogTask at once when already on the UI thread
                        // and posts it otherwise.
                        activity6.runOnUiThread(new DialogTask(scoreResultFragment, 4));
                    }
                }
                return;
        }
    }

    /**
     * Constructor for the save-result case: it fixes kind at 2, so run() takes the default branch
     * with a ScoreResultFragment target.
     */
    public ScoreResultRunnable(boolean flag, ScoreResultFragment scoreResultFragment) {
        this.kind = 2;
        this.flag = flag;
        this.target = scoreResultFragment;
    }
}
