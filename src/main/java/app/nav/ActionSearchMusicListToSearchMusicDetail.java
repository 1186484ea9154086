/*
 * Describes one navigation action, named by a resource id fixed in the constructor, that carries a
 * song number, a key and a playlist play config exactly as the caller gave them. getArguments
 * writes the three values into a fresh Bundle on every call under their field names, and
 * getActionId returns the stored id. equals, hashCode and toString use the same three fields, so
 * two instances built from equal arguments are interchangeable as keys in hashed collections.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
public final class ActionSearchMusicListToSearchMusicDetail implements NavDirections {
    public final String selSongNo;
    public final String key;
    public final PlaylistPlayConfig playlistPlayConfig;
    public final int actionId;

    public ActionSearchMusicListToSearchMusicDetail(final String selSongNo, final String key, final PlaylistPlayConfig playlistPlayConfig) {
        this.selSongNo = selSongNo;
        this.key = key;
        this.playlistPlayConfig = playlistPlayConfig;
        this.actionId = R.id.action_search_music_list_to_search_music_detail;
    }
    
    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putString("selSongNo", (String)this.selSongNo);
        bundle.putString("key", (String)this.key);
        // Decided from the declared class, not from the instance, so every call takes the same
        // branch; a class implementing neither interface would leave "playlistPlayConfig" out of
        // the Bundle.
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
        // The exact-class test matches instanceof here because the class is final.
        if (o == null || ((Object)this).getClass() != o.getClass()) {
            return false;
        }
        final ActionSearchMusicListToSearchMusicDetail actionSearchMusicListToSearchMusicDetail = (ActionSearchMusicListToSearchMusicDetail)o;
        // Fields are checked through Intrinsics.areEqual in the order selSongNo, key,
        // playlistPlayConfig, stopping at the first mismatch.
        final boolean b = (!Intrinsics.areEqual(this.selSongNo, actionSearchMusicListToSearchMusicDetail.selSongNo));
        if (b) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, actionSearchMusicListToSearchMusicDetail.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playlistPlayConfig, actionSearchMusicListToSearchMusicDetail.playlistPlayConfig)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // selSongNo is hashed without a null check, so it must be set; for "b" (98) with null key
        // and config: 98*31 = 3038, then 3038*31 = 94178.
        return (this.selSongNo.hashCode() * 31 + ((this.key == null) ? 0 : this.key.hashCode())) * 31 + ((this.playlistPlayConfig == null) ? 0 : this.playlistPlayConfig.hashCode());
    }
    
    @Override
    public String toString() {
        return "ActionSearchMusicListToSearchMusicDetail(selSongNo=" + this.selSongNo + ", key=" + this.key + ", playlistPlayConfig=" + this.playlistPlayConfig + ')';
    }
}
