/*
 * Interstitial ad callbacks shared by four fragments, with mode choosing what target is cast to: 0
 * PlayerFragment (KaraokeFragment), 1 ScoreResultFragment, 2 PlaylistSongFragment, otherwise
 * SearchMusicDetailFragment (modes 2 and 3 moved out to PlaylistAdCallback and DetailAdCallback,
 * which they call). Both outcomes clear the fragment's interstitialAd and call
 * loadInterstitialAd; they differ in what they hand to the fragment's view model. A mode that does
 * not match target's actual class fails with ClassCastException.
 */
package app.karaoke.playback;

import app.ads.AdDisplayCallback;
import app.ads.error.AdShowError;
import app.lockstate.StartupBaseFragment;
import app.model.ProgressState;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;
import playlist.ui.PlaylistAdCallback;
import app.search.actions.DetailAdCallback;

public final class ObserverCallback extends AdDisplayCallback {
   public final int mode;
   public final StartupBaseFragment target;

   public ObserverCallback(StartupBaseFragment target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * After dismissal the order is clear, reload, then notify, so the view model's onAdDismissed
    * runs after loadInterstitialAd has been called.
    */
   @Override
   public final void onAdDismissed() {
      int mode = this.mode;
      StartupBaseFragment target = this.target;
      switch(mode) {
         case 0:
            KaraokeFragment playerFragment = (KaraokeFragment)target;
            int i1 = KaraokeFragment.ZERO;
            playerFragment.setInterstitialAd(null);
            playerFragment.loadInterstitialAd();
            playerFragment.getViewModel3().onAdDismissed();
            break;
         case 1:
            ScoreResultFragment scoreResultFragment = (ScoreResultFragment)target;
            int i2 = ScoreResultFragment.DEFAULT_STATE;
            scoreResultFragment.setInterstitialAd(null);
            scoreResultFragment.loadInterstitialAd();
            scoreResultFragment.getScoreViewModel().onAdDismissed();
            break;
         case 2:
            new PlaylistAdCallback((PlaylistSongFragment)target).onAdDismissed();
            break;
         default:
            // The search view model gets no onAdDismissed call here. Its loadingState instead
            // receives unset when it currently equals refreshing, and finished in every other
            // case, including null.
            new DetailAdCallback((SearchMusicDetailFragment)target).onAdDismissed();
      }

   }

   /**
    * On a failed show, progressState (loadingState for search) receives finished before
    * loadInterstitialAd is called. The AdShowError argument is never read.
    */
   @Override
   public final void onAdShowFailed(AdShowError error) {
      ProgressState finished = ProgressState.finished;
      int mode = this.mode;
      StartupBaseFragment target = this.target;
      switch(mode) {
         case 0:
            KaraokeFragment playerFragment = (KaraokeFragment)target;
            int i1 = KaraokeFragment.ZERO;
            playerFragment.setInterstitialAd(null);
            playerFragment.getViewModel3().getState().setValue(finished);
            playerFragment.loadInterstitialAd();
            break;
         case 1:
            ScoreResultFragment scoreResultFragment = (ScoreResultFragment)target;
            int i2 = ScoreResultFragment.DEFAULT_STATE;
            scoreResultFragment.setInterstitialAd(null);
            scoreResultFragment.getScoreViewModel().getState().setValue(finished);
            scoreResultFragment.loadInterstitialAd();
            break;
         case 2:
            new PlaylistAdCallback((PlaylistSongFragment)target).onAdShowFailed(error);
            break;
         default:
            new DetailAdCallback((SearchMusicDetailFragment)target).onAdShowFailed(error);
      }

   }

   /**
    * Nothing happens when the ad appears; all cleanup waits for dismissal or failure.
    */
   @Override
   public final void onAdShown() {
   }
}
