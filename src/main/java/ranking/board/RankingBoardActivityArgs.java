/*
 * Typed navigation arguments for the ranking board activity, built from a Bundle by fromBundle:
 * selSongNo is required and must be non-null, while songMedalHelper is optional. Equality, hash
 * and string form cover both fields, so two args objects read from the same bundle compare equal.
 */
package ranking.board;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.ui.data.SongMedalHelper;

import navargs.NavArgsSupport;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
public final class RankingBoardActivityArgs implements NavArgs {
    public final String selSongNo;
    public final SongMedalHelper songMedalHelper;

    public RankingBoardActivityArgs(String str, SongMedalHelper songMedalHelper2) {
        this.selSongNo = str;
        this.songMedalHelper = songMedalHelper2;
    }

    @JvmStatic
    public static final RankingBoardActivityArgs fromBundle(Bundle bundle) {
        SongMedalHelper songMedalHelper2;
        if (!NavArgsSupport.hasArgument(bundle, "bundle", RankingBoardActivityArgs.class, "selSongNo")) {
            throw new IllegalArgumentException("Required argument \"selSongNo\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("selSongNo");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"selSongNo\" is marked as non-null but was passed a null value.");
        }
        // An absent key gives null, and a key stored with a null value also yields null through
        // the cast below.
        if (!bundle.containsKey("songMedalHelper")) {
            songMedalHelper2 = null;
        } else if (Parcelable.class.isAssignableFrom(SongMedalHelper.class) || Serializable.class.isAssignableFrom(SongMedalHelper.class)) {
            songMedalHelper2 = (SongMedalHelper) bundle.get("songMedalHelper");
        } else {
            throw new UnsupportedOperationException(SongMedalHelper.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return new RankingBoardActivityArgs(string, songMedalHelper2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RankingBoardActivityArgs)) {
            return false;
        }
        RankingBoardActivityArgs rankingBoardActivityArgs = (RankingBoardActivityArgs) obj;
        if (!Intrinsics.areEqual(this.selSongNo, rankingBoardActivityArgs.selSongNo) || !Intrinsics.areEqual(this.songMedalHelper, rankingBoardActivityArgs.songMedalHelper)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SongMedalHelper songMedalHelper2 = this.songMedalHelper;
        // Uses the usual 31 multiplier, with 0 for a missing helper; calling selSongNo.hashCode()
        // needs a non-null selSongNo, which fromBundle guarantees but this constructor does not
        // check.
        return (this.selSongNo.hashCode() * 31) + (songMedalHelper2 == null ? 0 : songMedalHelper2.hashCode());
    }

    @Override
    public final String toString() {
        return "RankingBoardActivityArgs(selSongNo=" + this.selSongNo + ", songMedalHelper=" + this.songMedalHelper + ")";
    }
}
