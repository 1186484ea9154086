/*
 * Serializable value record of an int uid and six strings, four of them required and two optional;
 * equality compares every field, the hash folds in all seven, and toString lists them in
 * constructor order.
 */
package app.recording;

import java.io.Serializable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.android.gms.internal.play_billing.i2_2;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

@Entity
public final class RecInfo implements Serializable {
    public final String createdDate;
    public final String eventData;
    public final String scoreId;
    public final String selSongNo;
    public final String serviceType;
    /**
     * The only mutable field, and equals and hashCode both read it, so reassigning it changes the
     * object's hash.
     */
    public String tempSongFilePath;
    @PrimaryKey(autoGenerate = true)
    public final int uid;

    public RecInfo(int uid, String createdDate, String selSongNo, String serviceType, String tempSongFilePath, String eventData, String scoreId) {
        // Only the four required strings go through Intrinsics.checkNotNullParameter; eventData and scoreId may be null.
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        Intrinsics.checkNotNullParameter(selSongNo, "selSongNo");
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        Intrinsics.checkNotNullParameter(tempSongFilePath, "tempSongFilePath");
        this.uid = uid;
        this.createdDate = createdDate;
        this.selSongNo = selSongNo;
        this.serviceType = serviceType;
        this.tempSongFilePath = tempSongFilePath;
        this.eventData = eventData;
        this.scoreId = scoreId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecInfo)) {
            return false;
        }
        RecInfo recInfo = (RecInfo) obj;
        // The int uid is compared first, then the strings in constructor order.
        if (this.uid != recInfo.uid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, recInfo.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selSongNo, recInfo.selSongNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceType, recInfo.serviceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tempSongFilePath, recInfo.tempSongFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventData, recInfo.eventData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scoreId, recInfo.scoreId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is uid's hash times 31, so uid 5 starts at 155; the four required strings are
        // then folded in through a_2.f, from createdDate out to tempSongFilePath.
        int partialHash = i2_2.f(this.tempSongFilePath, i2_2.f(this.serviceType, i2_2.f(this.selSongNo, i2_2.f(this.createdDate, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31);
        String eventData = this.eventData;
        int scoreIdHash = 0;
        // A null eventData adds 0, and the sum is then multiplied by 31 before scoreId is added.
        int hashCode = (partialHash + (eventData == null ? 0 : eventData.hashCode())) * 31;
        String scoreId = this.scoreId;
        // A null scoreId adds nothing, leaving the result equal to the value computed above.
        if (scoreId != null) {
            scoreIdHash = scoreId.hashCode();
        }
        return hashCode + scoreIdHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RecInfo(uid=");
        builder.append(this.uid);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", selSongNo=");
        builder.append(this.selSongNo);
        builder.append(", serviceType=");
        builder.append(this.serviceType);
        builder.append(", tempSongFilePath=");
        builder.append(this.tempSongFilePath);
        builder.append(", eventData=");
        builder.append(this.eventData);
        builder.append(", scoreId=");
        // b_2.e finishes the text with scoreId and the closing parenthesis.
        return ToStringHelper.appendAndClose(builder, this.scoreId, ')');
    }
}
