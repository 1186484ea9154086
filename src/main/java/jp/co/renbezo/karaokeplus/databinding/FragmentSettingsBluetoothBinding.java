/*
 * Bluetooth latency settings: close header, current latency and the reset/set/how-to buttons.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.RankingInfo;
import jp.co.renbezo.karaokeplus.R;

/**
 * Holds the views of the fragment_settings_bluetooth layout. bind finds them once and keeps them
 * as final references, so callers reach them without further lookups.
 */
public final class FragmentSettingsBluetoothBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the given view to
   * ConstraintLayout, so the root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not the raw child view. bind wraps the view_title_header child through
   * RankingInfo.bind and stores that result here.
   */
  @NonNull
  public final RankingInfo viewTitleHeader;

  @NonNull
  public final AppCompatTextView bluetoothValueText;

  @NonNull
  public final AppCompatButton resetBluetoothButton;

  @NonNull
  public final AppCompatButton setBluetoothButton;

  /**
   * Typed as a text view rather than an AppCompatButton like the two fields above, so only
   * text-view methods are available on it.
   */
  @NonNull
  public final AppCompatTextView howToBluetoothButton;

  private FragmentSettingsBluetoothBinding(@NonNull ConstraintLayout rootView, @NonNull RankingInfo viewTitleHeader, @NonNull AppCompatTextView bluetoothValueText, @NonNull AppCompatButton resetBluetoothButton, @NonNull AppCompatButton setBluetoothButton, @NonNull AppCompatTextView howToBluetoothButton) {
    this.rootView = rootView;
    this.viewTitleHeader = viewTitleHeader;
    this.bluetoothValueText = bluetoothValueText;
    this.resetBluetoothButton = resetBluetoothButton;
    this.setBluetoothButton = setBluetoothButton;
    this.howToBluetoothButton = howToBluetoothButton;
  }

  /**
   * Returns the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSettingsBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent, when given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_settings_bluetooth, parent, false);
    // Attaching happens here only on request. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all five are
   * present; otherwise it throws.
   */
  @NonNull
  public static FragmentSettingsBluetoothBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.view_title_header;
      View viewTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHeader == null) {
        break missingId;
      }
      // A failure inside this nested bind surfaces from there, before any later id is checked.
      RankingInfo binding_viewTitleHeader = RankingInfo.bind(viewTitleHeader);

      id = R.id.bluetooth_value_text;
      AppCompatTextView bluetoothValueText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothValueText == null) {
        break missingId;
      }

      id = R.id.reset_bluetooth_button;
      AppCompatButton resetBluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (resetBluetoothButton == null) {
        break missingId;
      }

      id = R.id.set_bluetooth_button;
      AppCompatButton setBluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (setBluetoothButton == null) {
        break missingId;
      }

      id = R.id.how_to_bluetooth_button;
      AppCompatTextView howToBluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (howToBluetoothButton == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException, and only after
      // every lookup has succeeded.
      return new FragmentSettingsBluetoothBinding((ConstraintLayout) rootView, binding_viewTitleHeader, bluetoothValueText, resetBluetoothButton, setBluetoothButton, howToBluetoothButton);
    }
    // getResourceName yields a "package:type/entry" string, e.g.
    // "jp.co.renbezo.karaokeplus:id/set_bluetooth_button" when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
