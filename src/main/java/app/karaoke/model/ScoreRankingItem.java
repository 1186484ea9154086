/*
 * One row of a score ranking: a numeric rank, a separate displayRank, the player's display name,
 * the score as text, and whether the row is the viewer's own. equals compares all five fields.
 * writeToParcel writes rank, displayRank, displayName, score and then isMyRank as a 0/1 int, the
 * order the CREATOR must follow.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.i2_2;
import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreRankingItem implements Parcelable {
    public static final Creator<ScoreRankingItem> CREATOR = new ParcelableCreator(20);
    public final String displayName;
    /**
     * displayRank is stored apart from rank, and nothing here forces the two to match.
     */
    public final int displayRank;
    public final boolean isMyRank;
    public final int rank;
    public final String score;

    /**
     * The constructor takes displayName before rank, but the fields, equals and the parcel all put
     * rank first, so positional callers must mind the argument order.
     */
    public ScoreRankingItem(String displayName, int rank, int displayRank, String score, boolean isMyRank) {
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(score, "score");
        this.rank = rank;
        this.displayRank = displayRank;
        this.displayName = displayName;
        this.score = score;
        this.isMyRank = isMyRank;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScoreRankingItem)) {
            return false;
        }
        ScoreRankingItem scoreRankingItem = (ScoreRankingItem) other;
        if (this.rank != scoreRankingItem.rank) {
            return false;
        }
        if (this.displayRank != scoreRankingItem.displayRank) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, scoreRankingItem.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.score, scoreRankingItem.score)) {
            return false;
        }
        if (this.isMyRank != scoreRankingItem.isMyRank) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // isMyRank is added last as 1 or 0 with no multiplication, so two items that differ only
        // in that flag have hashes exactly 1 apart.
        return i2_2.f(this.score, i2_2.f(this.displayName, i2_2.v(this.displayRank, Integer.hashCode(this.rank) * 31, 31), 31), 31) + (this.isMyRank ? 1 : 0);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ScoreRankingItem(rank=");
        stringBuilder.append(this.rank);
        stringBuilder.append(", displayRank=");
        stringBuilder.append(this.displayRank);
        stringBuilder.append(", displayName=");
        stringBuilder.append(this.displayName);
        stringBuilder.append(", score=");
        stringBuilder.append(this.score);
        stringBuilder.append(", isMyRank=");
        return ToStringHelper.appendAndClose(stringBuilder, this.isMyRank, ')');
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.rank);
        out.writeInt(this.displayRank);
        out.writeString(this.displayName);
        out.writeString(this.score);
        // The boolean goes into the parcel as an int, 1 for true and 0 for false.
        out.writeInt(this.isMyRank ? 1 : 0);
    }
}
