/*
 * Turns values published by the main activity into UI updates, with the constructor's kind
 * choosing the handler. Kind 0 swaps the toolbar header content, 1 reacts to a bonus-time
 * registration result, 2 sets a medal count as a user property, 3 sets the drawer lock mode, and
 * every other kind toggles a header button. Each instance serves as a plain function, so invoke
 * receives an untyped value and casts it to the type its kind expects.
 */
package app.nav

import android.app.AlertDialog
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.karaoke.model.MedalCount2
import app.model.ApiResult
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.SuccessResult
import app.playback.AnalyticsEvents
import app.playback.setUserProperty
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokeplus.R
import ui.menu.BaseParcelable
import ui.menu.LockState
import app.util.DateFormatter

// Observers of MainActivity; kind selects which value is being observed.
class MainActivityCallback(
        private val activity: MainActivity,
        private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val content = value as BaseParcelable?
                activity.navController().currentDestination?.let { destination ->
                    when (destination.id) {
                        // On these two destinations, non-null content replaces whatever the header
                        // held and null content leaves it as is. Any other destination empties the
                        // header, and with no current destination nothing changes.
                        R.id.navigation_nickname_register_dialog_for_main,
                        R.id.navigation_search -> {
                            if (content != null) {
                                // Clearing first keeps at most the one new view in the header.
                                // Content whose view is null leaves the header empty.
                                activity.toolbar.run { header.root.removeAllViews() }
                                activity.toolbar.run {
                                    content.view?.let { header.root.addView(it) }
                                }
                            }
                        }
                        else -> activity.toolbar.run { header.root.removeAllViews() }
                    }
                }
            }
            1 -> {
                val result = value as ApiResult?
                if (result is SuccessResult) {
                    // A success logs the bonus start time, parsed with an ISO zone-offset pattern
                    // and reformatted for display. When the start time is missing or does not
                    // parse, an empty string is logged instead.
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.startBonusTime, mapOf(
                            "bonustime_start_datetime" to (result.data as BonusTimeExpiry).startDateTime?.let { DateFormatter.parse(it, "yyyy-MM-dd'T'HH:mm:ssX")?.let { DateFormatter.format(it) } }.orEmpty()
                    ))
                    // After the reset, a repeated delivery of this value matches neither
                    // SuccessResult nor ErrorResult and is ignored.
                    activity.bonusViewModel().bonusResult.value = null
                } else if (result is ErrorResult) {
                    val error = result.error
                    // Each known error code gets its own dialog. The server message is preferred
                    // over the local fallback text when present, except in the already-registered
                    // case, which always uses the local string.
                    when (error.type) {
                        ErrorCode.BONUS_TIME_RESISTER_STANDARD_MEMBER -> {
                            AlertDialog.Builder(activity)
                                    .setMessage(error.message ?: activity.resources.getString(R.string.communication_error))
                                    .setTitle(R.string.bonus_time_register_standard_member_title)
                                    .setNegativeButton(R.string.ok) { _, _ -> }
                                    .also { it.create().show() }
                        }
                        ErrorCode.BONUS_TIME_ERROR_ALREADY_REGISTERED -> {
                            AlertDialog.Builder(activity)
                                    .setMessage(activity.resources.getString(R.string.bonus_time_register_already_registered_error))
                                    .setNegativeButton(R.string.ok) { _, _ -> }
                                    .also { it.create().show() }
                        }
                        ErrorCode.BONUS_TIME_ERROR_NEEDS_CONTACT -> {
                            AlertDialog.Builder(activity)
                                    .setMessage(error.message ?: activity.resources.getString(R.string.bonus_time_register_contact_error))
                                    .setPositiveButton(R.string.contact) { _, _ ->
                                        activity.openContact()
                                    }
                                    .also { it.create().show() }
                        }
                        else -> {
                            // Other errors offer a retry only while the view model still holds a
                            // bonus token, and without one no dialog appears. Retry calls
                            // registerBonusTime again with that same token.
                            activity.bonusViewModel().bonusToken?.let { bonusToken ->
                                AlertDialog.Builder(activity)
                                        .setMessage(error.message ?: activity.resources.getString(R.string.communication_error))
                                        .setPositiveButton(R.string.retry_kana) { _, _ ->
                                            activity.bonusViewModel().registerBonusTime(bonusToken)
                                        }
                                        .setNegativeButton(R.string.cancel) { _, _ ->
                                            activity.bonusViewModel().bonusResult.value = null
                                        }
                                        .also { it.create().show() }
                            }
                        }
                    }
                    // The result is cleared as soon as any error dialog is shown, not when the
                    // user answers it.
                    activity.bonusViewModel().bonusResult.value = null
                }
            }
            2 -> {
                val medalCount = value as MedalCount2?
                if (medalCount != null) {
                    f3_2.w(activity)?.setUserProperty(medalCount)
                }
            }
            3 -> {
                val state = value as LockState?
                activity.toolbar.run {
                    drawerLayout.setDrawerLockMode(state!!.lockMode)
                }
            }
            else -> applyHeaderButtonState(value as Boolean?)
        }
    }

    /**
     * Takes a Boolean for every kind outside 0 to 3. Kind 4 shows or hides the menu button, 5 does
     * the same for the back button, 6 enables the menu button, and any other kind, including
     * negative ones, enables the back button.
     */
    private fun applyHeaderButtonState(flag: Boolean?) {
        when (kind) {
            4 -> activity.toolbar.run {
                header.menuButton.visibility = if (flag!!) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The drawer is unlocked only while both the toolbar and the menu button are
                // visible. Passing false hides the menu button and so locks the drawer closed.
                if (this.toolbar.visibility == View.VISIBLE && this.header.menuButton.visibility == View.VISIBLE) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                } else {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }
            5 -> activity.toolbar.run {
                header.backButton.visibility = if (flag!!) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            6 -> activity.toolbar.run {
                header.menuButton.isEnabled = flag!!
            }
            else -> activity.toolbar.run {
                header.backButton.isEnabled = flag!!
            }
        }
    }
}
