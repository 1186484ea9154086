/*
 * Value holder for two flags, isError and isJoin, with equality, hashing and a string form based
 * on both.
 */
package app.karaoke.playback;

import text.ToStringHelper;

public final class GetScoreRankingJoin {

    public final boolean isError;
    public final boolean isJoin;

    /**
     * Bits of mask reset arguments to false: bit 1 clears isError and bit 2 clears isJoin. For
     * example, mask 3 gives both false whatever is passed.
     */
    public GetScoreRankingJoin(boolean isError, boolean isJoin, int mask) {
        isError = (mask & 1) != 0 ? false : isError;
        isJoin = (mask & 2) != 0 ? false : isJoin;
        this.isError = isError;
        this.isJoin = isJoin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetScoreRankingJoin)) {
            return false;
        }
        GetScoreRankingJoin getScoreRankingJoin = (GetScoreRankingJoin) obj;
        return this.isError == getScoreRankingJoin.isError && this.isJoin == getScoreRankingJoin.isJoin;
    }

    @Override
    public final int hashCode() {
        // Gives one of 0, 1, 31 or 32, a distinct value for each of the four flag combinations.
        return (this.isJoin ? 1 : 0) + ((this.isError ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("GetScoreRankingJoin(isError=").append(this.isError).append(", isJoin="), this.isJoin, ')');
    }
}
