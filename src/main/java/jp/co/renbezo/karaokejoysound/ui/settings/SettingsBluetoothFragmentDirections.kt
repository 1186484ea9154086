/*
 * Navigation actions of the Bluetooth latency screen (main_navigation's settings_bluetooth
 * destination): the latency picker and the how-to page.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.co.renbezo.karaokeplus.R

class SettingsBluetoothFragmentDirections private constructor() {
    companion object {
        fun actionGoToAdjustLatency(): NavDirections = ActionOnlyNavDirections(R.id.action_go_to_adjust_latency)

        fun actionGoToBluetoothTutorial(): NavDirections = ActionOnlyNavDirections(R.id.action_go_to_bluetooth_tutorial)
    }
}
