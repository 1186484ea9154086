/*
 * Parcelable profile shown with a score ranking, made of a required display name and an isJoin
 * flag. equals and hashCode use both fields. writeToParcel writes the name followed by the flag as
 * a 0 or 1 int.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;
public final class ScoreRankingProfile2 implements Parcelable {
    public static final Creator<ScoreRankingProfile2> CREATOR = new ParcelableCreator(21);
    public final String displayName;
    public final boolean isJoin;

    public ScoreRankingProfile2(String displayName, boolean isJoin) {
        // displayName is passed to Intrinsics.checkParameter, and hashCode later calls
        // displayName.hashCode() with no null check of its own.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.displayName = displayName;
        this.isJoin = isJoin;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScoreRankingProfile2)) {
            return false;
        }
        ScoreRankingProfile2 scoreRankingProfile2 = (ScoreRankingProfile2) other;
        if (!Intrinsics.areEqual(this.displayName, scoreRankingProfile2.displayName)) {
            return false;
        }
        if (this.isJoin != scoreRankingProfile2.isJoin) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The result is the name's hash times 31, plus 1 when isJoin is true; e.g. a name whose
        // hashCode is 10 with isJoin true gives 10*31+1 = 311.
        return (this.isJoin ? 1 : 0) + (this.displayName.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ScoreRankingProfile(displayName=");
        stringBuilder.append(this.displayName);
        stringBuilder.append(", isJoin=");
        return ToStringHelper.appendAndClose(stringBuilder, this.isJoin, ')');
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.displayName);
        out.writeInt(this.isJoin ? 1 : 0);
    }
}
