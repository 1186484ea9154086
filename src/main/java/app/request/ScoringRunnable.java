/*
 * Defers binding one of the fragment's two score rankings until the runnable runs. The action code
 * chosen at construction picks the full or the light data, and both go through the fragment's
 * static bindRankingData.
 */
package app.request;

import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListFragment;

import app.karaoke.model.ScoreRanking;

import kotlin.jvm.internal.Intrinsics;

public final class ScoringRunnable implements Runnable {

    // 0 binds the full ranking data, any other value binds the light ranking data
    public final int action;
    public final RankingScoringListFragment fragment;

    public ScoringRunnable(RankingScoringListFragment rankingScoringListFragment, int action) {
        this.action = action;
        this.fragment = rankingScoringListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RankingScoringListFragment rankingScoringListFragment = this.fragment;
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(rankingScoringListFragment, "this$0");
                // The field is read when run() executes, not when the runnable was created, so the
                // ranking stored most recently is the one bound.
                ScoreRanking scoreRanking = rankingScoringListFragment.rankingScoringData;
                Intrinsics.checkNotNull(scoreRanking);
                RankingScoringListFragment.bindRankingData(rankingScoringListFragment, scoreRanking);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(rankingScoringListFragment, "this$0");
                // This branch differs from the one above only in reading the light ranking field.
                ScoreRanking scoreRanking = rankingScoringListFragment.rankingScoringDataLight;
                Intrinsics.checkNotNull(scoreRanking);
                RankingScoringListFragment.bindRankingData(rankingScoringListFragment, scoreRanking);
                return;
            }
        }
    }
}
