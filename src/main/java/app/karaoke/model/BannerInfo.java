/*
 * Holds one banner's title, link, image URL and begin and end date strings as an immutable value
 * that Android can pass in a Parcel. Equality, hashing and toString all cover the five fields in
 * the same order. writeToParcel writes them as strings in that order for CREATOR to read back.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

public final class BannerInfo implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and it must read the five strings
     * in the order writeToParcel writes them.
     */
    public static final Creator<BannerInfo> CREATOR = new ParcelableCreator(3);

    public final String beginDate;

    public final String endDate;

    public final String imageUrl;

    public final String linkUrl;

    public final String title;

    public BannerInfo(String title, String linkUrl, String imageUrl, String beginDate, String endDate) {
        // Only imageUrl is checked. The other four may be null, which equals, hashCode and
        // writeString all accept.
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.title = title;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerInfo)) {
            return false;
        }
        BannerInfo bannerInfo = (BannerInfo) obj;
        if (!Intrinsics.areEqual(this.title, bannerInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkUrl, bannerInfo.linkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, bannerInfo.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beginDate, bannerInfo.beginDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.endDate, bannerInfo.endDate);
    }

    public final int hashCode() {
        String title = this.title;
        // Fields are folded in declaration order as result * 31 + field hash, with null counting
        // as 0, so equal instances always give equal hashes.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        String linkUrl = this.linkUrl;
        int withImageUrl = com.google.android.gms.internal.play_billing.i2_2.f(this.imageUrl, (result + (linkUrl == null ? 0 : linkUrl.hashCode())) * 31, 31);
        String beginDate = this.beginDate;
        int withBeginDate = (withImageUrl + (beginDate == null ? 0 : beginDate.hashCode())) * 31;
        String endDate = this.endDate;
        return withBeginDate + (endDate != null ? endDate.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("BannerInfo(title=");
        builder.append(this.title);
        builder.append(", linkUrl=");
        builder.append(this.linkUrl);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", beginDate=");
        builder.append(this.beginDate);
        builder.append(", endDate=");
        return ToStringHelper.appendAndClose(builder, this.endDate, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null parcel fails here before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.title);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.beginDate);
        parcel.writeString(this.endDate);
    }
}
