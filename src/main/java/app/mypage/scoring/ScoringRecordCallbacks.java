/*
 * Callbacks of the scoring records page (its sort spinner's is SortSpinnerListener): a chosen
 * medal tab is stored and the list reloaded for it; a tapped record opens its detail.
 */
package app.mypage.scoring;

import androidx.navigation.fragment.NavHostFragment;

import app.mypage.nav.ActionMypageToScoringRecordDetail;

public final class ScoringRecordCallbacks {
   public final ScoringRecordFragment fragment;

   public ScoringRecordCallbacks(ScoringRecordFragment fragment) {
      this.fragment = fragment;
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
