/*
 * Bundles a score history response with a RecListInfo into one Parcelable, so that both can be
 * passed together. Either field may be null, and equals and hashCode allow for that. writeToParcel
 * writes the response behind a presence flag and the RecListInfo as a Serializable. Reading back
 * is done by the shared creator built with 17, which must read the same fields in the same order.
 */
package app.recording.detail;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;
import app.karaoke.model.ScoreDetailHistoryResponse;

import app.recording.RecListInfo;

import kotlin.jvm.internal.Intrinsics;
public final class ForNextPlayRecordingData implements Parcelable {
    public static final Parcelable.Creator<ForNextPlayRecordingData> CREATOR = new MultiParcelCreator(17);
    public final ScoreDetailHistoryResponse response;
    public final RecListInfo recListInfo;

    public ForNextPlayRecordingData(ScoreDetailHistoryResponse scoreDetailHistoryResponse, RecListInfo recListInfo) {
        this.response = scoreDetailHistoryResponse;
        this.recListInfo = recListInfo;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForNextPlayRecordingData)) {
            return false;
        }
        ForNextPlayRecordingData forNextPlayRecordingData = (ForNextPlayRecordingData) obj;
        if (!Intrinsics.areEqual(this.response, forNextPlayRecordingData.response) || !Intrinsics.areEqual(this.recListInfo, forNextPlayRecordingData.recListInfo)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ScoreDetailHistoryResponse scoreDetailHistoryResponse = this.response;
        int i = 0;
        // Example: a response hash of 5 and a recListInfo hash of 7 give 5*31+7 = 162. A null
        // field counts as 0, so two nulls hash to 0.
        int hashCode = (scoreDetailHistoryResponse == null ? 0 : scoreDetailHistoryResponse.hashCode()) * 31;
        RecListInfo recListInfo2 = this.recListInfo;
        if (recListInfo2 != null) {
            i = recListInfo2.hashCode();
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ForNextPlayRecordingData(response=" + this.response + ", recListInfo=" + this.recListInfo + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        ScoreDetailHistoryResponse scoreDetailHistoryResponse = this.response;
        // A leading int marks presence: 0 means null and nothing follows, and 1 means the
        // response's own parcel data follows.
        if (scoreDetailHistoryResponse == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            scoreDetailHistoryResponse.writeToParcel(parcel, i);
        }
        // Parcel.writeSerializable accepts null, so recListInfo needs no presence flag.
        parcel.writeSerializable(this.recListInfo);
    }
}
