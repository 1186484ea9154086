/*
 * Serializable, fully immutable value record of an int uid and four strings, three required and
 * scoreId optional; it holds the same fields as RecInfo without serviceType and eventData, and
 * equality and hash cover all five.
 */
package app.recording;

import java.io.Serializable;

import com.google.android.gms.internal.play_billing.i2_2;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

public final class RecListInfo implements Serializable {
    public final String createdDate;
    public final String scoreId;
    public final String selSongNo;
    public final String tempSongFilePath;
    public final int uid;

    public RecListInfo(int uid, String createdDate, String selSongNo, String tempSongFilePath, String scoreId) {
        // scoreId skips the Intrinsics.checkNotNullParameter step and may be null.
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        Intrinsics.checkNotNullParameter(selSongNo, "selSongNo");
        Intrinsics.checkNotNullParameter(tempSongFilePath, "tempSongFilePath");
        this.uid = uid;
        this.createdDate = createdDate;
        this.selSongNo = selSongNo;
        this.tempSongFilePath = tempSongFilePath;
        this.scoreId = scoreId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecListInfo)) {
            return false;
        }
        RecListInfo recListInfo = (RecListInfo) obj;
        // Compares uid first, then each string in constructor order.
        if (this.uid != recListInfo.uid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, recListInfo.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selSongNo, recListInfo.selSongNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tempSongFilePath, recListInfo.tempSongFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scoreId, recListInfo.scoreId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeded with uid's hash times 31, for example 155 for uid 5, then folds createdDate,
        // selSongNo and tempSongFilePath through a_2.f.
        int partialHash = i2_2.f(this.tempSongFilePath, i2_2.f(this.selSongNo, i2_2.f(this.createdDate, Integer.hashCode(this.uid) * 31, 31), 31), 31);
        String scoreId = this.scoreId;
        // scoreId's hash is added directly with no further multiply by 31, and a null scoreId adds
        // 0, leaving partialHash unchanged.
        return partialHash + (scoreId == null ? 0 : scoreId.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RecListInfo(uid=");
        builder.append(this.uid);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", selSongNo=");
        builder.append(this.selSongNo);
        builder.append(", tempSongFilePath=");
        builder.append(this.tempSongFilePath);
        builder.append(", scoreId=");
        // b_2.e appends scoreId and the closing parenthesis to end the text.
        return ToStringHelper.appendAndClose(builder, this.scoreId, ')');
    }
}
