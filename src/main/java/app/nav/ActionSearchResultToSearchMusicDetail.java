/*
 * Describes one navigation action, named by a resource id fixed in the constructor, that carries a
 * song number, a key and a playlist play config exactly as the caller gave them. getArguments
 * packs the three values into a new Bundle under their field names, and getActionId returns the
 * stored id. equals, hashCode and toString rest on the same three fields, so instances with equal
 * arguments compare equal and hash alike.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;
public final class ActionSearchResultToSearchMusicDetail implements NavDirections {
    public final String selSongNo;
    public final String key;
    public final PlaylistPlayConfig playlistPlayConfig;
    public final int actionId;

    public ActionSearchResultToSearchMusicDetail(final String selSongNo, final String key, final PlaylistPlayConfig playlistPlayConfig) {
        this.selSongNo = selSongNo;
        this.key = key;
        this.playlistPlayConfig = playlistPlayConfig;
        this.actionId = R.id.action_search_result_to_search_music_detail;
    }
    
    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        bundle.putString("selSongNo", (String)this.selSongNo);
        bundle.putString("key", (String)this.key);
        // The test looks at the declared class, not the instance, so the same branch runs every
        // time; a class implementing neither interface would leave "playlistPlayConfig" out of the
        // Bundle entirely.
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
        // The class is final, so demanding the exact class accepts the same objects as an
        // instanceof test.
        if (o == null || ((Object)this).getClass() != o.getClass()) {
            return false;
        }
        final ActionSearchResultToSearchMusicDetail actionSearchResultToSearchMusicDetail = (ActionSearchResultToSearchMusicDetail)o;
        // selSongNo, key and playlistPlayConfig are compared in that order through
        // Intrinsics.areEqual, returning false at the first mismatch.
        final boolean b = (!Intrinsics.areEqual(this.selSongNo, actionSearchResultToSearchMusicDetail.selSongNo));
        if (b) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, actionSearchResultToSearchMusicDetail.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playlistPlayConfig, actionSearchResultToSearchMusicDetail.playlistPlayConfig)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // selSongNo is hashed without a null check, so it must be set; for "x" (120), key "k"
        // (107) and a null config: (120*31+107)*31 = 3827*31 = 118637.
        return (this.selSongNo.hashCode() * 31 + ((this.key == null) ? 0 : this.key.hashCode())) * 31 + ((this.playlistPlayConfig == null) ? 0 : this.playlistPlayConfig.hashCode());
    }
    
    @Override
    public String toString() {
        return "ActionSearchResultToSearchMusicDetail(selSongNo=" + this.selSongNo + ", key=" + this.key + ", playlistPlayConfig=" + this.playlistPlayConfig + ')';
    }
}
