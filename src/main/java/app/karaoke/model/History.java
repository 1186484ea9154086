/*
 * Wraps one history word that must be given and writes it to a Parcel as a single string. Its
 * creator comes from ParcelableCreator(11) rather than MultiParcelCreator, although its layout
 * matches Suggest.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class History implements Parcelable {
    public static final Parcelable.Creator<History> CREATOR;
    public final String word;

    static {
        CREATOR = new ParcelableCreator(11);
    }

    public History(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        this.word = word;
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof History)) {
            return false;
        }
        return Intrinsics.areEqual(this.word, ((History)other).word);
    }

    @Override
    public int hashCode() {
        // The hash comes only from word, so two History objects with equal words hash alike and
        // compare equal.
        return this.word.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("History(word="), this.word, ')');
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The word is the only value written, so whatever reads it back must consume exactly one
        // string.
        out.writeString(this.word);
    }
}
