/*
 * Describes the navigation step from the scoring record detail screen to the ranking board. The
 * action id is fixed when the object is built. a() packs the song number and the medal helper into
 * a Bundle, and b() returns the id of the step to follow.
 */
package app.mypage.scoring2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.ui.data.SongMedalHelper;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
public final class ActionToRankingBoardArgs implements NavDirections {
    public final int actionId;
    public final String selSongNo;
    public final SongMedalHelper songMedalHelper;

    public ActionToRankingBoardArgs(String str, SongMedalHelper songMedalHelper) {
        this.selSongNo = str;
        this.songMedalHelper = songMedalHelper;
        // Always the same id for every instance, so equals and hashCode can leave it out.
        this.actionId = R.id.action_scoring_record_detail_to_ranking_board;
    }

    @Override // v1.n0_2
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("selSongNo", this.selSongNo);
        SongMedalHelper songMedalHelper = this.songMedalHelper;
        if (Parcelable.class.isAssignableFrom(SongMedalHelper.class)) {
            // A null helper is still stored under its key.
            bundle.putParcelable("songMedalHelper", songMedalHelper);
        } else if (Serializable.class.isAssignableFrom(SongMedalHelper.class)) {
            bundle.putSerializable("songMedalHelper", (Serializable) (Object) songMedalHelper);
        }
        return bundle;
    }

    @Override // v1.n0_2
    public final int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToRankingBoardArgs)) {
            return false;
        }
        ActionToRankingBoardArgs actionToRankingBoardArgs = (ActionToRankingBoardArgs) obj;
        if (!Intrinsics.areEqual(this.selSongNo, actionToRankingBoardArgs.selSongNo) || !Intrinsics.areEqual(this.songMedalHelper, actionToRankingBoardArgs.songMedalHelper)) {
            return false;
        }
        return true;
    }

    /**
     * Adds selSongNo's hash times 31 to the helper's hash, using 0 for a null helper. For example,
     * a selSongNo hash of 2 with no helper gives 62. selSongNo must be non-null, but the helper
     * may be null.
     */
    public final int hashCode() {
        int iHashCode = this.selSongNo.hashCode() * 31;
        SongMedalHelper songMedalHelper = this.songMedalHelper;
        return iHashCode + (songMedalHelper == null ? 0 : songMedalHelper.hashCode());
    }

    public final String toString() {
        return "ActionScoringRecordDetailToRankingBoard(selSongNo=" + this.selSongNo + ", songMedalHelper=" + this.songMedalHelper + ")";
    }
}
