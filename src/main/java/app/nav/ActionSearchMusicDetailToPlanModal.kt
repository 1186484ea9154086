/*
 * Builds the navigation action from the song detail to the plan modal, storing the purchase
 * transition and cpid in a Bundle under keys the destination reads by name.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokeplus.R

data class ActionSearchMusicDetailToPlanModal(
        val purchaseTransition: PurchaseTransition,
        val cpid: String?
) : NavDirections {
    override val actionId: Int = R.id.action_search_music_detail_to_plan_modal
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The transition is checked for Parcelable before Serializable, and a type that is
            // neither is left out without error. cpid is always stored, even when null.
            if (Parcelable::class.java.isAssignableFrom(PurchaseTransition::class.java)) {
                result.putParcelable("purchaseTransition", this.purchaseTransition as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PurchaseTransition::class.java)) {
                result.putSerializable("purchaseTransition", this.purchaseTransition as Serializable)
            }
            
            result.putString("cpid", this.cpid)
            return result
        }
}
