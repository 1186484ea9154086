/*
 * Routes each observed result on the entry screen to a reaction, using the kind number given at
 * construction to choose the handler. Each branch acts only on specific events and ignores all
 * others, including null. A reaction either asks the view model to continue, restart or retry
 * startup, or navigates away from the entry screen. The data migration check counts stored
 * favorites and history to decide whether to migrate first or continue.
 */
package app.entry

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.datamigration.MigrationEvent
import app.playback.OneShotValue
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment.StartupResult
import jp.co.renbezo.karaokejoysound.ui.entry.EntryFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch

class EntryResultHandler(
    private val kind: Int,
    private val fragment: EntryFragment,
) : (Any?) -> Unit {
    /**
     * Kinds 0 to 6 each select a handler, and any other kind falls to the recovery handler. A
     * value of another type throws ClassCastException. Kind 4 also throws on null, because its
     * cast is non-nullable.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onPermissionResult(p1 as LoadEvent?)
            1 -> onUserRepositoryEntryResult(p1 as LoadEvent?)
            2 -> onLockStateResult(p1 as LoadEvent?)
            3 -> onUserRepositoryResult(p1 as LoadEvent?)
            4 -> onDataMigrationCheckResult(p1 as OneShotValue<Unit>)
            5 -> onPlaylistResult(p1 as StartupResult?)
            6 -> onDataMigrationResult(p1 as MigrationEvent?)
            else -> onRecoveryResult(p1 as MigrationEvent?)
        }
    }

    private fun onPermissionResult(event: LoadEvent?) {
        when (event) {
            LoadEvent.READY -> {
                // Notification permission is requested at runtime only from API 33; older versions
                // go straight on.
                if (Build.VERSION.SDK_INT >= 33) {
                    val permissionState = ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.POST_NOTIFICATIONS")
                    val showRationale = fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                    // 0 is PERMISSION_GRANTED, so the request launches only when the permission is
                    // missing and no rationale is due. A granted permission or a due rationale
                    // proceeds without launching.
                    if (permissionState != 0 && !showRationale) fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    else fragment.proceed()
                } else {
                    fragment.proceed()
                }
            }
            else -> Unit
        }
    }

    private fun onUserRepositoryEntryResult(event: LoadEvent?) {
        when (event) {
            LoadEvent.SUCCESS -> fragment.viewModel.continueEntry()
            // A failed load reruns the startup coroutine in the view model scope, so the coroutine
            // is cancelled along with the view model.
            LoadEvent.ERROR -> fragment.viewModel.let { viewModel ->
                viewModel.viewModelScope.launch { viewModel.startupLaunchCoroutine() }
            }
            else -> Unit
        }
    }

    private fun onLockStateResult(event: LoadEvent?) {
        when (event) {
            // The lock check never holds up entry, because both outcomes set the load state to
            // SUCCESS.
            LoadEvent.SUCCESS, LoadEvent.ERROR -> fragment.viewModel.loadState.value = LoadEvent.SUCCESS
            else -> Unit
        }
    }

    private fun onUserRepositoryResult(event: LoadEvent?) {
        when (event) {
            LoadEvent.SUCCESS -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_entry_to_main))
                // The hosting activity is finished right after navigating to main. If the fragment
                // has no activity, nothing is finished.
                fragment.activity?.finish()
            }
            else -> Unit
        }
    }

    private fun onDataMigrationCheckResult(event: OneShotValue<Unit>) {
        // The check runs only when take() yields a value; null skips it entirely.
        if (event.take() != null) {
            val contentResolver: ContentResolver? = fragment.requireContext().contentResolver
            val favoriteCursor: Cursor? = contentResolver?.query(Uri.parse("content://jp.co.renbezo.karaokeplus.favorite/songs/"), null, null, null, null)
            val historyCursor: Cursor? = contentResolver?.query(Uri.parse("content://jp.co.renbezo.karaokeplus.history/records/"), null, null, null, null)
            val favoriteCount: Int? = favoriteCursor?.count
            val historyCount: Int? = historyCursor?.count
            // Both cursors are closed once counted. A null resolver or cursor gives a null count,
            // which is treated as no data.
            favoriteCursor?.close()
            historyCursor?.close()
            // Any stored favorites or history mean there is data to migrate first.
            if ((favoriteCount != null && favoriteCount > 0) || (historyCount != null && historyCount > 0)) {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_entry_to_data_migration))
            } else {
                fragment.viewModel.continueEntry()
            }
        }
    }

    private fun onPlaylistResult(event: StartupResult?) {
        when (event) {
            // RETRY reruns startup in the same way as a failed user repository load.
            StartupResult.RETRY -> fragment.viewModel.let { viewModel ->
                viewModel.viewModelScope.launch { viewModel.startupLaunchCoroutine() }
            }
            else -> Unit
        }
    }

    private fun onDataMigrationResult(event: MigrationEvent?) {
        when (event) {
            // Only a completed migration restarts entry; other events leave the screen unchanged.
            MigrationEvent.FINISH_MIGRATION -> fragment.viewModel.restartEntry()
            else -> Unit
        }
    }

    private fun onRecoveryResult(event: MigrationEvent?) {
        when (event) {
            MigrationEvent.FINISH_MIGRATION -> fragment.viewModel.restartEntry()
            else -> Unit
        }
    }
}
