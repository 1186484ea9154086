/*
 * Holds the plan screen's two navigation arguments and rebuilds them from a Bundle: the purchase
 * transition that led to the screen, and an optional cpid. Equality, hashing and toString cover
 * both fields, so two argument sets match only when the transition and the cpid both match.
 */
package app.purchase.plan;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.JvmStatic;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;
import navargs.NavArgsSupport;
import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

final public class PlanFragmentArgs implements NavArgs {
    public final AnalyticsHelper.PurchaseTransition purchaseTransition;

    public final String cpid;

    public PlanFragmentArgs(AnalyticsHelper.PurchaseTransition purchaseTransition, String cpid) {
        Intrinsics.checkNotNullParameter(purchaseTransition, "purchaseTransition");
        this.purchaseTransition = purchaseTransition;
        this.cpid = cpid;
    }

    @JvmStatic
    public static final PlanFragmentArgs fromBundle(Bundle bundle) {
        AnalyticsHelper.PurchaseTransition transition;
        // A missing purchaseTransition key is not an error, because it defaults to TAB.
        if (!NavArgsSupport.hasArgument(bundle, "bundle", PlanFragmentArgs.class, "purchaseTransition")) {
            transition = AnalyticsHelper.PurchaseTransition.TAB;
        } else {
            // An enum class is always Serializable, so this throw is reached only if
            // PurchaseTransition stops being an enum.
            if (!Parcelable.class.isAssignableFrom(AnalyticsHelper.PurchaseTransition.class) && !Serializable.class.isAssignableFrom(AnalyticsHelper.PurchaseTransition.class)) {
                throw new UnsupportedOperationException(((Class) AnalyticsHelper.PurchaseTransition.class).getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            transition = (AnalyticsHelper.PurchaseTransition) bundle.get("purchaseTransition");
            // A key that is present but holds null is rejected, which differs from a missing key.
            if (transition == null) throw new IllegalArgumentException("Argument \"purchaseTransition\" is marked as non-null but was passed a null value.");
        }
        String cpidVar = null;
        // cpid stays null when the key is absent, and it can also be null when the key maps to
        // null.
        if (bundle.containsKey("cpid")) cpidVar = bundle.getString("cpid");
        return new PlanFragmentArgs(transition, cpidVar);
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        else {
            if (!(o instanceof PlanFragmentArgs)) {
                return false;
            }
            var other = (PlanFragmentArgs) o;
            if (this.purchaseTransition != other.purchaseTransition) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cpid, other.cpid);
            }
        }
    }

    public final int hashCode() {
        int cpidHash = 0;
        int transitionHash = this.purchaseTransition.hashCode();
        String cpidValue = this.cpid;
        if (cpidValue != null) {
            cpidHash = cpidValue.hashCode();
        }
        // Example: with a null cpid, the result is the transition's hash times 31, plus 0.
        return transitionHash * 31 + cpidHash;
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("PlanFragmentArgs(purchaseTransition=").append(purchaseTransition).append(", cpid="), cpid, ')');
    }
}
