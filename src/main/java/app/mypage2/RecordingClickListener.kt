/*
 * One click listener serves three views of the recording page, chosen by type. Type 0 opens the
 * recording-notes web page and type 1 opens the purchase screen. Any other type acts as retry: it
 * shows the progress indicator and pushes the customer type from the current subscription plan
 * into the view model, where RecordingObserver type 1 reacts to it.
 */
package app.mypage2

import android.view.View
import app.nav.NavigationDirections
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import app.karaoke.model.CustomerType
import androidx.navigation.fragment.NavHostFragment

class RecordingClickListener(val fragment: MyPageRecordingFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> NavHostFragment.findNavController(fragment).navigate(
                NavigationDirections.toWebPage(
                    fragment.resources.getString(R.string.my_page_recording_saved_use_title),
                    fragment.resources.getString(R.string.url_recording_notes), ScreenType.mypageRecordingInfo))
            1 -> NavHostFragment.findNavController(fragment).navigate(NavigationDirections.toPurchase(PurchaseTransition.MY_PAGE_RECORDING))
            else -> {
                // Progress is shown first. RecordingObserver hides it when the listing loads or
                // fails, or at once for free customers.
                fragment.progress.setShown(true)
                val viewModel = fragment.getViewModel()
                viewModel.customerType.setValue(
                    CustomerType.fromPlan(
                        (fragment.requireActivity().application as JoysoundPlusApp).billingRepository.getCurrentPlan()))
            }
        }
    }
}
