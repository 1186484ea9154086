/*
 * Handles two callbacks for the my-page fragment, picked by mode. Mode 0 takes a customer type and
 * either has the view model load bonus time from the app's bonusTimeRepository or hides the bonus
 * view. Other modes take the remaining time. Both paths set fragment.pendingTab.
 */
package app.mypage.nav

import android.view.View
import app.karaoke.model.CustomerType
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment

class MyPageBonusHandler(
    private val mode: Int,
    private val fragment: MyPageFragment,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (mode) {
            // Customer type changed: load bonus time for eligible types, hide it otherwise
            0 -> {
                // A null type falls to the hide branch, the same as any type other than FREE or
                // LITE.
                val type = param as CustomerType?
                if (type == CustomerType.FREE || type == CustomerType.LITE) {
                    fragment.viewModel7.refresh(
                        (fragment.requireActivity().application as JoysoundPlusApp)
                            .bonusTimeRepository
                    )
                } else {
                    fragment.bonusTime.hide()
                    fragment.pendingTab.value = false
                }
            }

            // Remaining bonus time received: show it, or hide when absent
            else -> {
                (param as Long?)
                    ?.let { fragment.bonusTime.show(it) }
                    ?: fragment.bonusTime.hide()
                // Derived from the container's visibility after show or hide, not from param
                // itself.
                fragment.pendingTab.value = fragment.bonusTime.container.visibility == View.VISIBLE
            }
        }
    }
}
