/*
 * Counterpart of UnlockedFragment for screens without a drawer, banner or menu. When hosted by
 * MainActivity, onViewCreated sets lockState to LOCKED_CLOSED, clears both the open and close
 * requests, hides the banner and menu, and removes the search bar in the shared ListPresenter.
 * Each value is written only when it differs, and nothing observes navEvents here.
 */
package app.lockstate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.nav.ListPresenter
import jp.co.renbezo.karaokejoysound.MainActivity
import ui.menu.LockState

/**
 * Fragment that locks the drawer closed and hides the shared UI parts
 * while it is displayed inside [MainActivity].
 */
open class LockedFragment : StartupBaseFragment() {

    @get:JvmName("listPresenter") private val viewModel: ListPresenter by activityViewModels()

    fun getViewModel(): ListPresenter = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // In any other activity the shared state is left as it is.
        if (requireActivity() is MainActivity) {
            if(viewModel.lockState.value != LockState.LOCKED_CLOSED) {
                viewModel.lockState.value = LockState.LOCKED_CLOSED
            }
            NO_AUTO_CLOSE()
            if (viewModel.bannerVisible.value != false) {
                viewModel.bannerVisible.value = false
            }
            NO_AUTO_OPEN()
            if (viewModel.menuVisible.value != false) {
                viewModel.menuVisible.value = false
            }
            if (viewModel.searchBar.value != null) {
                viewModel.searchBar.value = null
            }
        }
    }

    /**
     * Writes false unless the value is already false, so a null value is also replaced.
     */
    private fun NO_AUTO_OPEN() {
        if (viewModel.openRequested.value != false) {
            viewModel.openRequested.value = false
        }
    }
    private fun NO_AUTO_CLOSE() {
        if (viewModel.closeRequested.value != false) {
            viewModel.closeRequested.value = false
        }
    }

}
