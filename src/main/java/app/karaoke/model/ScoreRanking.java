/*
 * Parcelable snapshot of a score ranking. It holds a RankingMenuItem item, the viewer's
 * profile, the list of ranking entries and an optional entry for the viewer's own rank.
 * writeToParcel stores item by its constant name, then the profile, the list size and each
 * ScoreRankingItem, and finally a 0/1 marker for myRank. The CREATOR must read these back in the
 * same order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ranking2.RankingMenuItem;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ScoreRanking implements Parcelable {
    public static final Creator<ScoreRanking> CREATOR = new ParcelableCreator(19);
    public final ScoreRankingItem myRank;
    public final RankingMenuItem item;
    public final List<ScoreRankingItem> rankingList;
    public final ScoreRankingProfile2 profile;

    public ScoreRanking(RankingMenuItem item, ScoreRankingProfile2 profile, List rankingList, ScoreRankingItem myRank) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.item = item;
        this.profile = profile;
        this.rankingList = rankingList;
        this.myRank = myRank;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScoreRanking)) {
            return false;
        }
        ScoreRanking scoreRanking = (ScoreRanking) other;
        // item is compared by identity, which works because it is an enum constant, as the name()
        // call in writeToParcel shows.
        if (this.item != scoreRanking.item) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profile, scoreRanking.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rankingList, scoreRanking.rankingList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myRank, scoreRanking.myRank)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = (this.item.hashCode() * 31) + this.profile.hashCode();
        // hashCode and writeToParcel call methods on rankingList directly, so both need a non-null
        // list, whereas a null myRank is handled and contributes 0.
        int hashCode2 = ((hashCode * 31) + this.rankingList.hashCode()) * 31;
        ScoreRankingItem scoreRankingItem = this.myRank;
        return hashCode2 + (scoreRankingItem == null ? 0 : scoreRankingItem.hashCode());
    }

    public final String toString() {
        return "ScoreRanking(item=" + this.item + ", profile=" + this.profile + ", rankingList=" + this.rankingList + ", myRank=" + this.myRank + ')';
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.item.name());
        this.profile.writeToParcel(out, flags);
        List list = this.rankingList;
        out.writeInt(list.size());
        // Each entry writes itself inline with no per-item marker, so the list must hold only
        // non-null ScoreRankingItem values.
        for (ScoreRankingItem rankingItem : (List<ScoreRankingItem>) list) {
            rankingItem.writeToParcel(out, flags);
        }
        ScoreRankingItem scoreRankingItem = this.myRank;
        // A missing myRank writes only 0 and ends this object's data in the parcel.
        if (scoreRankingItem == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        scoreRankingItem.writeToParcel(out, flags);
    }
}
