/*
 * Carries the arguments for one navigation action, a song number and a SongMedalHelper, with the
 * action resource id fixed in the constructor. getArguments packs both into a Bundle under their
 * field names; equals, hashCode and toString are built from the same two fields, so instances with
 * equal arguments compare and hash alike.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.ui.data.SongMedalHelper;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
public final class ActionSearchMusicDetailToRankingBoard implements NavDirections {
    public final String selSongNo;
    public final SongMedalHelper songMedalHelper;
    public final int actionId;

    public ActionSearchMusicDetailToRankingBoard(final String selSongNo, final SongMedalHelper songMedalHelper) {
        this.selSongNo = selSongNo;
        this.songMedalHelper = songMedalHelper;
        this.actionId = R.id.action_search_music_detail_to_ranking_board;
    }
    
    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putString("selSongNo", (String)this.selSongNo);
        // The choice follows the declared class of SongMedalHelper, so it never varies between
        // calls; a class that is neither Parcelable nor Serializable leaves the "songMedalHelper"
        // key out of the Bundle.
        if (Parcelable.class.isAssignableFrom(SongMedalHelper.class)) {
            bundle.putParcelable("songMedalHelper", (Parcelable)this.songMedalHelper);
        }
        else if (Serializable.class.isAssignableFrom(SongMedalHelper.class)) {
            bundle.putSerializable("songMedalHelper", (Serializable)(Object)this.songMedalHelper);
        }
        return bundle;
    }
    
    @Override
    public int getActionId() {
        return this.actionId;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ((Object)this).getClass() != o.getClass()) {
            return false;
        }
        final ActionSearchMusicDetailToRankingBoard actionSearchMusicDetailToRankingBoard = (ActionSearchMusicDetailToRankingBoard)o;
        // selSongNo is compared first, then songMedalHelper, both through Intrinsics.areEqual; the
        // first mismatch returns false.
        final boolean b = (!Intrinsics.areEqual(this.selSongNo, actionSearchMusicDetailToRankingBoard.selSongNo));
        if (b) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songMedalHelper, actionSearchMusicDetailToRankingBoard.songMedalHelper)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // selSongNo is hashed without a null check, so it must be set; for "a" (hash 97) with a
        // null helper: 97*31+0 = 3007.
        return this.selSongNo.hashCode() * 31 + ((this.songMedalHelper == null) ? 0 : this.songMedalHelper.hashCode());
    }
    
    @Override
    public String toString() {
        return "ActionSearchMusicDetailToRankingBoard(selSongNo=" + this.selSongNo + ", songMedalHelper=" + this.songMedalHelper + ')';
    }
}
