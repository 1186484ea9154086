/*
 * Handles clicks on the scoring record screen, with kind picking the action: 0 opens the scoring
 * record help page, and any other value reloads the fragment's records.
 */
package app.mypage.scoring;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;
import jp.co.renbezo.karaokeplus.R;

import nav.HelpNavigation;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;

import androidx.navigation.NavController;
public final class ScoringRecordClickListener implements View.OnClickListener {
   public final ScoringRecordFragment fragment;
   public final int kind;

   public ScoringRecordClickListener(ScoringRecordFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   private static void openHelp(ScoringRecordFragment fragment, View view) {
      int initialPosition = ScoringRecordFragment.INITIAL_POSITION;
      FragmentActivity activity = fragment.requireActivity();
      // f3_2.w may return null; the analytics event is then skipped, but navigation still happens.
      AnalyticsTracker tracker = f3_2.w(activity);
      if (tracker != null) {
         tracker.logEvent(AnalyticsEvents.helpScoringrecord, null);
      }

      NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
      String title = fragment.getResources().getString(R.string.my_page_scoring_record_use_title);
      String url = fragment.getResources().getString(R.string.url_about_scoring_record);
      // Navigates through the controller from NavHostFragment.findNavController, passing the localized help title and URL
      // read from resources, with ScreenType.none.
      navController.navigate(HelpNavigation.toHelpUrl(title, url, AnalyticsHelper.ScreenType.none));
   }

   private static void reload(ScoringRecordFragment fragment, View view) {
      int initialPosition = ScoringRecordFragment.INITIAL_POSITION;
      // Clears the list and paging, then requests the first page again,, in that order, for every kind
      // except 0.
      fragment.restart();
      fragment.requestNextPage();
   }

   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            openHelp(this.fragment, view);
            break;
         // Any value other than 0, not only 1, takes the reload path.
         default:
            reload(this.fragment, view);
      }

   }
}
