/*
 * Carries the arguments for the search music detail destination and rebuilds them from a Bundle.
 * fromBundle requires a non-null selSongNo. It reads the search key and the playlist play config
 * only when their keys are present, and leaves them null otherwise. equals, hashCode and toString
 * all cover the same three fields.
 */
package app.search.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.Objects;

import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig;

import kotlin.jvm.JvmStatic;

import navargs.NavArgsSupport;

public final class SearchMusicDetailArgs implements NavArgs {

    public final PlaylistPlayConfig playlistPlayConfig;

    /**
     * Read from the bundle key "key", not "searchKey", and null when that key is absent. toString
     * prints it as key= to match.
     */
    public final String searchKey;

    public final String selSongNo;

    public SearchMusicDetailArgs(String selSongNo, String searchKey, PlaylistPlayConfig playlistPlayConfig) {
        this.selSongNo = selSongNo;
        this.searchKey = searchKey;
        this.playlistPlayConfig = playlistPlayConfig;
    }

    @JvmStatic
    public static final SearchMusicDetailArgs fromBundle(Bundle bundle) {
        // A missing selSongNo is an error because it has no default. A present key holding null is
        // rejected separately just below.
        if (!NavArgsSupport.hasArgument(bundle, "bundle", SearchMusicDetailArgs.class, "selSongNo")) {
            throw new IllegalArgumentException("Required argument \"selSongNo\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("selSongNo");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"selSongNo\" is marked as non-null but was passed a null value.");
        }
        PlaylistPlayConfig playlistPlayConfig = null;
        String string2 = bundle.containsKey("key") ? bundle.getString("key") : null;
        if (bundle.containsKey("playlistPlayConfig")) {
            // Guards the cast below: the config type must be Parcelable or Serializable to be
            // carried in a Bundle, otherwise this throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(PlaylistPlayConfig.class) && !Serializable.class.isAssignableFrom(PlaylistPlayConfig.class)) {
                throw new UnsupportedOperationException(PlaylistPlayConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present key mapped to null gives a null config. A value of any other type makes
            // this cast throw ClassCastException.
            playlistPlayConfig = (PlaylistPlayConfig) bundle.get("playlistPlayConfig");
        }
        return new SearchMusicDetailArgs(string, string2, playlistPlayConfig);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchMusicDetailArgs)) {
            return false;
        }
        SearchMusicDetailArgs searchMusicDetailArgs = (SearchMusicDetailArgs) obj;
        // Compares field by field with Objects.equals, so two null search keys, or two null
        // configs, count as equal.
        if (!Objects.equals(this.selSongNo, searchMusicDetailArgs.selSongNo) || !Objects.equals(this.searchKey, searchMusicDetailArgs.searchKey) || !Objects.equals(this.playlistPlayConfig, searchMusicDetailArgs.playlistPlayConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences selSongNo without a null check, relying on it being non-null as fromBundle
        // ensures. The result is 31 × (31 × h(selSongNo) + h(searchKey)) + h(config), with 0 used
        // for a null field.
        int hashCode = this.selSongNo.hashCode() * 31;
        String str = this.searchKey;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        PlaylistPlayConfig playlistPlayConfig = this.playlistPlayConfig;
        return hashCode2 + (playlistPlayConfig != null ? playlistPlayConfig.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SearchMusicDetailActivityArgs(selSongNo=");
        sb2.append(this.selSongNo);
        sb2.append(", key=");
        sb2.append(this.searchKey);
        sb2.append(", playlistPlayConfig=");
        sb2.append(this.playlistPlayConfig);
        sb2.append(')');
        return sb2.toString();
    }
}
