/*
 * Immutable snapshot of a score ranking for one PeriodType: a profile, three ranking lists, and an
 * optional entry for the current user. equals compares the period by reference and the other five
 * fields with Intrinsics.areEqual. hashCode mixes all six fields with the multiplier 31, in declaration
 * order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile;

public final class ScoreRanking {

    public final PeriodType termType;
    public final ScoreRankingProfile profile;
    /**
     * The constructor stores the lists exactly as passed, without copying them, so later changes
     * made through the caller's references show up in equals, hashCode and toString.
     */
    public final List ranking;
    public final List rankingIgnoreMyRank;
    public final List rawRankingData;
    /**
     * May be null. It is the only field that hashCode guards against null.
     */
    public final ScoreRankingItem myRank;

    public ScoreRanking(PeriodType termType, ScoreRankingProfile profile, List ranking, List rankingIgnoreMyRank, List rawRankingData, ScoreRankingItem myRank) {
        this.termType = termType;
        this.profile = profile;
        this.ranking = ranking;
        this.rankingIgnoreMyRank = rankingIgnoreMyRank;
        this.rawRankingData = rawRankingData;
        this.myRank = myRank;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreRanking)) {
            return false;
        }
        ScoreRanking other = (ScoreRanking) obj;

        // termType is compared with !=, which means by reference, not through equals.
        if (this.termType != other.termType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profile, other.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ranking, other.ranking)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rankingIgnoreMyRank, other.rankingIgnoreMyRank)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawRankingData, other.rawRankingData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myRank, other.myRank)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The first five fields are hashed with no null check, so each must be non-null for
        // hashCode to succeed. A null myRank contributes 0 in the last step.
        int result = this.termType.hashCode();
        result = 31 * result + this.profile.hashCode();
        result = 31 * result + this.ranking.hashCode();
        result = 31 * result + this.rankingIgnoreMyRank.hashCode();
        result = 31 * result + this.rawRankingData.hashCode();
        result = 31 * result + (this.myRank == null ? 0 : this.myRank.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ScoreRanking(" +
                "termType=" + this.termType + ", " +
                "profile=" + this.profile + ", " +
                "ranking=" + this.ranking + ", " +
                "rankingIgnoreMyRank=" + this.rankingIgnoreMyRank + ", " +
                "rawRankingData=" + this.rawRankingData + ", " +
                "myRank=" + this.myRank + ")";
    }
}
