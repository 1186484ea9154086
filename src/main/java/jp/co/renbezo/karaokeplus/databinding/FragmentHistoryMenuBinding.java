/*
 * Play history menu dialog: remove and cancel rows.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.MenuItemBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds fragment_history_menu, whose two rows are each handled through a nested MenuItemBinding
 * rather than as plain views.
 */
public final class FragmentHistoryMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding: bind finds the row's view by its id and passes it to MenuItemBinding.bind.
   */
  @NonNull
  public final MenuItemBinding historyMenuItemRemove;

  @NonNull
  public final MenuItemBinding historyMenuItemCancel;

  private FragmentHistoryMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemBinding historyMenuItemRemove, @NonNull MenuItemBinding historyMenuItemCancel) {
    this.rootView = rootView;
    this.historyMenuItemRemove = historyMenuItemRemove;
    this.historyMenuItemCancel = historyMenuItemCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryMenuBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.history_menu_item_remove;
      // Looked up as a plain View, since only MenuItemBinding.bind needs a concrete type.
      View historyMenuItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (historyMenuItemRemove == null) {
        break missingId;
      }
      // Runs before the cancel row is searched. Anything thrown by this nested bind leaves the
      // method directly instead of going through the missing-id path below.
      MenuItemBinding binding_historyMenuItemRemove = MenuItemBinding.bind(historyMenuItemRemove);

      id = R.id.history_menu_item_cancel;
      View historyMenuItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (historyMenuItemCancel == null) {
        break missingId;
      }
      MenuItemBinding binding_historyMenuItemCancel = MenuItemBinding.bind(historyMenuItemCancel);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentHistoryMenuBinding((ConstraintLayout) rootView, binding_historyMenuItemRemove, binding_historyMenuItemCancel);
    }
    // Reports only ids this method looked up itself: history_menu_item_remove or
    // history_menu_item_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
