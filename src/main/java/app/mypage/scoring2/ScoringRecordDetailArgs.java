/*
 * Carries the song argument for the scoring record detail screen and rebuilds it from a Bundle.
 * fromBundle is the only entry that checks its input: the "mdSong" key must be present, MDSong
 * must be Parcelable or Serializable, and the stored value must be non-null. Equality and hashing
 * depend on the song alone.
 */
package app.mypage.scoring2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.JvmStatic;
import navargs.NavArgsSupport;
import jp.co.renbezo.karaokejoysound.ui.data.MDSong;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
public final class ScoringRecordDetailArgs implements NavArgs {
    public final MDSong song;

    public ScoringRecordDetailArgs(MDSong mDSong) {
        this.song = mDSong;
    }

    @JvmStatic
    public static final ScoringRecordDetailArgs fromBundle(Bundle bundle) {
        MDSong mDSong;
        if (!NavArgsSupport.hasArgument(bundle, "bundle", ScoringRecordDetailArgs.class, "mdSong")) {
            throw new IllegalArgumentException("Required argument \"mdSong\" is missing and does not have an android:defaultValue");
        }
        // The type test gives the same answer on every call, so for a given MDSong class either
        // every call reads the value or every call throws.
        if (Parcelable.class.isAssignableFrom(MDSong.class) || Serializable.class.isAssignableFrom(MDSong.class)) {
            mDSong = (MDSong) bundle.get("mdSong");
        } else {
            throw new UnsupportedOperationException(MDSong.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        if (mDSong != null) {
            return new ScoringRecordDetailArgs(mDSong);
        }
        throw new IllegalArgumentException("Argument \"mdSong\" is marked as non-null but was passed a null value.");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoringRecordDetailArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.song, ((ScoringRecordDetailArgs) obj).song)) {
            return false;
        }
        return true;
    }

    /**
     * Calls song.hashCode() directly, so it needs a non-null song, which fromBundle guarantees but
     * the constructor does not check.
     */
    public final int hashCode() {
        return this.song.hashCode();
    }

    public final String toString() {
        // The label prints the bundle key name mdSong rather than the field name.
        return "MyPageScoringRecordDetailFragmentArgs(mdSong=" + this.song + ")";
    }
}
