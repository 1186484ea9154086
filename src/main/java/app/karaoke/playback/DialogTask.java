/*
 * Runnables posted for ScoreResultFragment. Mode 0 reveals the action button and mode 1 opens
 * PlanModalActivity. Modes 2 to 4 and the default each build an error dialog through do0 and
 * attach DialogClickListener or DialogActionListener to its choices. Every dialog gets
 * setCanceledOnTouchOutside(false), so a touch outside it does not cancel it.
 */
package app.karaoke.playback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;

import app.purchase.plan.PlanModalActivityArgs;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo;
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition;
import jp.co.renbezo.karaokeplus.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogTask implements Runnable {
   public final int mode;
   public final ScoreResultFragment fragment;

   public DialogTask(ScoreResultFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      ScoreResultFragment fragment = this.fragment;
      switch(mode) {
         case 0: {
            int i = ScoreResultFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Visibility 0 is View.VISIBLE. When isButtonHidden is true, the button keeps whatever
            // visibility it already had.
            if (!fragment.getScoreResult().scoreDetail.getNotRating()) {
               ((AppCompatImageButton)fragment.getBinding().actionButton).setVisibility(0);
            }

            return;
         }
         case 1: {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The Intent is built from the application instance rather than the fragment's
            // context. A null instance or null karaokeInfo throws before startActivity.
            JoysoundPlusApp app = JoysoundPlusApp.instance;
            Intrinsics.checkNotNull(app);
            Intent intent = new Intent(app, PlanModalActivity.class);
            int i = ScoreResultFragment.DEFAULT_STATE;
            KaraokeInfo info = fragment.getKaraokeInfo();
            Intrinsics.checkNotNull(info);
            // The extras carry the scoring flag from karaokeInfo and a PlanModalActivityArgs
            // bundle holding AD_LIMIT_OVER_DIALOG and a null second argument.
            intent.putExtra("scoring", info.getScoring());
            PurchaseTransition newTarget = PurchaseTransition.AD_LIMIT_OVER_DIALOG;
            PlanModalActivityArgs args = new PlanModalActivityArgs(newTarget, null);
            intent.putExtras(args.toBundle());
            fragment.startActivity(intent);
            return;
         }
         case 2: {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Context context = fragment.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.karaoke_count_error_title);
            builder.setMessage(R.string.karaoke_count_error_message);
            // In the count error dialog, karaoke_retry goes to DialogClickListener mode 1, which
            // calls onReplayButtonClick, and karaoke_close goes to DialogActionListener(5).
            builder.setPositiveButton(R.string.karaoke_retry, new DialogClickListener(fragment, 1));
            builder.setNegativeButton(R.string.karaoke_close, new app.nav.DialogClickListener(5));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
         }
         case 3: {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Context context = fragment.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.karaoke_save_not_enough_title);
            builder.setMessage(R.string.karaoke_save_not_enough_message);
            // The save_not_enough dialog offers only R.string.ok, tied to DialogActionListener(4),
            // so it has no retry path.
            builder.setPositiveButton(R.string.ok, new app.nav.DialogClickListener(4));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
         }
         case 4: {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Context context = fragment.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.karaoke_save_error);
            // In the save error dialog, retry runs DialogClickListener mode 2, which rereads event
            // data and calls saveScoringData again; close goes to DialogActionListener(6).
            builder.setPositiveButton(R.string.karaoke_retry, new DialogClickListener(fragment, 2));
            builder.setNegativeButton(R.string.karaoke_close, new app.nav.DialogClickListener(6));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
         }
         // Every mode from 5 upward also reaches this score save error dialog.
         default: {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Context context = fragment.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.score_result_save_error);
            // Both choices stay in DialogClickListener: retry as mode 3, which refetches the
            // latest scores, and close as mode 4, which fetches song detail.
            builder.setPositiveButton(R.string.karaoke_retry, new DialogClickListener(fragment, 3));
            builder.setNegativeButton(R.string.karaoke_close, new DialogClickListener(fragment, 4));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
         }
      }

   }
}
