/*
 * Handles clicks for a RankingBoardFragment, one listener per kind: kind 0 goes back, and any
 * other kind navigates by a direction built from the stored song number.
 */
package ranking.board;

import android.view.View;

import app.nav.RankingBoardFragmentDirections;

import jp.co.renbezo.karaokejoysound.ui.ranking.board.RankingBoardFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

public final class RankingBoardClickListener implements View.OnClickListener {
    // 0 navigates back, any other value opens the selected song.
    public final int kind;
    public final RankingBoardFragment fragment;

    public RankingBoardClickListener(RankingBoardFragment rankingBoardFragment, int i) {
        this.kind = i;
        this.fragment = rankingBoardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.fragment;
        switch (i) {
            case 0:
                RankingBoardFragment rankingBoardFragment = (RankingBoardFragment) obj;
                int i2 = RankingBoardFragment.initMarker;
                Intrinsics.checkNotNullParameter(rankingBoardFragment, "this$0");
                NavHostFragment.findNavController(rankingBoardFragment).popBackStack();
                return;
            default:
                RankingBoardFragment rankingBoardFragment2 = (RankingBoardFragment) obj;
                int i3 = RankingBoardFragment.initMarker;
                Intrinsics.checkNotNullParameter(rankingBoardFragment2, "this$0");
                // The number comes from the view model's saved state under the key SEL_SONG_NO,
                // not from this listener.
                String str = (String) rankingBoardFragment2.getViewModel().savedStateHandle.get("SEL_SONG_NO");
                // With no number stored, the click is ignored instead of navigating with null.
                if (str != null) {
                    NavHostFragment.findNavController(rankingBoardFragment2).navigate(RankingBoardFragmentDirections.actionForSong(str));
                    return;
                }
                return;
        }
    }
}
