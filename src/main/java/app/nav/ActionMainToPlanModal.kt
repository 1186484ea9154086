/*
 * Describes the navigation action to the plan modal, packing a purchase transition value and a
 * nullable cpid string into the destination's argument Bundle. Equality, hashing and toString use
 * both fields, and a null cpid hashes as 0.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

class ActionMainToPlanModal(val purchaseTransition:AnalyticsHelper.PurchaseTransition, val cpid:String?) : NavDirections
{
  override val actionId: Int get() = R.id.action_main_to_plan_modal
  
  override val arguments: Bundle get()
  {
    val result = Bundle()
    // With no else branch, a purchase transition type that is neither Parcelable nor Serializable
    // leaves the key out instead of throwing.
    if (Parcelable::class.java.isAssignableFrom(AnalyticsHelper.PurchaseTransition::class.java))
      result.putParcelable("purchaseTransition", this.purchaseTransition as Parcelable )
    else if (Serializable::class.java.isAssignableFrom(AnalyticsHelper.PurchaseTransition::class.java))
      result.putSerializable("purchaseTransition", this.purchaseTransition as Serializable
    )
    // putString accepts null, so a null cpid is still written under its key.
    result.putString("cpid",this.cpid)
    return result
  }
  
  override fun equals(other: Any?): Boolean
  {
    if (this === other) return true
    if (other == null || other !is ActionMainToPlanModal) return false
    if (purchaseTransition != other.purchaseTransition) return false
    if (cpid != other.cpid) return false
    return true
  }
  
  override fun hashCode(): Int
  {
    var result_ = purchaseTransition.hashCode()
    result_ = 31 * result_ + (cpid?.hashCode() ?: 0)
    return result_
  }
  
  override fun toString(): String {
    return "ActionMainToPlanModal(purchaseTransition=" + purchaseTransition +
           ", cpid=" + cpid + ")"
  }
}
