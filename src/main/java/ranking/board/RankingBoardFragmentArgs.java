/*
 * Typed navigation arguments for the ranking board fragment, with the same bundle keys and rules
 * as RankingBoardActivityArgs: fromBundle requires a non-null selSongNo and leaves songMedalHelper
 * null when its key is absent.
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
public final class RankingBoardFragmentArgs implements NavArgs {
    public final String selSongNo;
    public final SongMedalHelper songMedalHelper;

    public RankingBoardFragmentArgs(String selSongNo, SongMedalHelper songMedalHelper) {
        Intrinsics.checkNotNullParameter(selSongNo, "selSongNo");
        this.selSongNo = selSongNo;
        this.songMedalHelper = songMedalHelper;
    }

    @JvmStatic
    public static final RankingBoardFragmentArgs fromBundle(Bundle bundle) {
        SongMedalHelper songMedalHelper;
        // Presence is checked first, so a missing key and a null value give different messages,
        // both as IllegalArgumentException.
        if (!NavArgsSupport.hasArgument(bundle, "bundle", RankingBoardFragmentArgs.class, "selSongNo")) {
            throw new IllegalArgumentException("Required argument \"selSongNo\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("selSongNo");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"selSongNo\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("songMedalHelper")) {
            songMedalHelper = null;
        } else if (Parcelable.class.isAssignableFrom(SongMedalHelper.class) || Serializable.class.isAssignableFrom(SongMedalHelper.class)) {
            // A key stored with a null value still yields null here.
            songMedalHelper = (SongMedalHelper) bundle.get("songMedalHelper");
        } else {
            throw new UnsupportedOperationException(SongMedalHelper.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return new RankingBoardFragmentArgs(string, songMedalHelper);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is a shortcut; any other class, including RankingBoardActivityArgs with the
        // same fields, is unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RankingBoardFragmentArgs)) {
            return false;
        }
        RankingBoardFragmentArgs rankingBoardFragmentArgs = (RankingBoardFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.selSongNo, rankingBoardFragmentArgs.selSongNo) || !Intrinsics.areEqual(this.songMedalHelper, rankingBoardFragmentArgs.songMedalHelper)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SongMedalHelper songMedalHelper = this.songMedalHelper;
        // Example: a null helper leaves the result at selSongNo.hashCode() * 31, and a present
        // helper adds its own hash code.
        return (this.selSongNo.hashCode() * 31) + (songMedalHelper == null ? 0 : songMedalHelper.hashCode());
    }

    @Override
    public final String toString() {
        return "RankingBoardFragmentArgs(selSongNo=" + this.selSongNo + ", songMedalHelper=" + this.songMedalHelper + ")";
    }
}
