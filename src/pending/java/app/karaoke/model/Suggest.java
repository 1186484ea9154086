/*
 * Wraps one suggestion word that must be given, and writes it to a Parcel as a single string,
 * which MultiParcelCreator case 2 reads back into a new Suggest.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ToStringHelper;
import qi.j_2;

public final class Suggest implements Parcelable {
    public static final Parcelable.Creator<Suggest> CREATOR;
    public final String word;

    static {
        CREATOR = new MultiParcelCreator(2);
    }

    public Suggest(String word) {
        j_2.x(word, "word");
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
        return j_2.c(this.word, ((Suggest)other).word);
    }

    @Override
    public int hashCode() {
        // The hash comes only from word, which matches equals comparing only word.
        return this.word.hashCode();
    }

    @Override
    public String toString() {
        return ToStringHelper.appendClose(new StringBuilder("Suggest(word="), this.word, ')');
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        j_2.x(out, "out");
        // This single string is the whole parcel layout and must match the one readString in case
        // 2.
        out.writeString(this.word);
    }
}
