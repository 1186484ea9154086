/*
 * Navigation directions from my page to the recording detail destination, carrying one Song under
 * the key "song". arguments builds a new Bundle on every read. It stores the song as Parcelable if
 * the Song class implements that, else as Serializable, and otherwise throws
 * UnsupportedOperationException.
 */
package app.mypage.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokeplus.R
import java.io.Serializable

data class ActionMypageToRecordingDetail(
    val song: Song,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mypage_to_recording_detail
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            val parcelableClass = Song::class.java
            // The check is on the declared class Song, so every instance takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(parcelableClass))
                bundle.putParcelable("song", song as Parcelable) else if (Serializable::class.java.isAssignableFrom(
                    parcelableClass
                )
            ) bundle.putSerializable(
                "song",
                song as Serializable
            ) else throw UnsupportedOperationException(
                "${parcelableClass.name} must implement Parcelable or Serializable or must be an Enum."
            )
            return bundle
        }
}
