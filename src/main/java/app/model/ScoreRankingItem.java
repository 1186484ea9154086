/*
 * One row of a ranking: position, displayed position, user, nickname, score, and whether the row
 * belongs to the current user. Equality and hashing cover all six fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreRankingItem {
    public final int rank;
    /**
     * Kept apart from rank and also part of equals, so two rows that differ only in displayed
     * position are not equal.
     */
    public final int displayRank;
    public final int userId;
    public final String nickname;
    public final float score;
    public final boolean isMyRank;

    public ScoreRankingItem(int rank, int displayRank, int userId, String nickname, float score, boolean isMyRank) {
        this.rank = rank;
        this.displayRank = displayRank;
        this.userId = userId;
        this.nickname = nickname;
        this.score = score;
        this.isMyRank = isMyRank;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreRankingItem)) {
            return false;
        }
        ScoreRankingItem other = (ScoreRankingItem) obj;

        if (this.rank != other.rank) {
            return false;
        }
        if (this.displayRank != other.displayRank) {
            return false;
        }
        if (this.userId != other.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, other.nickname)) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.score, other.score) != 0) {
            return false;
        }
        if (this.isMyRank != other.isMyRank) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.rank);
        result = 31 * result + Integer.hashCode(this.displayRank);
        result = 31 * result + Integer.hashCode(this.userId);
        // A null nickname contributes 0 instead of throwing.
        result = 31 * result + (this.nickname == null ? 0 : this.nickname.hashCode());
        result = 31 * result + Float.hashCode(this.score);
        // true adds 1 and false adds 0. With all ints 0, a null nickname, score 0.0f and isMyRank
        // true, every earlier step yields 0, so the result is 1.
        result = 31 * result + (this.isMyRank ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScoreRankingItem(" +
                "rank=" + this.rank + ", " +
                "displayRank=" + this.displayRank + ", " +
                "userId=" + this.userId + ", " +
                "nickname=" + this.nickname + ", " +
                "score=" + this.score + ", " +
                "isMyRank=" + this.isMyRank + ")";
    }
}
