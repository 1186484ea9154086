/*
 * Navigation directions to the plan modal, carrying a purchase transition and an optional cpid.
 * The arguments getter packs both into a new Bundle on each access.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokeplus.R

public data class ActionWebViewToPlanModal(
  public val purchaseTransition: PurchaseTransition,
  public val cpid: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_web_view_to_plan_modal

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // A PurchaseTransition that is neither Parcelable nor Serializable adds no key and raises no
      // error.
      if (Parcelable::class.java.isAssignableFrom(PurchaseTransition::class.java)) {
        result.putParcelable("purchaseTransition", this.purchaseTransition as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PurchaseTransition::class.java)) {
        result.putSerializable("purchaseTransition", this.purchaseTransition as Serializable)
      }
      // A null cpid is still stored under its key, as a null string.
      result.putString("cpid", this.cpid)
      return result
    }
}
