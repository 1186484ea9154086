/*
 * Interstitial ad callbacks shared by four fragments, with mode choosing what target is cast to: 0
 * PlayerFragment, 1 ScoreResultFragment, 2 PlaylistSongFragment, otherwise
 * SearchMusicDetailFragment. Both outcomes clear the fragment's interstitialAd and call
 * loadInterstitialAd; they differ in what they hand to the fragment's view model. A mode that does
 * not match target's actual class fails with ClassCastException.
 */
package app.karaoke.playback;

import androidx.lifecycle.MutableLiveData;
import app.ads.AdDisplayCallback;
import app.ads.error.AdShowError;
import app.lockstate.StartupBaseFragment;
import app.model.ProgressState;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;

import kotlin.jvm.internal.Intrinsics;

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
            PlayerFragment playerFragment = (PlayerFragment)target;
            int i1 = PlayerFragment.ZERO;
            playerFragment.interstitialAd = null;
            playerFragment.loadInterstitialAd();
            playerFragment.getPlayerViewModel().onAdDismissed();
            break;
         case 1:
            ScoreResultFragment scoreResultFragment = (ScoreResultFragment)target;
            int i2 = ScoreResultFragment.DEFAULT_STATE;
            scoreResultFragment.interstitialAd = null;
            scoreResultFragment.loadInterstitialAd();
            scoreResultFragment.getScoreViewModel().onAdDismissed();
            break;
         case 2:
            PlaylistSongFragment playlistSongFragment = (PlaylistSongFragment)target;
            int i3 = PlaylistSongFragment.ZERO;
            playlistSongFragment.interstitialAd = null;
            playlistSongFragment.loadInterstitialAd();
            playlistSongFragment.getSongViewModel().onAdDismissed();
            break;
         default:
            SearchMusicDetailFragment searchFragment = (SearchMusicDetailFragment)target;
            searchFragment.interstitialAd = null;
            searchFragment.loadInterstitialAd();
            // The search view model gets no onAdDismissed call here. Its loadingState instead
            // receives unset when d() currently equals refreshing, and finished in every other
            // case, including null.
            MutableLiveData loading = searchFragment.getViewModel().loadingState;
            loading.k(Intrinsics.areEqual(loading.d(), ProgressState.refreshing) ? ProgressState.unset : ProgressState.finished);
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
            PlayerFragment playerFragment = (PlayerFragment)target;
            int i1 = PlayerFragment.ZERO;
            playerFragment.interstitialAd = null;
            playerFragment.getPlayerViewModel().progressState.k(finished);
            playerFragment.loadInterstitialAd();
            break;
         case 1:
            ScoreResultFragment scoreResultFragment = (ScoreResultFragment)target;
            int i2 = ScoreResultFragment.DEFAULT_STATE;
            scoreResultFragment.interstitialAd = null;
            scoreResultFragment.getScoreViewModel().progressState.k(finished);
            scoreResultFragment.loadInterstitialAd();
            break;
         case 2:
            PlaylistSongFragment playlistSongFragment = (PlaylistSongFragment)target;
            int i3 = PlaylistSongFragment.ZERO;
            playlistSongFragment.interstitialAd = null;
            playlistSongFragment.getSongViewModel().progressState.k(finished);
            playlistSongFragment.loadInterstitialAd();
            break;
         default:
            SearchMusicDetailFragment searchFragment = (SearchMusicDetailFragment)target;
            searchFragment.interstitialAd = null;
            searchFragment.getViewModel().loadingState.k(finished);
            searchFragment.loadInterstitialAd();
      }

   }

   /**
    * Nothing happens when the ad appears; all cleanup waits for dismissal or failure.
    */
   @Override
   public final void onAdShown() {
   }
}
