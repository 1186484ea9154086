/*
 * Callbacks of the scoring records page (called SortSpinnerListener in part of the code): a newly
 * chosen sort order is stored in the view model's saved state under SORT_SPINNER_ITEM and the list
 * reloaded, but only when the choice differs from the current order; a chosen medal tab is stored
 * and the list reloaded for it; a tapped record opens its detail.
 */
package app.mypage.scoring;

import androidx.navigation.fragment.NavHostFragment;

import app.mypage.nav.ActionMypageToScoringRecordDetail;
import app.ranking2.ListItem;
import app.ranking2.ListItemListener;

public final class ScoringRecordCallbacks implements ListItemListener {
   public final ScoringRecordFragment fragment;

   public ScoringRecordCallbacks(ScoringRecordFragment fragment) {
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

   /** The medal tab chosen in the tab bar: its records are listed from the first page. */
   public void onTabSelected(ScoringRecordTab tab) {
      this.fragment.getViewModel().getHandle().set("SELECTED_TAB", tab);
      this.fragment.updateMedalLabel(tab);
      this.fragment.showProgress();
   }

   /** A record row opens that song's scoring record detail. */
   public void onRecordClick(int position) {
      NavHostFragment.findNavController(this.fragment).navigate(new ActionMypageToScoringRecordDetail(this.fragment.getRecords().get(position)));
   }
}
