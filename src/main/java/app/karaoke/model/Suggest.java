/*
 * Wraps one suggestion word that must be given, and writes it to a Parcel as a single string,
 * which MultiParcelCreator case 2 reads back into a new Suggest.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class Suggest implements Parcelable {
    public static final Parcelable.Creator<Suggest> CREATOR;
    public final String word;

    static {
        CREATOR = new MultiParcelCreator(2);
    }

    public Suggest(String word) {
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
        if(!(other instanceof Suggest)) {
            return false;
        }
        return Intrinsics.areEqual(this.word, ((Suggest)other).word);
    }

    @Override
    public int hashCode() {
        // The hash comes only from word, which matches equals comparing only word.
        return this.word.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("Suggest(word="), this.word, ')');
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This single string is the whole parcel layout and must match the one readString in case
        // 2.
        out.writeString(this.word);
    }
}
