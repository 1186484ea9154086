/*
 * Handles every click on the plan screen through one listener class, where the action code given
 * at construction picks the behavior. Actions 0 and 5 show the fragment's progress overlay and
 * launch a coroutine in the view model's scope: one for subscription status, one for buying the
 * plan held by the menu item selector. Actions 2 to 4 log a plan-select screen view and store one
 * PlanType. Action 1 and every other code pass a label and URL pair from resources to the
 * fragment. Several fragment fields throw an uninitialized-property error until assigned, so a
 * click must only come after the fragment has set them.
 */
package app.purchase.plan;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.internal.play_billing.f3_2;

import app.playback.AnalyticsEvents;
import kotlin.collections.MapsKt;
import jp.co.renbezo.karaokejoysound.ui.plan.PlanFragment;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Pair;
/**
 * Each instance is bound to one fragment and one action code, both fixed in the constructor.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final int action;
    public final PlanFragment fragment;

    @Override
    public final void onClick(View view) {
        // Codes 0 to 5 have their own branches, and any other value, negatives included, falls
        // through to the default branch.
        switch (this.action) {
            case 0: {
                final var i = PlanFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final var darkProgress = fragment.darkProgress;
                // An unset overlay throws an uninitialized-property error instead of being
                // skipped. The overlay is shown before the coroutine starts, and nothing in this
                // listener hides it again.
                if (darkProgress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressOverlay");
                    throw null;
                }
                darkProgress.setShown(true);
                final var viewModel = fragment.getPlanViewModel();
                final var appComponent = fragment.getAppComponent();
                viewModel.getClass();
                // The coroutine is given the app component and the view model. Because it runs in
                // the view model scope, it is cancelled when the view model is cleared, not when
                // the view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SubscriptionStatusDispatchCoroutineKt.subscriptionStatusDispatchCoroutine(appComponent, viewModel, cont));
                return;
            }
            case 1: {
                final var i3 = PlanFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both strings come from resources, a label first and a URL second, and are passed
                // to sendAnalyticsEvent in that order.
                final var string = fragment.getResources().getString(R.string.side_menu_faq);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                final var string3 = fragment.getResources().getString(R.string.url_faq_paid_features_not_available);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                fragment.sendAnalyticsEvent(string, string3);
                return;
            }
            case 2: {
                final var i4 = PlanFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final var requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // The tracker may be null. In that case the screen view is skipped, but the plan
                // is still stored below.
                final var tracker = f3_2.w(requireActivity);
                if (tracker != null) {
                    tracker.logScreenView(AnalyticsEvents.planSelect, MapsKt.mapOf(new Pair("plan_select", "ライト")));
                }
                final var viewModel2 = fragment.getPlanViewModel();
                final var menuItemSelector = fragment.menuItemSelector;
                // If menuItemSelector is unassigned, this throws after the screen view above has
                // already been logged, and no plan is stored.
                if (menuItemSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuItemSelector");
                    throw null;
                }
                final var value = PlanType.LITE_MONTHLY;
                // The same PlanType goes to menuItemSelector.select and, under the key MENU_ITEM_TYPE,
                // to savedStateHandle.set. Cases 3 and 4 repeat this with STANDARD_MONTHLY and
                // STANDARD_YEARLY.
                menuItemSelector.select(value);
                viewModel2.savedStateHandle.set("MENU_ITEM_TYPE", value);
                return;
            }
            case 3: {
                final var i5 = PlanFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final var requireActivity2 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                final var tracker2 = f3_2.w(requireActivity2);
                if (tracker2 != null) {
                    tracker2.logScreenView(AnalyticsEvents.planSelect, MapsKt.mapOf(new Pair("plan_select", "スタンダード")));
                }
                final var viewModel3 = fragment.getPlanViewModel();
                final var menuItemSelector2 = fragment.menuItemSelector;
                if (menuItemSelector2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuItemSelector");
                    throw null;
                }
                final var value2 = PlanType.STANDARD_MONTHLY;
                menuItemSelector2.select(value2);
                viewModel3.savedStateHandle.set("MENU_ITEM_TYPE", value2);
                return;
            }
            case 4: {
                final var i6 = PlanFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final var requireActivity3 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                final var tracker3 = f3_2.w(requireActivity3);
                if (tracker3 != null) {
                    tracker3.logScreenView(AnalyticsEvents.planSelect, MapsKt.mapOf(new Pair("plan_select", "スタンダード(1年)")));
                }
                final var viewModel4 = fragment.getPlanViewModel();
                final var menuItemSelector3 = fragment.menuItemSelector;
                if (menuItemSelector3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuItemSelector");
                    throw null;
                }
                final var value3 = PlanType.STANDARD_YEARLY;
                menuItemSelector3.select(value3);
                viewModel4.savedStateHandle.set("MENU_ITEM_TYPE", value3);
                return;
            }
            case 5: {
                final var i7 = PlanFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final var darkProgress2 = fragment.darkProgress;
                if (darkProgress2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressOverlay");
                    throw null;
                }
                // Unlike case 0, the overlay is shown before menuItemSelector is checked. An unset
                // selector therefore throws after the overlay is already visible.
                darkProgress2.setShown(true);
                final var viewModel5 = fragment.getPlanViewModel();
                final var appComponent2 = fragment.getAppComponent();
                final var requireActivity4 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
                final var menuItemSelector4 = fragment.menuItemSelector;
                if (menuItemSelector4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuItemSelector");
                    throw null;
                }
                // The product ID comes from whatever menuItemSelector.selectedType holds at click time. That
                // value is cast to PlanType, so selectedType must hold a PlanType or a ClassCastException is
                // thrown.
                final var productId = ((PlanType) menuItemSelector4.selectedType).productId;
                viewModel5.getClass();
                Intrinsics.checkNotNullParameter(productId, "productId");
                // Unlike the status coroutine in case 0, this one also receives the activity,
                // along with the product ID that was checked for null just above.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PurchaseResultDispatchCoroutineKt.purchaseResultDispatchCoroutine(appComponent2, requireActivity4, productId, viewModel5, cont));
                return;
            }
            default: {
                final var i8 = PlanFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Follows the same pattern as case 1, with a different label and URL pair.
                final var string5 = fragment.getResources().getString(R.string.plan_footer_about_first_week);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                final var string6 = fragment.getResources().getString(R.string.url_about_first_week);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                fragment.sendAnalyticsEvent(string5, string6);
            }
        }
    }

    public PlanClickListener(final PlanFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
