/*
 * Startup screen shown when the launch check stops the app: a forced update, maintenance, or a
 * network or other error. The heading follows the screen type; the text is the one the launch
 * check gave, or the type's own text when it gave none. The button opens the store page for an
 * update, closes the app during maintenance, and otherwise retries: as the first screen of
 * StartupActivity it finishes, so the screen below checks again on resume; inside the entry flow
 * it hands RETRY back to the entry screen.
 */
package jp.co.renbezo.karaokejoysound.ui.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.heartbeat.IntentLauncher
import app.lockstate.StartupBaseFragment
import jp.co.renbezo.karaokeplus.R

class StartupFragment : StartupBaseFragment() {

    enum class ScreenType {
        NeedsForceUpdate,
        Maintenance,
        NetworkError,
        OtherError,
    }

    /** What the startup screen hands back to the screen that opened it. */
    enum class StartupResult {
        RETRY,
    }

    private val args: StartupFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_startup, container, false)
        var missingId = R.id.startup_title
        run {
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.startup_message
            val message = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.startup_button
            val button = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run

            val (titleId, messageId, buttonId) = when (args.screenType) {
                ScreenType.NeedsForceUpdate -> Triple(R.string.startup_force_update_title, R.string.startup_force_update_message, R.string.startup_update)
                ScreenType.Maintenance -> Triple(R.string.startup_maintenance_title, R.string.startup_maintenance_message, R.string.startup_close)
                ScreenType.NetworkError -> Triple(R.string.startup_network_error_title, R.string.communication_error, R.string.retry_kana)
                ScreenType.OtherError -> Triple(R.string.startup_other_error_title, R.string.default_service_error_message, R.string.retry_kana)
            }
            title.setText(titleId)
            message.text = args.title.ifEmpty { getString(messageId) }
            button.setText(buttonId)
            button.setOnClickListener { onButtonClick() }
            return view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun onButtonClick() {
        when (args.screenType) {
            ScreenType.NeedsForceUpdate ->
                IntentLauncher.openStoreListing(requireContext(), requireContext().packageName)
            ScreenType.Maintenance -> requireActivity().finishAffinity()
            else -> {
                val navController = findNavController()
                val previous = navController.previousBackStackEntry
                if (previous == null) {
                    requireActivity().finish()
                } else {
                    previous.savedStateHandle["RESULT_STARTUP"] = StartupResult.RETRY
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * Back does not leave a startup screen for the screens it stopped: it closes the activity.
     */
    override fun isBackHandled(): Boolean {
        activity?.finish()
        return activity != null
    }
}
