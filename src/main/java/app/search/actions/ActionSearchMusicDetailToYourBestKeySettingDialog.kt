/*
 * Navigation direction to the best-key setting dialog, passing a song key, a guide setting and a
 * bonus-time flag. Each read of arguments builds a fresh Bundle. Object values go in as Parcelable
 * or Serializable depending on which interface their class implements, with Parcelable checked
 * first. A class implementing neither throws UnsupportedOperationException.
 */
package app.search.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import jp.co.renbezo.karaokeplus.R

public data class ActionSearchMusicDetailToYourBestKeySettingDialog(
    public val songSetKey: SongSetKey,
    public val songSetGuide: SongSetGuide,
    public val isBonusTime: Boolean
) : NavDirections {
    /**
     * Action id from the generated R class that identifies this navigation route.
     */
    public override val actionId: Int = R.id.action_search_music_detail_to_your_best_key_setting_dialog

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SongSetKey::class.java)) {
                result.putParcelable("songSetKey", this.songSetKey as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SongSetKey::class.java)) {
                result.putSerializable("songSetKey", this.songSetKey as Serializable)
            } else {
                throw UnsupportedOperationException("${SongSetKey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SongSetGuide::class.java)) {
                result.putParcelable("songSetGuide", this.songSetGuide as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SongSetGuide::class.java)) {
                result.putSerializable("songSetGuide", this.songSetGuide as Serializable)
            } else {
                throw UnsupportedOperationException("${SongSetGuide::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The Boolean needs no interface check and is written directly, so the dialog reads it
            // back with getBoolean under the same key.
            result.putBoolean("isBonusTime", this.isBonusTime)
            return result
        }
}
