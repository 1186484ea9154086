/*
 * Describes one navigation action, named by a resource id fixed in the constructor, that carries a
 * song number, a key and a playlist play config, all three supplied by the caller and any of them
 * possibly null. getArguments copies them into a Bundle under their field names, and getActionId
 * hands back the stored id. equals, hashCode and toString are all built from the same three
 * fields, so instances with equal arguments compare and hash alike.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
public final class ActionSearchGenreResultToSearchMusicDetail implements NavDirections {
    public final String selSongNo;
    public final String key;
    public final PlaylistPlayConfig playlistPlayConfig;
    public final int actionId;

    public ActionSearchGenreResultToSearchMusicDetail(final String selSongNo, final String key, final PlaylistPlayConfig playlistPlayConfig) {
        this.selSongNo = selSongNo;
        this.key = key;
        this.playlistPlayConfig = playlistPlayConfig;
        this.actionId = R.id.action_search_genre_result_to_search_music_detail;
    }
    
    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putString("selSongNo", (String)this.selSongNo);
        bundle.putString("key", (String)this.key);
        // The check uses the declared class rather than the instance, so the branch never varies
        // between calls; if the class were neither Parcelable nor Serializable, the
        // "playlistPlayConfig" key would be left out.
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
        // The class is final, so the exact-class test accepts the same objects an instanceof test
        // would.
        if (o == null || ((Object)this).getClass() != o.getClass()) {
            return false;
        }
        final ActionSearchGenreResultToSearchMusicDetail actionSearchGenreResultToSearchMusicDetail = (ActionSearchGenreResultToSearchMusicDetail)o;
        // Fields are compared through Intrinsics.areEqual in the order selSongNo, key,
        // playlistPlayConfig, and the first mismatch returns false.
        final boolean b = (!Intrinsics.areEqual(this.selSongNo, actionSearchGenreResultToSearchMusicDetail.selSongNo));
        if (b) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, actionSearchGenreResultToSearchMusicDetail.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playlistPlayConfig, actionSearchGenreResultToSearchMusicDetail.playlistPlayConfig)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // selSongNo is hashed without a null check, so it must be set; for "a" (97), key "b" (98)
        // and a null config: (97*31+98)*31 = 3105*31 = 96255.
        return (this.selSongNo.hashCode() * 31 + ((this.key == null) ? 0 : this.key.hashCode())) * 31 + ((this.playlistPlayConfig == null) ? 0 : this.playlistPlayConfig.hashCode());
    }
    
    @Override
    public String toString() {
        return "ActionSearchGenreResultToSearchMusicDetail(selSongNo=" + this.selSongNo + ", key=" + this.key + ", playlistPlayConfig=" + this.playlistPlayConfig + ')';
    }
}
