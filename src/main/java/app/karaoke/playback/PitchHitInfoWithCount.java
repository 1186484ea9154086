/*
 * Parcelable pair of a pitch hit info and an optional count, with equality and hashing over both
 * fields. Its CREATOR is a MultiParcelCreator built with 7. Writing puts the info, a presence flag
 * and then the count into the parcel.
 */
package app.karaoke.playback;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo;

import kotlin.jvm.internal.Intrinsics;

import app.karaoke.model.MultiParcelCreator;

public final class PitchHitInfoWithCount implements Parcelable {
    public static final Parcelable.Creator<PitchHitInfoWithCount> CREATOR = new MultiParcelCreator(7);
    public final PitchHitInfo pitchHitInfo;
    public final Integer count;

    public PitchHitInfoWithCount(PitchHitInfo pitchHitInfo, Integer num) {
        this.pitchHitInfo = pitchHitInfo;
        this.count = num;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "PitchHitInfoWithCount(pitchHitInfo=" + this.pitchHitInfo + ", count=" + this.count + ')';
    }

    @Override
    public int hashCode() {
        PitchHitInfo info = this.pitchHitInfo;
        // Null fields hash as 0; a null info with count 5 gives 0*31+5 = 5, since Integer.hashCode
        // is the value itself.
        int infoHash = info != null ? info.hashCode() : 0;
        int result = infoHash * 31;
        Integer value = this.count;
        int countHash = value != null ? value.hashCode() : 0;
        return result + countHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PitchHitInfoWithCount)) {
            return false;
        } else {
            PitchHitInfoWithCount that = (PitchHitInfoWithCount) other;
            if (!Intrinsics.areEqual(this.pitchHitInfo, that.pitchHitInfo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.count, that.count);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        // The info is written as a Serializable and may be null.
        dest.writeSerializable(this.pitchHitInfo);
        // A 1/0 presence flag comes before the count so that a null count can be told apart from a
        // written value; the reader must take the info, then the flag, then the int only when the
        // flag is 1.
        int hasCount = this.count == null ? 0 : 1;
        dest.writeInt(hasCount);
        Integer value = this.count;
        if (value != null) {
            // Unboxed to a plain int, and written only when the flag above is 1.
            dest.writeInt(value);
        }
    }
}
