/*
 * Serializable, fully immutable value record of an int uid and four strings, three required and
 * scoreId optional; it holds the same fields as RecInfo without serviceType and eventData, and
 * equality and hash cover all five.
 */
package app.recording;

import java.io.Serializable;

import org.conscrypt.a_2;

import qi.j_2;
import w3.b_2;

public final class RecListInfo implements Serializable {
    public final String createdDate;
    public final String scoreId;
    public final String selSongNo;
    public final String tempSongFilePath;
    public final int uid;

    public RecListInfo(int uid, String createdDate, String selSongNo, String tempSongFilePath, String scoreId) {
        // scoreId skips the j_2.x step and may be null.
        j_2.x(createdDate, "createdDate");
        j_2.x(selSongNo, "selSongNo");
        j_2.x(tempSongFilePath, "tempSongFilePath");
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
        if (!j_2.c(this.createdDate, recListInfo.createdDate)) {
            return false;
        }
        if (!j_2.c(this.selSongNo, recListInfo.selSongNo)) {
            return false;
        }
        if (!j_2.c(this.tempSongFilePath, recListInfo.tempSongFilePath)) {
            return false;
        }
        if (!j_2.c(this.scoreId, recListInfo.scoreId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeded with uid's hash times 31, for example 155 for uid 5, then folds createdDate,
        // selSongNo and tempSongFilePath through a_2.f.
        int partialHash = a_2.f(this.tempSongFilePath, a_2.f(this.selSongNo, a_2.f(this.createdDate, Integer.hashCode(this.uid) * 31, 31), 31), 31);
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
        return b_2.e(builder, this.scoreId, ')');
    }
}
