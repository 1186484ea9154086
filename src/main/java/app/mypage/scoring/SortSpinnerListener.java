/*
 * Stores a newly chosen sort order in the view model's saved state under SORT_SPINNER_ITEM and shows
 * progress, but only when the choice differs from the current order.
 */
package app.mypage.scoring;

import app.ranking2.ListItem;
import app.ranking2.ListItemListener;

public final class SortSpinnerListener implements ListItemListener {
   public final ScoringRecordFragment fragment;

   public SortSpinnerListener(ScoringRecordFragment fragment) {
      this.fragment = fragment;
   }

   public void onItemSelected(ListItem item) {
      boolean changed;
      int initialPosition = ScoringRecordFragment.INITIAL_POSITION;
      ScoringRecordViewModel viewModel = this.fragment.getViewModel();
      ScoreRanking saved = (ScoreRanking) viewModel.getHandle().get("SORT_SPINNER_ITEM");
      ScoreRanking current;
      if (saved != null) {
         current = saved;
      } else {
         // With nothing saved, the current order counts as CREATE_AT_DESC, so picking
         // CREATE_AT_DESC first changes nothing.
         current = ScoreRanking.CREATE_AT_DESC;
      }

      if (current == item) {
         changed = false;
      } else {
         changed = true;
      }

      if (changed) {
         ScoringRecordViewModel model = this.fragment.getViewModel();
         // The selected item must be a ScoreRanking, or this cast throws ClassCastException.
         ScoreRanking ranking = (ScoreRanking) item;
         model.getHandle().set("SORT_SPINNER_ITEM", ranking);
         this.fragment.showProgress();
      }

   }
}
