/*
 * Describes one navigation action, named by a resource id fixed in the constructor, that carries a
 * song number, a key and a playlist play config exactly as the caller gave them. getArguments
 * writes the three values into a fresh Bundle under their field names, and getActionId returns the
 * stored id. equals, hashCode and toString all draw on the same three fields, so instances built
 * from equal arguments compare equal and share a hash code.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
public final class ActionSearchZenneZoToSearchMusicDetail implements NavDirections {
    public final String selSongNo;
    public final String key;
    public final PlaylistPlayConfig playlistPlayConfig;
    public final int actionId;

    public ActionSearchZenneZoToSearchMusicDetail(final String selSongNo, final String key, final PlaylistPlayConfig playlistPlayConfig) {
        this.selSongNo = selSongNo;
        this.key = key;
        this.playlistPlayConfig = playlistPlayConfig;
        this.actionId = R.id.action_search_newly_songs_to_search_music_detail;
    }
    
    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putString("selSongNo", (String)this.selSongNo);
        bundle.putString("key", (String)this.key);
        // The branch depends only on the declared class of PlaylistPlayConfig, so it is the same
        // on every call; if the class were neither Parcelable nor Serializable, that key would be
        // missing from the Bundle.
        if (Parcelable.class.isAssignableFrom(PlaylistPlayConfig.class)) {
            bundle.putParcelable("playlistPlayConfig", (Parcelable)this.playlistPlayConfig);
        }
        else if (Serializable.class.isAssignableFrom(PlaylistPlayConfig.class)) {
            bundle.putSerializable("playlistPlayConfig", (Serializable)this.playlistPlayConfig);
        }
        return bundle;
    }
    
    @Override
    public int getActionId() {
        return this.actionId;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Since the class is final, requiring the exact same class accepts the same objects an
        // instanceof test would.
        if (o == null || ((Object)this).getClass() != o.getClass()) {
            return false;
        }
        final ActionSearchZenneZoToSearchMusicDetail actionSearchZenneZoToSearchMusicDetail = (ActionSearchZenneZoToSearchMusicDetail)o;
        // Intrinsics.areEqual compares selSongNo, key and playlistPlayConfig in turn, and the
        // first mismatch returns false.
        final boolean b = (!Intrinsics.areEqual(this.selSongNo, actionSearchZenneZoToSearchMusicDetail.selSongNo));
        if (b) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, actionSearchZenneZoToSearchMusicDetail.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playlistPlayConfig, actionSearchZenneZoToSearchMusicDetail.playlistPlayConfig)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // selSongNo is hashed without a null check, so it must be set; for "1" (hash 49) with null
        // key and config: 49*31 = 1519, then 1519*31 = 47089.
        return (this.selSongNo.hashCode() * 31 + ((this.key == null) ? 0 : this.key.hashCode())) * 31 + ((this.playlistPlayConfig == null) ? 0 : this.playlistPlayConfig.hashCode());
    }
    
    @Override
    public String toString() {
        return "ActionSearchZenneZoToSearchMusicDetail(selSongNo=" + this.selSongNo + ", key=" + this.key + ", playlistPlayConfig=" + this.playlistPlayConfig + ')';
    }
}
