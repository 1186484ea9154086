/*
 * Routes callbacks from many observed sources into the karaoke fragment, with the handler chosen
 * by a switchId fixed at construction. invoke casts the incoming value to the type that source
 * emits, then either acts directly or hands work to a runnable run on the UI thread through
 * runOnUiThread or a main-Looper Handler. Progress events drive the playlist: an unset state
 * starts the next song with a fresh observer using switchId 0, or stops the session and uploads
 * the score when no song remains; paused and loading open the next song's ad and free-limit
 * dialogs. The private helpers branch on
 * switchId again, so an instance only reaches the branches its id selects.
 */
package app.karaoke.playback

import android.os.Handler
import android.os.Looper
import app.karaoke.model.GetCountRecordResponse
import app.karaoke.model.ServiceError2
import app.model.ErrorState
import app.model.KaraokeErrorType
import app.model.KaraokeStatus
import app.model.NavEvent
import app.model.PlanType
import app.model.ProgressState
import app.model.RecordingMode
import app.model.SaveResult
import app.playback.AnalyticsEvents
import app.playback.PlaylistController
import app.score.showResult
import app.history.PlayHistoryHelper
import app.playlist.AdConfirmDialog
import app.playlist.FreeLimitDialogFragment
import app.util.StorageErrorDialog
import com.google.android.gms.internal.play_billing.f3_2
import app.playlist.SaveRecordingDialog
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.EventInfo
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import kotlin.jvm.internal.Lambda
import app.logging.AppLogging
import androidx.lifecycle.lifecycleScope
import ra.AppSettingsRepository
// Observer callback shared by the karaoke fragment; switchId selects which handler runs.
class KaraokeFragmentObserver(
    private val fragment: KaraokeFragment,
    private val switchId: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * A value of the wrong type for this switchId fails its cast and throws. The nullable casts
     * (5, 7, 8 and those feeding the helpers) accept null, while 0, 1 and the EventInfo cases
     * do not.
     */
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                val karaokeInfo = p1 as KaraokeInfo
                // Posting to a Handler on the main Looper queues the runnable for the UI thread
                // even when this is called from another thread, and it returns without waiting.
                Handler(Looper.getMainLooper()).post(
                    NextKaraokeTask(fragment, karaokeInfo)
                )
            }
            1 -> CallStateHandler(fragment).invoke(p1)
            2 -> onEventReceived(p1 as EventInfo)
            3 -> onEventReceived(p1 as EventInfo)
            4 -> {
                val p1 = p1 as PitchHitInfoWithCount?
                val fragment = fragment
                // Pitch hits reach the UI only while the karaoke info has scoring enabled and the
                // value is not null.
                if (fragment.karaokeInfo.scoring && p1 != null) {
                    fragment.requireActivity().runOnUiThread(
                        PitchHitBadgeTask(fragment, p1)
                    )
                }
            }
            5 -> {
                val p1 = p1 as GetCountRecordResponse?
                val fragment = fragment
                // The field is overwritten even with null, which clears any earlier result, and
                // nothing else runs in that case.
                fragment.karaokeResult = p1
                if (p1 != null) {
                    p1.toString()
                    AppLogging.logger.logDebug()
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(8)
                    }
                    if (p1.isError) {
                        fragment.requireActivity().runOnUiThread(
                            KaraokeActionRunnable(fragment, 4)
                        )
                    } else {
                        // A recording session gets RATING when a playlist plays on continuously
                        // and is active, otherwise RECORDING, and any other status gets REPLAY.
                        // For example, RECORDING with isContinuous true and isActive false gives
                        // RECORDING. PlaylistController.instance must already be set, or the !! throws.
                        val karaokeResult = if (fragment.karaokeStatus == KaraokeStatus.RECORDING) {
                            val sharedInstance = PlaylistController.instance!!
                            if (sharedInstance.isContinuous && sharedInstance.isActive) {
                                RecordingMode.RATING
                            } else {
                                RecordingMode.RECORDING
                            }
                        } else {
                            RecordingMode.REPLAY
                        }
                        fragment.showActionSheet(karaokeResult, fragment.restartPending)
                    }
                }
            }
            6 -> onSaveResult(p1 as Boolean?)
            7 -> {
                val karaokeErrorType = p1 as KaraokeErrorType?
                karaokeErrorType.toString()
                AppLogging.logger.logDebug()
                // A REX_PLAYER_ERROR goes to a UI-thread runnable. Any other type except NONE,
                // including null, shows an error result with that type, and NONE does nothing.
                if (karaokeErrorType == KaraokeErrorType.REX_PLAYER_ERROR) {
                    fragment.requireActivity().runOnUiThread(
                        PlayerErrorDialogTask(fragment, karaokeErrorType)
                    )
                } else if (karaokeErrorType != KaraokeErrorType.NONE) {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        showResult(activity, SaveResult.ERROR, karaokeErrorType)
                    }
                }
            }
            8 -> {
                val p1 = p1 as NavEvent?
                if (p1 == ProgressState.unset) {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    // Free-plan users without an active bonus period get the upcoming song added
                    // to play history before it starts, and a null expiry counts as inactive.
                    if (fragment.viewModel3.planType == PlanType.FREE) {
                        val bonusTimeExpiry = fragment.viewModel3.bonusTimeExpiry.value
                        if (bonusTimeExpiry == null || !bonusTimeExpiry.isActive()) {
                            val item = PlaylistController.instance!!.getNextSong()
                            if (item != null) {
                                PlayHistoryHelper.addPlayHistory(item.selSongNo)
                            }
                        }
                    }
                    val controller = PlaylistController.instance!!
                    val nextSong = controller.getNextSong()
                    if (nextSong != null) {
                        controller.selectSong(nextSong.selSongNo)
                        val lifecycleScope = fragment.lifecycleScope
                        val context = fragment.requireContext()
                        fragment.prepareUi()
                        val m1Prepared = AppSettingsRepository().getBluetoothLatencyValue()
                        // The new playback reports back through a fresh observer with switchId 0,
                        // whose KaraokeInfo is posted to the main thread. The bonus flag falls
                        // back to false when no expiry is set.
                        controller.startPlayback(
                            lifecycleScope,
                            context,
                            m1Prepared,
                            fragment.viewModel3.planType,
                            fragment.viewModel3.bonusTimeExpiry.value?.isActive() ?: false,
                            fragment.viewModel3.scoreText.value,
                            fragment.viewModel3.score?.toFloat(),
                            KaraokeFragmentObserver(fragment, 0)
                        )
                    } else {
                        // With no next song the session stops and the score upload runs on the
                        // application's appScope rather than the fragment's lifecycle scope used
                        // above. The result screen then opens with SaveResult.NONE.
                        fragment.viewModel3.stopKaraoke()
                        val viewModel = fragment.viewModel3
                        viewModel.uploadScore(
                            (fragment.requireActivity().application as JoysoundPlusApp).appScope,
                            fragment.getUploadTarget()
                        )
                        val activity1 = fragment.activity as KaraokeActivity?
                        if (activity1 != null) {
                            showResult(activity1, SaveResult.NONE)
                        }
                    }
                } else if (p1 == ProgressState.paused) {
                    // For paused, retrying, loading, finished and idle, the activity mode is set
                    // only when the activity is attached, and then a dialog is shown. The three
                    // choices here map to DialogActionLambda variants 0 to 2.
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val requireActivity = fragment.requireActivity()
                    AdConfirmDialog.showThreeChoiceDialog(
                        requireActivity,
                        DialogActionLambda(fragment, 0),
                        DialogActionLambda(fragment, 1),
                        DialogActionLambda(fragment, 2)
                    )
                } else if (p1 == ProgressState.retrying) {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val fragment2 = fragment
                    StorageErrorDialog.show(
                        fragment2.requireActivity(),
                        fragment2.requireContext()
                    )
                } else if (p1 == ProgressState.loading) {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val requireActivity = fragment.requireActivity()
                    // Loading offers two choices, handled by DialogActionLambda variants 3 and 4.
                    FreeLimitDialogFragment.showTwoChoiceDialog(
                        requireActivity,
                        DialogActionLambda(fragment, 3),
                        DialogActionLambda(fragment, 4)
                    )
                } else if (p1 == ProgressState.finished) {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val fragment2 = fragment
                    AdConfirmDialog.showAdCancelDialog(fragment2.requireContext())
                } else if (p1 == ProgressState.idle) {
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val fragment2 = fragment
                    AdConfirmDialog.showAdNotLoadedDialog(fragment2.requireContext())
                } else if (p1 != ProgressState.refreshing && p1 != ProgressState.cancelled && p1 is ErrorState) {
                    // This branch is reached only for ErrorState values other than refreshing and
                    // cancelled, and any other value, null included, falls through without action.
                    // The error's message and type are copied into a ServiceError2 that is shown
                    // as a toast.
                    val activity = fragment.activity as KaraokeActivity?
                    if (activity != null) {
                        activity.setMode(4)
                    }
                    val errorState = p1.error
                    val serviceError = ServiceError2(errorState.message, errorState.type)
                    val context = fragment.requireContext()
                    serviceError.showToast(context)
                }
            }
            // Switch ids 6, 9, 12 and 13 all route Boolean results through onSaveResult, which
            // branches on switchId again.
            9 -> onSaveResult(p1 as Boolean?)
            10 -> onFloatChanged(p1 as Float?)
            11 -> onFloatChanged(p1 as Float?)
            12 -> onSaveResult(p1 as Boolean?)
            13 -> onSaveResult(p1 as Boolean?)
            14 -> onIntegerChanged(p1 as Int?)
            15 -> {
                // The response goes to the UI thread in EngineStartTask (branch 10 of the merged
                // rex DispatchRunnable, moved out), which takes the response first.
                val p1 = p1 as GetFMEResponse?
                val p12 = p1
                p12.toString()
                AppLogging.logger.logDebug()
                val fragment = fragment
                val runnable = EngineStartTask(p1!!, fragment)
                fragment.requireActivity().runOnUiThread(runnable)
            }
            16 -> onIntegerChanged(p1 as Int?)
            else -> onEventReceived(p1 as EventInfo)
        }
    }

    /**
     * Only case 6 reads the value. Null returns early, true reports the save screen and shows a
     * save outcome, and false runs a KaraokeActionRunnable. Cases 9, 12 and 13 pass the raw,
     * possibly null value to UiUpdateRunnable variants 0, 1 and 2.
     */
    private fun onSaveResult(result: Boolean?) {
        when (switchId) {
            6 -> {
                val result = result ?: return
                val fragment = fragment
                AppLogging.logger.logDebug()
                val activity = fragment.activity as KaraokeActivity?
                if (activity != null) {
                    activity.setMode(4)
                }
                if (result) {
                    val analytics = f3_2.w(fragment.requireActivity())
                    if (analytics != null) {
                        analytics.logScreenView(AnalyticsEvents.appearSingingSave, null)
                    }
                    val sharedInstance = PlaylistController.instance!!
                    // While a playlist plays on, the save dialog and a REPLAY action sheet with no
                    // pending restart are shown. Otherwise the result screen opens with
                    // SUCCESS_WITH_SAVE.
                    if (sharedInstance.isContinuous) {
                        val dialog = SaveRecordingDialog.newInstance(fragment.karaokeInfo)
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        dialog.show(supportFragmentManager, dialog.tag)
                        fragment.showActionSheet(RecordingMode.REPLAY, false)
                    } else {
                        val activity2 = fragment.activity as KaraokeActivity?
                        if (activity2 != null) {
                            showResult(activity2, SaveResult.SUCCESS_WITH_SAVE)
                        }
                    }
                } else {
                    fragment.requireActivity().runOnUiThread(
                        KaraokeActionRunnable(fragment, 5)
                    )
                }
            }
            9 -> {
                AppLogging.logger.logDebug()
                fragment.requireActivity().runOnUiThread(
                    UiUpdateRunnable(result, fragment, 0)
                )
            }
            12 -> {
                AppLogging.logger.logDebug()
                fragment.requireActivity().runOnUiThread(
                    UiUpdateRunnable(result, fragment, 1)
                )
            }
            else -> {
                AppLogging.logger.logDebug()
                fragment.requireActivity().runOnUiThread(
                    UiUpdateRunnable(result, fragment, 2)
                )
            }
        }
    }

    /**
     * Switch id 14 uses ImageVisibilityTask variant 0, and every other id, in practice 16, uses
     * variant 1. The value may be null.
     */
    private fun onIntegerChanged(value: Int?) {
        when (switchId) {
            14 -> fragment.requireActivity().runOnUiThread(
                ImageVisibilityTask(fragment, value, 0)
            )
            else -> fragment.requireActivity().runOnUiThread(
                ImageVisibilityTask(fragment, value, 1)
            )
        }
    }

    /**
     * Switch id 10 logs and uses the SeekBarTask constructor that takes the value first. Other
     * ids, in practice 11, use the one that takes the fragment first.
     */
    private fun onFloatChanged(value: Float?) {
        when (switchId) {
            10 -> {
                AppLogging.logger.logDebug()
                fragment.requireActivity().runOnUiThread(
                    SeekBarTask(value, fragment)
                )
            }
            else -> fragment.requireActivity().runOnUiThread(
                SeekBarTask(fragment, value)
            )
        }
    }

    /**
     * Ids 2 and 3 pick EventTextUpdater variants 0 and 1. Any id outside 0 to 16 reaches variant 2
     * through invoke's else branch.
     */
    private fun onEventReceived(eventInfo: EventInfo) {
        when (switchId) {
            2 -> fragment.requireActivity().runOnUiThread(
                EventTextUpdater(fragment, eventInfo, 0)
            )
            3 -> fragment.requireActivity().runOnUiThread(
                EventTextUpdater(fragment, eventInfo, 1)
            )
            else -> fragment.requireActivity().runOnUiThread(
                EventTextUpdater(fragment, eventInfo, 2)
            )
        }
    }
}
