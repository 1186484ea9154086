/*
 * Base for screens that show the drawer, banner and menu. When hosted by MainActivity,
 * onViewCreated writes unlocked values into the activity-scoped ListPresenter (which has no
 * navigation events to observe). Each setter compares before writing, so an unchanged value is never
 * written again. Subclasses supply getRootLayout.
 */
package app.lockstate

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.nav.ListPresenter
import jp.co.renbezo.karaokejoysound.MainActivity
import ui.menu.BaseParcelable
import ui.menu.LockState

/**
 * Base fragment that unlocks the drawer and shows the shared UI parts
 * while it is displayed inside [MainActivity].
 */
abstract class UnlockedFragment : StartupBaseFragment() {

    companion object {
        const val FLAG_NONE = 0
    }

    // ViewModel shared with the hosting activity
    @get:JvmName("listPresenter") private val viewModel: ListPresenter by activityViewModels()

    fun getViewModel(): ListPresenter = viewModel

    abstract fun getRootLayout(): ConstraintLayout

    /**
     * Sets searchBar only inside MainActivity, and passing null clears it, as onViewCreated does.
     */
    fun setLockMode(searchBar: BaseParcelable?) {
        if (requireActivity() is MainActivity) {
            if (viewModel.searchBar.value != searchBar) {
                viewModel.searchBar.value = searchBar
            }
        }
    }
    fun setOpenRequested(openRequested : Boolean) {
        if (requireActivity() is MainActivity) {
            if (viewModel.openRequested.value != openRequested) {
                viewModel.openRequested.value = openRequested
            }
        }
    }
    fun setCloseRequested(closeRequested : Boolean) {
        if (requireActivity() is MainActivity) {
            if(viewModel.closeRequested.value != closeRequested) {
                viewModel.closeRequested.value = closeRequested
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)

        // Outside MainActivity nothing is changed and navEvents are not observed.
        if (requireActivity() is MainActivity) {
            if (viewModel.lockState.value != LockState.UNLOCKED) {
                viewModel.lockState.value = LockState.UNLOCKED
            }
            setCloseRequested(true)
            if (viewModel.bannerVisible.value != true) {
                viewModel.bannerVisible.value = true
            }
            setOpenRequested(true)
            if (viewModel.menuVisible.value != true) {
                viewModel.menuVisible.value = true
            }
            // Clears the shared search bar, and the write is skipped when it is already null.
            setLockMode(null)
        }
    }
}
