/*
 * Dialog fragment that shows a NumberPicker of latencies from 0 to 1000 in steps of 10. It
 * preselects the value passed as the defaultValue argument and hands the picker to
 * onSearchItemClicked when the button is pressed, which posts the latency to selectLD. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.viewbinding.ViewBindings
import jp.co.renbezo.karaokeplus.databinding.FragmentSettingsBluetoothPickerDialogBinding
import jp.co.renbezo.karaokeplus.R

class BluetoothLatencyPickerDialog : androidx.fragment.app.DialogFragment() {

    val selectLD = androidx.lifecycle.MutableLiveData<Int>()
    private var latency: Int = 0
    /**
     * Holds 101 choices, and picker index i maps to latency arr[i], so index 25 is 250.
     */
    private val arr = (0..1000 step 10).toList()

    private var _binding: FragmentSettingsBluetoothPickerDialogBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let { bundle ->
            latency = bundle.getInt("defaultValue")
        }
        val view = inflater.inflate(
            R.layout.fragment_settings_bluetooth_picker_dialog,
            container,
            false
        )
        // id of the view reported as missing when the layout lacks it
        var missingId = R.id.bluetooth_picker
        val picker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.bluetooth_picker)
        if (picker != null) {
            // The picker was found, so the button is now the view to report if it is absent.
            missingId = R.id.resist_bluetooth_button
            val button = ViewBindings.findChildViewById<Button>(view, R.id.resist_bluetooth_button)
            if (button != null) {
                _binding = FragmentSettingsBluetoothPickerDialogBinding.bind(view)
                val root = binding.root as LinearLayout

                with(binding) {
                    val bluetools = bluetoothPicker as NumberPicker
                    val regular = resources.getString(R.string.settings_bluetooth_latency_unit)

                    bluetools.minValue = 0
                    bluetools.maxValue = arr.size - 1
                    bluetools.displayedValues = arr.map { it.toString() + regular }.toTypedArray()
                    // Selects the index of the incoming latency, so 250 gives index 25.
                    bluetools.value = arr.indexOf(latency)

                    (resistBluetoothButton as Button).setOnClickListener {
                        onSearchItemClicked(bluetools)
                    }
                }
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a required view is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Hands the chosen latency to selectLD and closes the dialog. */
    private fun onSearchItemClicked(picker: NumberPicker) {
        selectLD.value = arr[picker.value]
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held; binding must not be read after this.
        _binding = null
    }
}
