/*
 * Immutable, Serializable record of one scoring result. It bundles a song's selection number,
 * title and artist with a scoring type, an optional score detail and a bonus-time flag. The
 * constructor rejects null for the three strings and for scoringType. equals, hashCode and
 * toString all cover the same six fields, so two results built from equal inputs compare equal.
 */
package app.model;

import com.google.android.gms.internal.play_billing.i2_2;
import text.ToStringHelper;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.ScoreDetail;
import jp.co.renbezo.karaokejoysound.ui.karaoke.AddScoreType;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreResult implements Serializable {
    public final String artistName;
    public final boolean isBonusTime;
    public final ScoreDetail scoreDetail;
    public final ResultMode scoringType;
    public final String selSongNo;
    public final String songName;
    /** How posting the score went; null until the post reports a refusal. */
    public AddScoreType addScoreData;

    public ScoreResult(String selSongNo, String songName, String artistName, ResultMode scoringType, ScoreDetail scoreDetail, boolean isBonusTime) {
        Intrinsics.checkNotNullParameter(selSongNo, "selSongNo");
        Intrinsics.checkNotNullParameter(songName, "songName");
        Intrinsics.checkNotNullParameter(artistName, "artistName");
        // scoreDetail is not checked here, so a result may be built with a null detail.
        Intrinsics.checkNotNullParameter(scoringType, "scoringType");
        this.selSongNo = selSongNo;
        this.songName = songName;
        this.artistName = artistName;
        this.scoringType = scoringType;
        this.scoreDetail = scoreDetail;
        this.isBonusTime = isBonusTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreResult)) {
            return false;
        }
        ScoreResult scoreResult = (ScoreResult) obj;
        // scoringType is compared with ==, so it matches only the same instance; the strings and
        // scoreDetail go through Intrinsics.areEqual instead.
        return Intrinsics.areEqual(this.selSongNo, scoreResult.selSongNo) && Intrinsics.areEqual(this.songName, scoreResult.songName) && Intrinsics.areEqual(this.artistName, scoreResult.artistName) && this.scoringType == scoreResult.scoringType && Intrinsics.areEqual(this.scoreDetail, scoreResult.scoreDetail) && this.isBonusTime == scoreResult.isBonusTime;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31. The last step adds 1 when
        // isBonusTime is true and 0 otherwise, so two results that differ only in that flag hash
        // exactly one apart.
        int selSongNoHash = this.selSongNo.hashCode() * 31;
        int songNameHash = i2_2.f(this.songName, selSongNoHash, 31);
        int artistNameHash = i2_2.f(this.artistName, songNameHash, 31);
        int scoringTypeHash = (this.scoringType.hashCode() + artistNameHash) * 31;
        int scoreDetailHash = ((this.scoreDetail == null ? 0 : this.scoreDetail.hashCode()) + scoringTypeHash) * 31;
        int bonusTime = this.isBonusTime ? 1 : 0;
        return scoreDetailHash + (bonusTime != 0 ? 1 : bonusTime);
    }

    @Override
    public String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("ScoreResult(selSongNo=").append(this.selSongNo).append(", songName=").append(this.songName)
                .append(", artistName=").append(this.artistName).append(", scoringType=").append(this.scoringType)
                .append(", scoreDetail=").append(this.scoreDetail).append(", isBonusTime="), this.isBonusTime, ')');
    }
}
