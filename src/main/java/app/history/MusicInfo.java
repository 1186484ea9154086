/*
 * Parcelable history entry wrapping one MDSong; equality, hashing, text form and parcel form all
 * defer to that song.
 */
package app.history;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;

import jp.co.renbezo.karaokejoysound.ui.data.MDSong;

import kotlin.jvm.internal.Intrinsics;
public final class MusicInfo extends InfoBase {
    public static final Parcelable.Creator<MusicInfo> CREATOR = new MultiParcelCreator(14);
    public final MDSong mdSong;

    public MusicInfo(MDSong mDSong) {
        Intrinsics.checkNotNullParameter(mDSong, "mdSong");
        this.mdSong = mDSong;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // MusicInfo is final, so this test admits only MusicInfo objects and fails for null.
        if (!(obj instanceof MusicInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mdSong, ((MusicInfo) obj).mdSong)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.mdSong.hashCode();
    }

    @Override
    public final String toString() {
        // Embeds the song's own toString text, e.g. MusicInfo(mdSong=…) with whatever MDSong
        // produces.
        return "MusicInfo(mdSong=" + this.mdSong + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The song writes its own fields with no prefix from this class, so reading must restore
        // an MDSong from the same parcel position.
        this.mdSong.writeToParcel(parcel, i);
    }
}
