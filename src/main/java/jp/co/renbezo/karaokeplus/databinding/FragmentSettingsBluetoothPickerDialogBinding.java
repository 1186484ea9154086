/*
 * Bluetooth latency picker dialog: the number picker and its register button.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Holds the two views of fragment_settings_bluetooth_picker_dialog, resolved once in bind.
 */
public final class FragmentSettingsBluetoothPickerDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to LinearLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker bluetoothPicker;

  /**
   * A plain Button looked up under resist_bluetooth_button; the field name follows that id as
   * spelled.
   */
  @NonNull
  public final Button resistBluetoothButton;

  private FragmentSettingsBluetoothPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker bluetoothPicker, @NonNull Button resistBluetoothButton) {
    this.rootView = rootView;
    this.bluetoothPicker = bluetoothPicker;
    this.resistBluetoothButton = resistBluetoothButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBluetoothPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBluetoothPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_bluetooth_picker_dialog, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes only two lookups, the picker first and then the button, so a layout lacking both reports
   * bluetooth_picker.
   */
  @NonNull
  public static FragmentSettingsBluetoothPickerDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.bluetooth_picker;
      NumberPicker bluetoothPicker = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPicker == null) {
        break missingId;
      }

      id = R.id.resist_bluetooth_button;
      Button resistBluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (resistBluetoothButton == null) {
        break missingId;
      }

      return new FragmentSettingsBluetoothPickerDialogBinding((LinearLayout) rootView, bluetoothPicker, resistBluetoothButton);
    }
    // Turns the int id into a readable name such as
    // "jp.co.renbezo.karaokeplus:id/bluetooth_picker" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
