/*
 * Carries the arguments for one navigation action: a song number and a playlist play config, with
 * key always null because the only constructor takes no key. getArguments copies the three values
 * into a Bundle under their own field names, and getActionId returns the resource id fixed at
 * construction. equals, hashCode and toString all work from the same three values, so instances
 * with equal arguments compare and hash alike.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig;
import jp.co.renbezo.karaokeplus.R;
import androidx.navigation.NavDirections;
public final class ActionMypageToSearchMusicDetail implements NavDirections {
  public final String selSongNo;

  public final String key;

  public final PlaylistPlayConfig playlistPlayConfig;

  public final int actionId;

  public ActionMypageToSearchMusicDetail(String selSongNo, PlaylistPlayConfig playlistPlayConfig) {
    this.selSongNo = selSongNo;
    // Every instance therefore writes a null "key" entry, and equals always finds this field equal
    // between two instances of this class.
    this.key = null;
    this.playlistPlayConfig = playlistPlayConfig;
    this.actionId = R.id.action_mypage_to_search_music_detail;
  }

  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    __outBundle.putString("selSongNo", this.selSongNo);
    __outBundle.putString("key", this.key);
    // The branch depends on the declared class, not on the instance, so every call takes the same
    // path; if PlaylistPlayConfig were neither Parcelable nor Serializable, no
    // "playlistPlayConfig" entry would be written at all.
    if (Parcelable.class.isAssignableFrom(PlaylistPlayConfig.class)) {
      __outBundle.putParcelable("playlistPlayConfig", (Parcelable) this.playlistPlayConfig);
    } else if (Serializable.class.isAssignableFrom(PlaylistPlayConfig.class)) {
      __outBundle.putSerializable("playlistPlayConfig", (Serializable) this.playlistPlayConfig);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return actionId;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionMypageToSearchMusicDetail that = (ActionMypageToSearchMusicDetail) object;
    if (selSongNo == null ? that.selSongNo != null : !selSongNo.equals(that.selSongNo)) {
      return false;
    }
    if (key == null ? that.key != null : !key.equals(that.key)) {
      return false;
    }
    if (playlistPlayConfig == null ? that.playlistPlayConfig != null : !playlistPlayConfig.equals(that.playlistPlayConfig)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // selSongNo is hashed without a null check, so hashCode needs it non-null; for "a" (hash 97)
    // with null key and config: 97*31 = 3007, then (3007+0)*31 = 93217.
    int result = selSongNo.hashCode() * 31;
    result = (result + (key != null ? key.hashCode() : 0)) * 31;
    result = result + (playlistPlayConfig != null ? playlistPlayConfig.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActionMypageToSearchMusicDetail(selSongNo=" + selSongNo
        + ", key=" + key
        + ", playlistPlayConfig=" + playlistPlayConfig
        + ")";
  }
}
