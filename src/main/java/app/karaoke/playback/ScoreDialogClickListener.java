/*
 * Dialog button handler for the karaoke fragment, with the action chosen by the integer given at
 * construction. Depending on that integer, it stops playback and closes with a cancel result,
 * opens the recording action sheet, opens the plan modal screen, fetches song info again, saves
 * the recording, or closes with an error result. Every branch reaches the fragment's view model,
 * context or hosting activity, so the handler should only run while the fragment is attached.
 */
package app.karaoke.playback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.model.KaraokeErrorType;
import app.model.RecordingMode;
import karaokestate.ResultAction;
import app.model.SaveResult;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity;
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;

import app.score.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import app.purchase.plan.PlanModalActivityArgs;

public final class ScoreDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Actions 0 and 1 run identical code, as do 3 and 4; 2, 5 and 6 have their own branches, and
     * every other value takes the error default.
     */
    public final int action;
    public final KaraokeFragment owner;

    public ScoreDialogClickListener(KaraokeFragment scoreSubmitFragment, int i) {
        this.action = i;
        this.owner = scoreSubmitFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which, the pressed button, is never consulted; only action decides what happens.
        switch (action) {
            case 0: {
                int i = KaraokeFragment.ZERO;
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KaraokeScoreViewModel viewModel3 = fragment.getViewModel3();
                // Playback is stopped first, whether or not the fragment still has an activity.
                viewModel3.stopKaraoke();

                // getActivity returns null once the fragment is detached, and the cast requires
                // the host to be a KaraokeActivity.
                KaraokeActivity activity = (KaraokeActivity) fragment.getActivity();

                if (activity != null) {
                    ResultAction trigger = ResultAction.REPLAY;
                    // Finishes the activity with a CANCEL result and no error type.
                    ResultKt.showResult(activity, SaveResult.CANCEL);
                }
                break;
            }
            case 1: {
                int i2 = KaraokeFragment.ZERO;
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KaraokeScoreViewModel viewModel3 = fragment.getViewModel3();
                viewModel3.stopKaraoke();

                KaraokeActivity activity = (KaraokeActivity) fragment.getActivity();

                if (activity != null) {
                    ResultAction trigger = ResultAction.REPLAY;
                    ResultKt.showResult(activity, SaveResult.CANCEL);
                }
                break;
            }
            case 2: {
                int i4 = KaraokeFragment.ZERO;
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens the action sheet in recording mode, with the second argument false.
                fragment.showActionSheet(RecordingMode.RECORDING, false);
                break;
            }
            case 3: {
                int i5 = KaraokeFragment.ZERO;
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.planModalLaunched = true;
                JoysoundPlusApp app = JoysoundPlusApp.instance;
                Intrinsics.checkNotNull(app);
                // The intent takes the application instance as its context, while startActivity is
                // called on the fragment.
                Intent intent = new Intent(app, PlanModalActivity.class);
                intent.putExtra("scoring", fragment.getKaraokeInfo().getScoring());
                AnalyticsHelper.PurchaseTransition transition = AnalyticsHelper.PurchaseTransition.REPLAY;
                // The plan screen receives the current scoring value plus an argument bundle built
                // from the REPLAY transition and a null second argument.
                intent.putExtras(new PlanModalActivityArgs(transition, null).toBundle());
                fragment.startActivity(intent);
                break;
            }
            case 4: {
                int i6 = KaraokeFragment.ZERO;
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.planModalLaunched = true;
                JoysoundPlusApp app = JoysoundPlusApp.instance;
                Intrinsics.checkNotNull(app);
                Intent intent = new Intent(app, PlanModalActivity.class);
                intent.putExtra("scoring", fragment.getKaraokeInfo().getScoring());
                AnalyticsHelper.PurchaseTransition transition = AnalyticsHelper.PurchaseTransition.REPLAY;
                intent.putExtras(new PlanModalActivityArgs(transition, null).toBundle());
                fragment.startActivity(intent);
                break;
            }
            case 5: {
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int i7 = KaraokeFragment.ZERO;
                KaraokeActivity activity2 = (KaraokeActivity) fragment.getActivity();
                if (activity2 != null) {
                    // The activity state is set to 0 only if an activity is attached, but
                    // fetchSongInfo runs in either case.
                    activity2.setMode(0);
                }
                fragment.getViewModel3().fetchSongInfo();
                break;
            }
            case 6: {
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int i8 = KaraokeFragment.ZERO;
                KaraokeActivity activity3 = (KaraokeActivity) fragment.getActivity();
                if (activity3 != null) {
                    activity3.setMode(0);
                }
                KaraokeScoreViewModel viewModel = fragment.getViewModel3();
                // requireContext throws IllegalStateException if the fragment is detached, even
                // though the activity was allowed to be null just above.
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                viewModel.saveRecording(requireContext);
                break;
            }
            default: {
                KaraokeFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int i9 = KaraokeFragment.ZERO;
                KaraokeActivity activity4 = (KaraokeActivity) fragment.getActivity();
                if (activity4 != null) {
                    ResultAction trigger = ResultAction.REPLAY;
                    // Finishes with an ERROR result of type GET_FME_ERROR.
                    ResultKt.showResult(activity4, SaveResult.ERROR, KaraokeErrorType.GET_FME_ERROR);
                }
                break;
            }
        }
    }
}
