/*
 * View binding of the free plan's limit-over dialog (fragment_ad_limit_over_dialog): its close
 * button, the monthly-price text, the show-plan button and the subscription-info button, under
 * the names the dialog's code reads (details, extras, slots, values). It is the dialog role of the
 * merged AdLimitDialogBinding (kind 11), which builds its own holder from this one.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

public final class AdLimitOverDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView details;
    public final TextView extras;
    public final Button slots;
    public final Button values;

    private AdLimitOverDialogBinding(ConstraintLayout root, ImageView details, TextView extras, Button slots, Button values) {
        this.root = root;
        this.details = details;
        this.extras = extras;
        this.slots = slots;
        this.values = values;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so the caller decides where the root goes. It then checks
     * the four children in order.
     */
    public static AdLimitOverDialogBinding inflate(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_ad_limit_over_dialog, group, false);
        int id = R.id.close_button;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.close_button);
        if (closeButton != null) {
            id = R.id.free_plan_cover_monthly;
            TextView monthly = (TextView) ViewBindings.findChildViewById(view, R.id.free_plan_cover_monthly);
            if (monthly != null) {
                id = R.id.show_plan_button;
                Button showPlanButton = (Button) ViewBindings.findChildViewById(view, R.id.show_plan_button);
                if (showPlanButton != null) {
                    id = R.id.subscription_info_button;
                    Button subscriptionInfoButton = (Button) ViewBindings.findChildViewById(view, R.id.subscription_info_button);
                    if (subscriptionInfoButton != null) {
                        return new AdLimitOverDialogBinding((ConstraintLayout) view, closeButton, monthly, showPlanButton, subscriptionInfoButton);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
