/*
 * Navigation actions of the settings screen (main_navigation's settings destination), one per row
 * that opens a sub-screen.
 */
package jp.co.renbezo.karaokejoysound.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.co.renbezo.karaokeplus.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionGoToNickname(): NavDirections = ActionOnlyNavDirections(R.id.action_settiongs_to_nickname)

        fun actionGoToBluetoothSetting(): NavDirections = ActionOnlyNavDirections(R.id.action_settiongs_to_bluetooth)

        fun actionGoToVoiceRange(): NavDirections = ActionOnlyNavDirections(R.id.action_settiongs_to_voice_range)

        fun actionGoToIdPassword(): NavDirections = ActionOnlyNavDirections(R.id.action_settiongs_to_mypage_account)

        fun actionGoToRestore(): NavDirections = ActionOnlyNavDirections(R.id.action_settiongs_to_mypage_restore)

        fun actionGoToDelete(): NavDirections = ActionOnlyNavDirections(R.id.action_settiongs_to_mypage_delete)

        fun actionGoToPerformanceSetting(): NavDirections = ActionOnlyNavDirections(R.id.action_settiongs_to_performance)
    }
}
