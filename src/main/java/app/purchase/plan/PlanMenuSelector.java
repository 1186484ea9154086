/*
 * Keeps the plan screen's menu in step with the selected PlanType: the selected item's four views
 * are enabled and the other two items' views disabled, the detail image shows the plan's icon and
 * the footer button shows the text stored for the plan in footerTexts. It starts on
 * STANDARD_MONTHLY with an empty text map, so updateFooter shows null text until the map is filled.
 */
package app.purchase.plan;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlanMenuSelector {
    public final Context context;
    public final PlanMenuItemViews liteMonthly;
    public final PlanMenuItemViews standardMonthly;
    public final PlanMenuItemViews standardYearly;
    public final AppCompatImageView detailImage;
    public final AppCompatTextView footerButton;
    public PlanType selectedType = PlanType.STANDARD_MONTHLY;
    public final Map<PlanType, String> footerTexts = new LinkedHashMap<>();

    public PlanMenuSelector(Context context, PlanMenuItemViews liteMonthly, PlanMenuItemViews standardMonthly, PlanMenuItemViews standardYearly, AppCompatImageView detailImage, AppCompatTextView footerButton) {
        this.context = context;
        this.liteMonthly = liteMonthly;
        this.standardMonthly = standardMonthly;
        this.standardYearly = standardYearly;
        this.detailImage = detailImage;
        this.footerButton = footerButton;
    }

    /** The four views are toggled together so that a plan item never shows a mixed enabled state. */
    public static void setEnabled(PlanMenuItemViews views, boolean enabled) {
        views.background.setEnabled(enabled);
        views.title.setEnabled(enabled);
        views.price.setEnabled(enabled);
        views.priceType.setEnabled(enabled);
    }

    /** Ordinals 0, 1 and 2 are lite monthly, standard monthly and standard yearly. */
    public void select(PlanType planType) {
        this.selectedType = planType;
        setEnabled(liteMonthly, planType.ordinal() == 0);
        setEnabled(standardMonthly, planType.ordinal() == 1);
        setEnabled(standardYearly, planType.ordinal() == 2);
        detailImage.setImageResource(planType.iconResId);
        updateFooter();
    }

    public void updateFooter() {
        footerButton.setText(footerTexts.get(selectedType));
    }
}
