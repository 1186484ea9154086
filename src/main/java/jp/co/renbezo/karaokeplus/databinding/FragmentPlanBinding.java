/*
 * Plan screen: status, restore and paid-features links, the three plan menu items with their four
 * texts each, the detail image, the legal note, the subscription text, the footer button and
 * first-week link, and the progress overlay.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Keeps final references to every required view of the plan screen layout, so screen code can fill
 * in statuses, prices and texts directly. The inflate overloads load the layout and pass its root
 * to bind. bind resolves twenty-four ids one after another: three status and link texts, then
 * three groups of a container plus four text views, then the detail image, the menu note, the
 * subscription text, the footer pair and last the one included progress layout. On success bind
 * calls the private constructor; the first missing id throws a NullPointerException naming it.
 */
public final class FragmentPlanBinding implements ViewBinding {
  /**
   * Private root of the layout; getRoot returns this same instance, and bind sets it by casting
   * the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView planStatus;

  @NonNull
  public final AppCompatTextView planRestore;

  @NonNull
  public final AppCompatTextView planPaidFeaturesNotAvailable;

  /**
   * Container of the first plan menu item; its four child text views below are stored as separate
   * fields rather than reached through it.
   */
  @NonNull
  public final ConstraintLayout planMenuItemLiteMonthly;

  /**
   * Typed as a text view, not an image; bind's assignment throws ClassCastException if the view
   * with this id is of another class.
   */
  @NonNull
  public final AppCompatTextView planMenuItemLiteMonthlyBg;

  @NonNull
  public final AppCompatTextView planMenuItemLiteMonthlyTitle;

  @NonNull
  public final AppCompatTextView planMenuItemLiteMonthlyPrice;

  @NonNull
  public final AppCompatTextView planMenuItemLiteMonthlyText;

  /**
   * Second menu group, built like the first: a ConstraintLayout container plus Bg, Title, Price
   * and Text views.
   */
  @NonNull
  public final ConstraintLayout planMenuItemStandardMonthly;

  @NonNull
  public final AppCompatTextView planMenuItemStandardMonthlyBg;

  @NonNull
  public final AppCompatTextView planMenuItemStandardMonthlyTitle;

  @NonNull
  public final AppCompatTextView planMenuItemStandardMonthlyPrice;

  @NonNull
  public final AppCompatTextView planMenuItemStandardMonthlyText;

  /**
   * Third menu group, with the same five-view structure as the two above.
   */
  @NonNull
  public final ConstraintLayout planMenuItemStandardYearly;

  @NonNull
  public final AppCompatTextView planMenuItemStandardYearlyBg;

  @NonNull
  public final AppCompatTextView planMenuItemStandardYearlyTitle;

  @NonNull
  public final AppCompatTextView planMenuItemStandardYearlyPrice;

  @NonNull
  public final AppCompatTextView planMenuItemStandardYearlyText;

  /**
   * The only image view bound on this screen; every other leaf view here is an AppCompatTextView.
   */
  @NonNull
  public final AppCompatImageView planMenuDetail;

  @NonNull
  public final AppCompatTextView planMenuNote;

  @NonNull
  public final AppCompatTextView planAboutSubscriptionText;

  /**
   * Typed as AppCompatTextView; bind does not require a Button subclass for this id.
   */
  @NonNull
  public final AppCompatTextView planFooterButton;

  @NonNull
  public final AppCompatTextView planFooterAboutFirstWeek;

  /**
   * Nested binding for the one included layout on this screen, the progress overlay.
   */
  @NonNull
  public final ViewProgressCompatBinding viewProgressCompat;

