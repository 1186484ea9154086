/*
 * Groups the remote data sources used on the playback screen. The loaders in this package read its
 * public services. Its own methods start the recording-list and count loaders in a caller-supplied
 * scope. It also moves a finished recording into the app's music folder before handing it, with
 * its metadata, to a background thread.
 */
package app.playback

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import app.karaoke.playback.KeyedValue
import app.karaoke.playback.StateHolder
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail
import app.model.ErrorCode
import app.recording.RecInfo
import app.remote.BillingPurchaseHandler
import app.remote.ContentService
import app.remote.PageRecDataSource
import app.remote.PageRecDataSourceImpl
import app.remote.ScoreRankingRepository
import app.remote.SongRepository
import app.remote.SubscriptionManager
import app.tasks.RecInfoSaveTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordingRepository(
    service: PageRecDataSourceImpl,
    val rankingService: ContentService,
    val recordingService: ScoreRankingRepository?,
    val voiceService: SongRepository,
    val settings: ContentService
) {
    val service: PageRecDataSourceImpl = service

    /** The app's billing repository, which PlanCheckCoroutine asks for the purchases. */
    var billingRepository: SubscriptionManager? = null

    /**
     * Returns at once; ScoreBoolStateLauncher posts the song's voice range in the given scope.
     */
    fun fetchRecording(scope: CoroutineScope, selSongNo: String, i: Int, i2: Int, callback: KeyedValue) {
        scope.launch {
            ScoreBoolStateLauncher(callback, this@RecordingRepository, selSongNo, i, i2).launch()
        }
    }

    suspend fun fetchSongDetail(selSongNo: String, holder: StateHolder) = SongFetchLauncher(holder, this)(selSongNo)

    suspend fun refreshSong(selSongNo: String, holder: StateHolder) = SongLoadCoroutine(holder, this)(selSongNo)

    suspend fun fetchLatestScores(holder: StateHolder) = coroutineScope { ScoreRankingLauncher(holder, this@RecordingRepository).launch(this) }

    suspend fun fetchScoreDetail(selSongNo: String, holder: StateHolder) =
        coroutineScope { WeeklyRankingLauncher(holder, this@RecordingRepository, selSongNo).launch(this) }

    suspend fun saveScore(selSongNo: String, score: Float, rank: Int?, detail: ScoreDetail, holder: StateHolder) =
        ScoreHistoryLauncher(holder, this, selSongNo, score, rank, detail).launch()

    /**
     * A non-suspending counterpart of RecordingCountLauncher: the load runs on the IO dispatcher
     * inside a coroutine launched in the given scope.
     */
    fun requestRecordingCount(scope: CoroutineScope, info: KaraokeInfo, callback: RecordingCallback) {
        scope.launch {
            withContext(Dispatchers.IO) {
                RecordingCountLoader(this@RecordingRepository, callback, info).load()
            }
        }
    }

    fun saveRecordingFiles(
        context: Context,
        info: KaraokeInfo,
        s: String,
        s1: String?,
        s2: String?,
        callback: RecordingCallback
    ) {
        val format =
            SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date())
        val recInfo = RecInfo(0, format, info.selSongNo, info.serviceType, "", s1, s2)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        var savePath: String? = null
        if (dir != null) {
            val oldMidi = File(s)
            // The companion file shares the path up to ".wav" and swaps in ".thr", so
            // "/x/take.wav" pairs with "/x/take.thr".
            val wavMarker = s.indexOf(".wav")
            if (wavMarker >= 0) {
                val oldSc = File(s.substring(0, wavMarker) + ".thr")
                if (oldMidi.exists()) {
                    if (!dir.exists()) dir.mkdirs()
                    val targetMidi = File(dir, oldMidi.getName())
                    // savePath is set only when this rename succeeds; an existing target or a
                    // failed rename leaves it null.
                    if (!targetMidi.exists()) {
                        if (oldMidi.renameTo(targetMidi)) savePath = targetMidi.path
                    } else {
                        targetMidi.path
                    }
                    val targetSc = File(dir, oldSc.getName())
                    // The .thr file moves only when no file of that name exists, and its result
                    // does not affect the outcome.
                    if (!targetSc.exists()) oldSc.renameTo(targetSc) else targetSc.path
                }
            }
        }
        // No storage directory, no ".wav" in s, a missing source file or a failed move all end
        // here.
        if (savePath == null) {
            callback.onError(
                ServiceError.createError(ErrorCode.REC_SONG_SAVE_DB_ERROR, null)
            )
        } else {
            recInfo.tempSongFilePath = savePath
            // The saved path goes into RecInfo before DispatchRunnable starts on a new plain
            // thread with the callback and service.
            val runnable = RecInfoSaveTask(recInfo, callback, this)
            Thread(runnable).start()
        }
    }

    /**
     * Called once the saved recording's row is in the database: the server counts it (CountRecord,
     * BillingPurchaseHandler), which refuses a free member past the allowance.
     */
    suspend fun onRecInfoSaved(recInfo: RecInfo, callback: RecordingCallback) {
        BillingPurchaseHandler(recInfo, callback, service as app.remote.RecordingRepository)()
    }
}
