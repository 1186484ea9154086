/*
 * Clicks on the terms of service screen, chosen by action. Action 0 (the link) opens the terms in
 * the web view. Action 1 (start, enabled once the user has agreed) returns to the entry screen
 * with RETRY, the result on which the entry screen registers the user and runs the rest of the
 * entry flow.
 */
package playlist

import android.view.View
import androidx.navigation.fragment.findNavController
import app.playlist.TermsOfServiceToWebAction
import jp.co.renbezo.karaokejoysound.ui.dialog.TermsOfServiceFragment
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

class TermsClickListener(val fragment: TermsOfServiceFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navController = fragment.findNavController()
        when (action) {
            0 -> navController.navigate(
                TermsOfServiceToWebAction(
                    fragment.getString(R.string.terms_of_service_title),
                    fragment.getString(R.string.url_terms_of_service),
                    AnalyticsHelper.ScreenType.none
                )
            )
            else -> {
                navController.previousBackStackEntry?.savedStateHandle?.set("RESULT_STARTUP", StartupFragment.StartupResult.RETRY)
                navController.popBackStack()
            }
        }
    }
}
