/*
 * Handles clicks on the scoring ranking list screen. The action code fixed at construction picks
 * one of two destinations. Both paths log a screen view when the activity provides an analytics
 * tracker, then get the fragment's navigation controller and navigate. The ranking path also needs
 * the song number and medal stored in the fragment's view model saved state.
 */
package app.request;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.f3_2;

import app.model.ScoreGrade;
import app.nav.ActionSearchMusicDetailToRankingBoard;
import app.nav.NavigationDefaults;
import app.error.ErrorMapper;
import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;

import jp.co.renbezo.karaokejoysound.ui.data.SongMedalHelper;
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListFragment;
import jp.co.renbezo.karaokeplus.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class ScoringClickListener implements View.OnClickListener {

    // 0 opens the rules page, any other value opens the ranking of the selected song
    public final int action;
    /**
     * Every click takes the activity, resources, view model and navigation controller from this
     * fragment, so it must still be attached when the click arrives.
     */
    public final RankingScoringListFragment fragment;

    public ScoringClickListener(RankingScoringListFragment rankingScoringListFragment, int action) {
        this.action = action;
        this.fragment = rankingScoringListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String songNo;
        RankingScoringListFragment rankingScoringListFragment = this.fragment;
        switch (this.action) {
            case 0: {
                int defaultValue = RankingScoringListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(rankingScoringListFragment, "this$0");
                FragmentActivity activity = rankingScoringListFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // With no tracker the log is skipped, not failed, and navigation still goes ahead.
                AnalyticsTracker analyticsTracker = f3_2.w(activity);
                if (analyticsTracker != null) {
                    analyticsTracker.logScreenView(AnalyticsEvents.helpRule, null);
                }
                NavController navController = NavHostFragment.findNavController(rankingScoringListFragment);
                int navigationDefaults = NavigationDefaults.NONE;
                String title = rankingScoringListFragment.getResources().getString(R.string.ranking_scoring_use_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String url = rankingScoringListFragment.getResources().getString(R.string.url_explanation_of_rules);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                // The destination is built from the title and rules URL string resources read just
                // above.
                navController.navigate(ErrorMapper.of(title, url));
                return;
            }
            default: {
                int defaultValue = RankingScoringListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(rankingScoringListFragment, "this$0");
                // The song number is read from saved state at click time, so it reflects the
                // latest selection rather than one captured when the listener was built.
                songNo = (String) rankingScoringListFragment.getViewModel().savedState.get("SEL_SONG_NO");
                // When no song is selected the click is ignored: nothing is logged and no
                // navigation happens.
                if (songNo != null) {
                    FragmentActivity activity = rankingScoringListFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    AnalyticsTracker analyticsTracker = f3_2.w(activity);
                    if (analyticsTracker != null) {
                        analyticsTracker.logScreenView(AnalyticsEvents.scoringrankingSeeMore, null);
                    }
                    NavController navController = NavHostFragment.findNavController(rankingScoringListFragment);
                    int navigationDefaults = NavigationDefaults.NONE;
                    // The value saved under SONG_MEDAL is cast to ScoreGrade and wrapped, then
                    // travels with the song number as the ranking board destination's arguments.
                    SongMedalHelper songMedalHelper = new SongMedalHelper((ScoreGrade) rankingScoringListFragment.getViewModel().savedState.get("SONG_MEDAL"));
                    navController.navigate(new ActionSearchMusicDetailToRankingBoard(songNo, songMedalHelper));
                    return;
                }
                return;
            }
        }
    }
}
