/*
 * Base startup activity that, unless the app key was reinitialized or no stored user exists, links
 * the startup view model to the app's config and billing repositories and reacts to its LiveData.
 * Navigation events start StartupActivity with a screen type and a title as extras. Refresh events
 * call refresh, and a finished billing check marks loading as done. onResume runs the startup
 * check and logs push-notification status unless onCreate set navigationDone. The first child
 * fragment of the subclass's nav host decides back handling and navigability.
 */
package app.lockstate

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.play_billing.f3_2
import app.entry.LoadEvent
import app.heartbeat.IntentLauncher
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.startup.StartupActivity
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragmentArgs
import jp.co.renbezo.karaokeplus.R
import app.playback.UserGroups
import java.io.Serializable
import java.util.regex.Pattern

abstract class BaseStartupActivity : AppCompatActivity() {
    private val viewModel: StartupViewModel by viewModels()
    /**
     * Set in onCreate when startup is skipped; once true, onResume does neither the startup check
     * nor the push status logging.
     */
    var navigationDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as JoysoundPlusApp
        // Both early returns leave the observers unregistered and set navigationDone, so onResume
        // does nothing further.
        if (app.isKeyReinitialized()) {
            navigationDone = true
            return
        }

        val getUser = app.userRepository
        if (getUser.getStoredUser() == null) {
            navigationDone = true
            return
        }

        // Same instance as the viewModels delegate; the repositories are set here in onCreate, so
        // they are in place before onResume can call checkStartup.
        val viewModel = getStartupViewModel()
        viewModel.configRepository = app.configRepository
        viewModel.billingRepository = app.billingRepository
        viewModel.navigation.observe(this) { result ->
            val event = result.take()
            if (event != null) {
                if (isTopFragmentNavigable) {
                    val screenType = event.first
                    val title = event.second
                    val intent = Intent(this, StartupActivity::class.java)
                    // Arguments for the startup screen, stored as intent extras.
                    val args = StartupFragmentArgs(screenType, title)
                    val bundle = Bundle()
                    // ScreenType is stored as Parcelable if it implements it, otherwise as
                    // Serializable, which Java enums satisfy; any other type throws before the
                    // activity starts.
                    if (Parcelable::class.java.isAssignableFrom(StartupFragment.ScreenType::class.java)) {
                        bundle.putParcelable("screenType", args.screenType as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(StartupFragment.ScreenType::class.java)) {
                            throw UnsupportedOperationException(
                                StartupFragment.ScreenType::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("screenType", args.screenType as Serializable)
                    }
                    bundle.putString("title", args.title)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
        viewModel.refreshEvent.observe(this) { result ->
            val event = result.take()
            if (event != null) {
                viewModel.refresh()
            }
        }
        viewModel.billingState.observe(this) { state ->
            when (state) {
                // A billing error is treated like success for loadState, so loading finishes
                // whether or not the billing check passed; other states are ignored.
                LoadEvent.SUCCESS, LoadEvent.ERROR -> viewModel.loadState.postValue(LoadEvent.SUCCESS)
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (navigationDone) {
            return
        }
        if (isTopFragmentNavigable) {
            getStartupViewModel().checkStartup()
        }

        val pushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // When this call yields null the push status is not logged; otherwise an event under
        // UserGroups.push records ON or OFF.
        val analyticsTracker =
            f3_2.w(this) ?: return
        analyticsTracker.logEvent(
            UserGroups.push,
            if (pushEnabled) "ON" else "OFF"
        )
    }

    abstract val navHostFragment: NavHostFragment

    val isBackHandledByFragment: Boolean
        get() {
            val fragments = navHostFragment.childFragmentManager.fragments
            return isFirstFragmentBackHandled(fragments)
        }

    /**
     * Only the first child fragment is consulted; it must exist, since an empty list throws, and a
     * fragment that is not a StartupBaseFragment never handles back.
     */
    private fun isFirstFragmentBackHandled(fragments: List<Fragment>): Boolean {
        val firstFragment = fragments[0]
        return if (firstFragment is StartupBaseFragment) {
            firstFragment.isBackHandled()
        } else false
    }

    override fun onBackPressed() {
        if (!isBackHandledByFragment) {
            super.onBackPressed()
        }
    }

    val navController: NavController get() {
        return navHostFragment.navController
    }

    fun getStartupViewModel(): StartupViewModel {
        return viewModel
    }

    val isTopFragmentNavigable: Boolean
        get() {
            val fragments = navHostFragment.childFragmentManager.fragments
            return isFirstFragmentNavigable(fragments)
        }

    private fun isFirstFragmentNavigable(fragments: List<Fragment>): Boolean {
        val firstFragment = fragments[0]
        return if (firstFragment is StartupBaseFragment) {
            firstFragment.isNavigable
        } else false
    }

    /**
     * Each entry in the white-list array is compiled as a regex and must match the whole URL; the
     * first match opens it and returns true, while no match, including an empty array, returns
     * false.
     */
    fun openWhitelistedUrl(url: String): Boolean {
        val urlBrowseWhiteList =
            resources.getStringArray(R.array.url_entries_browse_white_list)
        for (regexp in urlBrowseWhiteList) {
            if (Pattern.compile(regexp).matcher(url).matches()) {
                IntentLauncher.openUrl(baseContext, url)
                return true
            }
        }
        return false
    }
}
