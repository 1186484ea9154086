/*
 * Carries three navigation arguments for a song-set screen: a key, a guide and a bonus-time flag.
 * fromBundle rebuilds them from a Bundle, checking each entry in turn and throwing
 * IllegalArgumentException at the first one that is missing or null. An instance returned by
 * fromBundle therefore always has a non-null key and guide. equals and hashCode cover all three
 * fields.
 */
package app.playlist;

import kotlin.jvm.JvmStatic;
import android.os.Bundle;
import android.os.Parcelable;

import text.ToStringHelper;

import java.io.Serializable;

import navargs.NavArgsSupport;
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey;

public final class SongSetFragmentArgs implements androidx.navigation.NavArgs {
    public final SongSetKey songSetKey;
    public final SongSetGuide songSetGuide;
    public final boolean isBonusTime;

    public SongSetFragmentArgs(SongSetKey songSetKey, SongSetGuide songSetGuide, boolean isBonusTime) {
        this.songSetKey = songSetKey;
        this.songSetGuide = songSetGuide;
        this.isBonusTime = isBonusTime;
    }

    @JvmStatic
    public static final SongSetFragmentArgs fromBundle(Bundle bundle) {
        // The presence of songSetKey goes through NavArgsSupport.hasArgument, while the two later
        // entries use Bundle.containsKey directly.
        if (!NavArgsSupport.hasArgument(bundle, "bundle", SongSetFragmentArgs.class, "songSetKey")) {
            throw new IllegalArgumentException("Required argument \"songSetKey\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(SongSetKey.class)
                && !Serializable.class.isAssignableFrom(SongSetKey.class)) {
            throw new UnsupportedOperationException(SongSetKey.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        SongSetKey songSetKey = (SongSetKey) bundle.get("songSetKey");
        // A key that is present but mapped to null passes the presence check and is rejected here
        // instead.
        if (songSetKey == null) {
            throw new IllegalArgumentException("Argument \"songSetKey\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("songSetGuide")) {
            throw new IllegalArgumentException("Required argument \"songSetGuide\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(SongSetGuide.class)
                && !Serializable.class.isAssignableFrom(SongSetGuide.class)) {
            throw new UnsupportedOperationException(SongSetGuide.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        SongSetGuide songSetGuide = (SongSetGuide) bundle.get("songSetGuide");
        if (songSetGuide == null) {
            throw new IllegalArgumentException("Argument \"songSetGuide\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("isBonusTime")) {
            throw new IllegalArgumentException("Required argument \"isBonusTime\" is missing and does not have an android:defaultValue");
        }
        // containsKey is checked first because getBoolean alone returns false for a missing key
        // and would hide the error.
        boolean isBonusTime = bundle.getBoolean("isBonusTime");
        return new SongSetFragmentArgs(songSetKey, songSetGuide, isBonusTime);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SongSetFragmentArgs)) {
            return false;
        }
        SongSetFragmentArgs other = (SongSetFragmentArgs) obj;
        // Key and guide are compared by reference, so two args are equal only when they hold the
        // same instances.
        if (this.songSetKey != other.songSetKey) {
            return false;
        }
        if (this.songSetGuide != other.songSetGuide) {
            return false;
        }
        return this.isBonusTime == other.isBonusTime;
    }

    @Override
    public final int hashCode() {
        // hashCode needs a non-null key and guide, which fromBundle ensures but the constructor
        // does not check. Example: key hash 1, guide hash 2 and bonus true give (1*31 + 2)*31 + 1
        // = 1024.
        int result = this.songSetKey.hashCode() * 31;
        result = (this.songSetGuide.hashCode() + result) * 31;
        return result + (this.isBonusTime ? 1 : 0);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("YourBestKeySettingFragmentArgs(songSetKey=").append(this.songSetKey)
                .append(", songSetGuide=").append(this.songSetGuide).append(", isBonusTime="), this.isBonusTime, ')');
    }
}