  /**
   * Private and reached only from bind; the parameter order matches the lookup order in bind, with
   * the nested progress binding last.
   */
  private FragmentPlanBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView planStatus, @NonNull AppCompatTextView planRestore, @NonNull AppCompatTextView planPaidFeaturesNotAvailable, @NonNull ConstraintLayout planMenuItemLiteMonthly, @NonNull AppCompatTextView planMenuItemLiteMonthlyBg, @NonNull AppCompatTextView planMenuItemLiteMonthlyTitle, @NonNull AppCompatTextView planMenuItemLiteMonthlyPrice, @NonNull AppCompatTextView planMenuItemLiteMonthlyText, @NonNull ConstraintLayout planMenuItemStandardMonthly, @NonNull AppCompatTextView planMenuItemStandardMonthlyBg, @NonNull AppCompatTextView planMenuItemStandardMonthlyTitle, @NonNull AppCompatTextView planMenuItemStandardMonthlyPrice, @NonNull AppCompatTextView planMenuItemStandardMonthlyText, @NonNull ConstraintLayout planMenuItemStandardYearly, @NonNull AppCompatTextView planMenuItemStandardYearlyBg, @NonNull AppCompatTextView planMenuItemStandardYearlyTitle, @NonNull AppCompatTextView planMenuItemStandardYearlyPrice, @NonNull AppCompatTextView planMenuItemStandardYearlyText, @NonNull AppCompatImageView planMenuDetail, @NonNull AppCompatTextView planMenuNote, @NonNull AppCompatTextView planAboutSubscriptionText, @NonNull AppCompatTextView planFooterButton, @NonNull AppCompatTextView planFooterAboutFirstWeek, @NonNull ViewProgressCompatBinding viewProgressCompat) {
    this.rootView = rootView;
    this.planStatus = planStatus;
    this.planRestore = planRestore;
    this.planPaidFeaturesNotAvailable = planPaidFeaturesNotAvailable;
    this.planMenuItemLiteMonthly = planMenuItemLiteMonthly;
    this.planMenuItemLiteMonthlyBg = planMenuItemLiteMonthlyBg;
    this.planMenuItemLiteMonthlyTitle = planMenuItemLiteMonthlyTitle;
    this.planMenuItemLiteMonthlyPrice = planMenuItemLiteMonthlyPrice;
    this.planMenuItemLiteMonthlyText = planMenuItemLiteMonthlyText;
    this.planMenuItemStandardMonthly = planMenuItemStandardMonthly;
    this.planMenuItemStandardMonthlyBg = planMenuItemStandardMonthlyBg;
    this.planMenuItemStandardMonthlyTitle = planMenuItemStandardMonthlyTitle;
    this.planMenuItemStandardMonthlyPrice = planMenuItemStandardMonthlyPrice;
    this.planMenuItemStandardMonthlyText = planMenuItemStandardMonthlyText;
    this.planMenuItemStandardYearly = planMenuItemStandardYearly;
    this.planMenuItemStandardYearlyBg = planMenuItemStandardYearlyBg;
    this.planMenuItemStandardYearlyTitle = planMenuItemStandardYearlyTitle;
    this.planMenuItemStandardYearlyPrice = planMenuItemStandardYearlyPrice;
    this.planMenuItemStandardYearlyText = planMenuItemStandardYearlyText;
    this.planMenuDetail = planMenuDetail;
    this.planMenuNote = planMenuNote;
    this.planAboutSubscriptionText = planAboutSubscriptionText;
    this.planFooterButton = planFooterButton;
    this.planFooterAboutFirstWeek = planFooterAboutFirstWeek;
    this.viewProgressCompat = viewProgressCompat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance for the binding's whole lifetime, since rootView is final.
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when present, only shapes the root's layout
    // params, and attaching is decided on the next line.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      // With attachToParent true this dereferences parent, so a null parent is valid only when
      // attachToParent is false.
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so an inflated layout with a missing id fails the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts a tree already inflated from this layout; rootView must be its root, since children
   * are looked up beneath it and it is cast to ConstraintLayout at the end.
   */
  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping every later lookup and the
    // return, and lands at the error path.
    missingId: {
      id = R.id.plan_status;
      AppCompatTextView planStatus = ViewBindings.findChildViewById(rootView, id);
      if (planStatus == null) {
        break missingId;
      }

      id = R.id.plan_restore;
      AppCompatTextView planRestore = ViewBindings.findChildViewById(rootView, id);
      if (planRestore == null) {
        break missingId;
      }

      id = R.id.plan_paid_features_not_available;
      AppCompatTextView planPaidFeaturesNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (planPaidFeaturesNotAvailable == null) {
        break missingId;
      }

      // The menu-item container and its four children are checked one after another; if the
      // container id is present but, say, the price view is missing, the message names
      // plan_menu_item_lite_monthly_price.
      id = R.id.plan_menu_item_lite_monthly;
      ConstraintLayout planMenuItemLiteMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemLiteMonthly == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_lite_monthly_bg;
      AppCompatTextView planMenuItemLiteMonthlyBg = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemLiteMonthlyBg == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_lite_monthly_title;
      AppCompatTextView planMenuItemLiteMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemLiteMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_lite_monthly_price;
      AppCompatTextView planMenuItemLiteMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemLiteMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_lite_monthly_text;
      AppCompatTextView planMenuItemLiteMonthlyText = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemLiteMonthlyText == null) {
        break missingId;
      }

      // Same five-lookup pattern for the second group; a layout lacking this whole group fails on
      // this container id before any of its children are tried.
      id = R.id.plan_menu_item_standard_monthly;
      ConstraintLayout planMenuItemStandardMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardMonthly == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_monthly_bg;
      AppCompatTextView planMenuItemStandardMonthlyBg = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardMonthlyBg == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_monthly_title;
      AppCompatTextView planMenuItemStandardMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_monthly_price;
      AppCompatTextView planMenuItemStandardMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_monthly_text;
      AppCompatTextView planMenuItemStandardMonthlyText = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardMonthlyText == null) {
        break missingId;
      }

      // Third group; because groups are checked in order, a layout missing both the second and
      // third groups reports the second one.
      id = R.id.plan_menu_item_standard_yearly;
      ConstraintLayout planMenuItemStandardYearly = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardYearly == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_yearly_bg;
      AppCompatTextView planMenuItemStandardYearlyBg = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardYearlyBg == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_yearly_title;
      AppCompatTextView planMenuItemStandardYearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardYearlyTitle == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_yearly_price;
      AppCompatTextView planMenuItemStandardYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardYearlyPrice == null) {
        break missingId;
      }

      id = R.id.plan_menu_item_standard_yearly_text;
      AppCompatTextView planMenuItemStandardYearlyText = ViewBindings.findChildViewById(rootView, id);
      if (planMenuItemStandardYearlyText == null) {
        break missingId;
      }

      // After the three groups come the single views, checked in the order they are declared as
      // fields.
      id = R.id.plan_menu_detail;
      AppCompatImageView planMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (planMenuDetail == null) {
        break missingId;
      }

      id = R.id.plan_menu_note;
      AppCompatTextView planMenuNote = ViewBindings.findChildViewById(rootView, id);
      if (planMenuNote == null) {
        break missingId;
      }

      id = R.id.plan_about_subscription_text;
      AppCompatTextView planAboutSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (planAboutSubscriptionText == null) {
        break missingId;
      }

      id = R.id.plan_footer_button;
      AppCompatTextView planFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (planFooterButton == null) {
        break missingId;
      }

      id = R.id.plan_footer_about_first_week;
      AppCompatTextView planFooterAboutFirstWeek = ViewBindings.findChildViewById(rootView, id);
      if (planFooterAboutFirstWeek == null) {
        break missingId;
      }

      // The included progress layout is found as a plain View by its include id and wrapped right
      // after, as the last step before construction.
      id = R.id.view_progress_compat;
      View viewProgressCompat = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressCompat == null) {
        break missingId;
      }
      ViewProgressCompatBinding binding_viewProgressCompat = ViewProgressCompatBinding.bind(viewProgressCompat);

      // All twenty-four lookups succeeded; the cast fixes the root type as ConstraintLayout and
      // throws ClassCastException for any other root.
      return new FragmentPlanBinding((ConstraintLayout) rootView, planStatus, planRestore, planPaidFeaturesNotAvailable, planMenuItemLiteMonthly, planMenuItemLiteMonthlyBg, planMenuItemLiteMonthlyTitle, planMenuItemLiteMonthlyPrice, planMenuItemLiteMonthlyText, planMenuItemStandardMonthly, planMenuItemStandardMonthlyBg, planMenuItemStandardMonthlyTitle, planMenuItemStandardMonthlyPrice, planMenuItemStandardMonthlyText, planMenuItemStandardYearly, planMenuItemStandardYearlyBg, planMenuItemStandardYearlyTitle, planMenuItemStandardYearlyPrice, planMenuItemStandardYearlyText, planMenuDetail, planMenuNote, planAboutSubscriptionText, planFooterButton, planFooterAboutFirstWeek, binding_viewProgressCompat);
    }
    // id still holds the lookup that returned null; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never hold a FragmentPlanBinding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
