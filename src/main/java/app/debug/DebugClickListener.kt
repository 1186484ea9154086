/*
 * Handles a debug-screen button press, with the action fixed by mode at construction. Both paths
 * first hide the soft keyboard and finish by calling fragment.showMessage. Mode 0 reads a time
 * from its field and asks the view model to fetch debug data. Any other mode saves a storage
 * threshold to shared preferences and copies it into the view model.
 */
package app.debug

import android.content.Context.INPUT_METHOD_SERVICE
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment
import app.playback.DebugPlanOption

/**
 * デバッグ画面のボタン処理
 * mode 0: 時間指定、それ以外: ストレージ閾値の変更
 */
class DebugClickListener(
    val fragment: DebugTopFragment,
    root: FrameLayout,
    val mode: Int
) : View.OnClickListener {

    /**
     * Only its window token is used, to dismiss the keyboard.
     */
    val root: View = root

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (fragment.requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(root.windowToken, 0)

                // 数値でない入力は不正な時間指定として扱う
                val value = fragment.binding!!.debugBonusTimeText.text.toString().toIntOrNull() ?: 0
                // For example, "30" fetches with 30, while "0", "-5" or "abc" all show the error.
                if (value > 0) {
                    fragment.viewModel.fetchDebugData(value, fragment.casHelper, fragment.bonusTimeRepository)
                } else {
                    fragment.showMessage("時間指定が不正です")
                }
            }
            else -> {
                (fragment.requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(root.windowToken, 0)

                // Empty or non-numeric text is refused, as in the time field.
                val minute = fragment.binding!!.debugStorageText.text.toString().toLongOrNull()
                    ?: return fragment.showMessage("容量指定が不正です")
                fragment.viewModel.let {
                    val plan = DebugPlanOption.DEBUG_PLAN
                    it.preferences.preferences.edit()
                        .putLong("debug_storage_threshold", minute).commit()
                    it.storageThresholdFlow.value = minute
                }
                fragment.showMessage("変更しました")
            }
        }
    }
}
