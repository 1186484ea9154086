/*
 * Navigation directions from my page to the scoring record detail destination, carrying one MDSong
 * under the key "mdSong". arguments builds a new Bundle on every read. It stores the song as
 * Parcelable if MDSong implements that, else as Serializable, and otherwise throws
 * UnsupportedOperationException.
 */
package app.mypage.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokeplus.R
import java.io.Serializable

data class ActionMypageToScoringRecordDetail(
    val mdSong: MDSong
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mypage_to_scoring_record_detail
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            val parcelableClass = MDSong::class.java
            // The check is on the declared class MDSong, so every instance takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(parcelableClass))
                bundle.putParcelable("mdSong", mdSong as Parcelable) else if (Serializable::class.java.isAssignableFrom(
                    parcelableClass
                )
            ) bundle.putSerializable(
                "mdSong",
                mdSong as Serializable
            ) else throw UnsupportedOperationException("${parcelableClass.name} must implement Parcelable or Serializable or must be an Enum.")
            return bundle
        }

}
