/*
 * Pairs an error flag with an optional ScoreRanking and writes them to a Parcel for the creator
 * from ParcelableCreator(9). The three-argument constructor lets a caller fall back to false
 * and null for selected fields by using bits of a mask.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GetScoreRankingResponse implements Parcelable {
    public static final Parcelable.Creator<GetScoreRankingResponse> CREATOR;
    public final boolean isError;
    public final ScoreRanking scoreRanking;

    static {
        CREATOR = new ParcelableCreator(9);
    }

    public GetScoreRankingResponse(boolean isError, ScoreRanking scoreRanking) {
        this.isError = isError;
        this.scoreRanking = scoreRanking;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public GetScoreRankingResponse(boolean isError, ScoreRanking scoreRanking, int mask) {
        // For example, mask 3 gives isError false and scoreRanking null whatever is passed, and
        // mask 0 passes both arguments through.
        this((mask & 1) != 0 ? false : isError, (mask & 2) != 0 ? null : scoreRanking);
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof GetScoreRankingResponse)) {
            return false;
        }
        if(this.isError != ((GetScoreRankingResponse)other).isError) {
            return false;
        }
        return Intrinsics.areEqual(this.scoreRanking, ((GetScoreRankingResponse)other).scoreRanking);
    }

    @Override
    public int hashCode() {
        int errorHash = this.isError ? 1 : 0;
        int partialHash = errorHash * 0x1F;
        ScoreRanking scoreRanking = this.scoreRanking;
        // The hash is 31 for an error or 0 otherwise, plus the ranking hash, and a null ranking
        // adds 0.
        return partialHash + (scoreRanking == null ? 0 : scoreRanking.hashCode());
    }

    @Override
    public String toString() {
        return "GetScoreRankingResponse(isError=" + this.isError + ", scoreRanking=" + this.scoreRanking + ")";
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.isError ? 1 : 0);
        ScoreRanking scoreRanking = this.scoreRanking;
        // A null ranking writes only the 0 marker and returns, so no ScoreRanking data follows it.
        if(scoreRanking == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        scoreRanking.writeToParcel(out, flags);
    }
}
