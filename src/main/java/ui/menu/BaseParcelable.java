/*
 * A Parcelable with no state of its own. writeToParcel always writes the single int 1,
 * describeContents reports 0, and getView returns null unless a subclass overrides it.
 */
package ui.menu;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.ParcelableCreatorFactory;

import kotlin.jvm.internal.Intrinsics;

public class BaseParcelable implements Parcelable {

    public static final Parcelable.Creator<BaseParcelable> CREATOR = new ParcelableCreatorFactory(29);

    public View getView() {
        return null;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Throws if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }
}
