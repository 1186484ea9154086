/*
 * Handles a dialog button press for ScoreResultFragment, routing by the mode given at
 * construction; the pressed button index is ignored. DialogTask wires modes 1 to 4 to the retry
 * and close choices of its error dialogs, while mode 0 opens the plan modal with the SCORE
 * transition.
 */
package app.karaoke.playback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;

import app.heartbeat.EventDataFiles;
import app.playback.ReplayTrack;
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo;
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final ScoreResultFragment fragment;

   /**
    * Modes are: 0 plan modal, 1 replay, 2 retry playback, 3 refetch latest scores, and anything
    * else fetch song detail.
    */
   public DialogClickListener(ScoreResultFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int mode = this.mode;
      ScoreResultFragment fragment = this.fragment;
      switch(mode) {
         case 0:
            int i = ScoreResultFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.startPlanModal(PurchaseTransition.SCORE);
            return;
         case 1:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            int i1 = ScoreResultFragment.DEFAULT_STATE;
            fragment.onReplayButtonClick();
            return;
         case 2:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            int i2 = ScoreResultFragment.DEFAULT_STATE;
            // getActivity returns null when the fragment is detached. In that case postToUi(0) is
            // skipped, but saveScoringData is still called.
            ScoreResultActivity newTarget = (ScoreResultActivity)fragment.getActivity();
            if (newTarget != null) {
               newTarget.postToUi(0);
            }

            String s = ScoreResultFragment.getEventDataUri(fragment);
            String string = null;
            String eventData;
            // Event data is read from the file only when its URI is non-empty. A null or empty URI
            // passes null event data on. The URI is fetched a second time for the read.
            if (s != null && s.length() != 0) {
               int i3 = ReplayTrack.ZERO_TIME;
               String eventDataUri = ScoreResultFragment.getEventDataUri(fragment);
               Intrinsics.checkNotNull(eventDataUri);
               eventData = EventDataFiles.resolveEventDataUri(eventDataUri);
            } else {
               eventData = null;
            }

            ScoreViewModel viewModel = fragment.getScoreViewModel();
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            KaraokeInfo karaokeInfo = fragment.getKaraokeInfo();
            Intrinsics.checkNotNull(karaokeInfo);
            // If the arguments are missing, or SONG_FILE_PATH is absent, string stays null and
            // checkNotNull throws before saveScoringData. karaokeInfo is held to the same rule
            // above.
            BaseBundle newTarget2 = fragment.getArguments();
            if (newTarget2 != null) {
               string = newTarget2.getString("SONG_FILE_PATH");
            }

            Intrinsics.checkNotNull(string);
            viewModel.saveScoringData(requireContext, karaokeInfo, string, eventData);
            return;
         case 3:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            int i4 = ScoreResultFragment.DEFAULT_STATE;
            fragment.getScoreViewModel().fetchLatestScores();
            return;
         default:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            int i5 = ScoreResultFragment.DEFAULT_STATE;
            // Mode 4, from DialogTask's score save error dialog, lands here and loads detail for
            // the current result's songId.
            fragment.getScoreViewModel().fetchSongDetail(fragment.getScoreResult().selSongNo);
      }

   }
}
