/*
 * Carries the plan modal screen's two arguments, the purchase transition and an optional cpid, to
 * and from a Bundle under the keys "purchaseTransition" and "cpid". A Bundle written by toBundle
 * reads back through fromBundle to an equal object.
 */
package app.purchase.plan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import java.io.Serializable

data class PlanModalActivityArgs(
    //アプリUI上での遷移元画面
    val purchaseTransition: AnalyticsHelper.PurchaseTransition,

    val cpid: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The transition is stored as Parcelable if its type allows it, else as Serializable. If
        // it is neither, the key is not written and fromBundle falls back to TAB.
        if (Parcelable::class.java.isAssignableFrom(AnalyticsHelper.PurchaseTransition::class.java)) {
            __result.putParcelable("purchaseTransition", this.purchaseTransition as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnalyticsHelper.PurchaseTransition::class.java)) {
            __result.putSerializable("purchaseTransition", this.purchaseTransition as Serializable)
        }
        // cpid is written even when null, so fromBundle then finds the key and reads back null.
        __result.putString("cpid", this.cpid)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlanModalActivityArgs {
            // Set so that values inside the Bundle are unmarshalled with this app's class loader.
            bundle.setClassLoader(PlanModalActivityArgs::class.java.classLoader)
            var _purchaseTransition: AnalyticsHelper.PurchaseTransition
            if (bundle.containsKey("purchaseTransition")) {
                if (!Parcelable::class.java.isAssignableFrom(AnalyticsHelper.PurchaseTransition::class.java) &&
                    !Serializable::class.java.isAssignableFrom(AnalyticsHelper.PurchaseTransition::class.java)
                ) {
                    throw UnsupportedOperationException(AnalyticsHelper.PurchaseTransition::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                _purchaseTransition = bundle.get("purchaseTransition") as AnalyticsHelper.PurchaseTransition?
                    ?: throw IllegalArgumentException(
                        "Argument \"purchaseTransition\" is marked as non-null"
                                + " but was passed a null value."
                    )
            } else {
                // Only a missing key gives TAB. A key that is present with a null value throws
                // IllegalArgumentException instead.
                _purchaseTransition = AnalyticsHelper.PurchaseTransition.TAB
            }
            var _cpid: String?
            if (bundle.containsKey("cpid")) {
                _cpid = bundle.getString("cpid")
            } else {
                _cpid = null
            }
            return PlanModalActivityArgs(_purchaseTransition, _cpid)
        }
    }
}
