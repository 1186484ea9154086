/*
 * Shows the stored Bluetooth latency correction and lets the user clear it or open the adjustment
 * and tutorial screens. The fragment writes the value read from AppSettingsRepository into the
 * view model's latencyFlow, and it writes the text collected from latencyFlowView into the value
 * label. Writing latencyFlow is therefore what refreshes the screen, both when the view is created
 * and after a reset. A screen event is sent on every resume.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentSettingsBluetoothBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.settings.BluetoothLatencyViewModel
import app.settings.BluetoothLatencyPickerDialog
import app.settings.LatencyUnitContinuation
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.lockstate.LockedFragment
import ra.AppSettingsRepository

class SettingsBluetoothFragment : LockedFragment() {
    private val viewModel: BluetoothLatencyViewModel by viewModels()
    /**
     * Holds the view binding only between onCreateView and onDestroyView, where it is set back to
     * null; every !! access assumes the view is still alive.
     */
    private var _binding: FragmentSettingsBluetoothBinding? = null
    val binding: FragmentSettingsBluetoothBinding? get() = _binding

    private fun getAppContainer(): AppSettingsRepository =
        (requireActivity().application as JoysoundPlusApp).appSettingsRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBluetoothBinding.inflate(inflater, container, false)
        _binding!!.viewTitleHeader.title.text = resources.getText(R.string.settings_bluetooth_title)
        _binding!!.viewTitleHeader.close.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Seeds latencyFlow before collection starts. The label text then arrives through
        // latencyFlowView, which is collected only while the view lifecycle is at least
        // STARTED.
        viewModel.latencyFlow.value = getAppContainer().getBluetoothLatencyValue()
        @Suppress("UNCHECKED_CAST")
        viewModel.latencyFlowView.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(LatencyUnitContinuation(this, null) as suspend (Any?) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)

        _binding!!.resetBluetoothButton.setOnClickListener { onResetClick() }
        _binding!!.setBluetoothButton.setOnClickListener { onSetClick() }
        _binding!!.howToBluetoothButton.setOnClickListener { onHowToClick() }
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onResetClick() {
        // Clearing alone would leave the label stale; re-reading the value and writing it to
        // latencyFlow sends the reset value through latencyFlowView to the screen.
        getAppContainer().clearLatencyValue()
        viewModel.latencyFlow.value = getAppContainer().getBluetoothLatencyValue()
    }

    private fun onSetClick() {
        // Uses the activity's fragment_host controller, so both actions must belong to the graph
        // hosted there.
        val navController =
            requireActivity().findNavController(R.id.fragment_host)
        navController.navigate(
            SettingsBluetoothFragmentDirections.actionGoToAdjustLatency()
        )
        // The picker the destination shows hands the chosen latency to saveLatency.
        parentFragmentManager.executePendingTransactions()
        (parentFragmentManager.findFragmentByTag(navController.currentBackStackEntry!!.id) as BluetoothLatencyPickerDialog)
            .selectLD.observe(viewLifecycleOwner) { saveLatency(it) }
    }

    /** A latency chosen in the picker (the branch R8 merged into DispatchLambda 16, which calls it here). */
    fun saveLatency(value: Int?) {
        val activity = requireActivity()
        // The logger may be absent, in which case the event is skipped and the rest still
        // runs; the value is logged as received, before the null assertion below.
        f3_2.w(activity)?.logEvent(
            AnalyticsEvents.tapBluetoothCorrection,
            mapOf(
                Pair("bluetooth_correction", "\u88dc\u6b63\u5024\u8a2d\u5b9a"),
                Pair("bluetooth_correction_value", value)
            )
        )
        val latency = value!!
        // The latency is stored under BLUETOOTH_LATENCY before it is pushed to the view model, so
        // the label that latencyFlow refreshes shows a value that is already persisted.
        PreferenceStore().putIntValue(PrefKey.BLUETOOTH_LATENCY, latency)
        viewModel.latencyFlow.value = latency
    }

    private fun onHowToClick() {
        val navController =
            requireActivity().findNavController(R.id.fragment_host)
        navController.navigate(
            SettingsBluetoothFragmentDirections.actionGoToBluetoothTutorial()
        )
    }

    companion object {
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen under the scoringCorrection type with this class's simple name; the
        // safe call skips sending when f3_2.w returns null.
        f3_2.w(requireActivity())
            ?.trackScreen(
                AnalyticsHelper.ScreenType.scoringCorrection,
                this::class.java.simpleName
            )
    }
}
