/*
 * Holds a score screen's state and forwards song, score and recording requests to a
 * RecordingRepository. Each request hands the repository a callback object built around this view
 * model, and nothing is returned to the caller. The MutableStateFlow fields all start as null and
 * form the state that other code reads and sets. Most requests launch in viewModelScope, so they
 * stop when the view model is cleared.
 */
package app.karaoke.playback

import android.content.Context
import android.media.MediaPlayer
import android.media.SoundPool
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.karaoke.model.GetCountRecordResponse
import app.karaoke.model.GetScoreRankingResponse
import app.lockstate.BaseViewModel
import app.logger.Log2
import app.model.ScoreGrade
import app.model.ScoreResult
import app.playback.RecordingRepository
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ScoreViewModel(
    handle: SavedStateHandle
) : BaseViewModel(handle) {

    var mediaPlayer: MediaPlayer? = null
    var soundPool: SoundPool? = null
    /** The medal sounds' ids in soundPool, by grade: the first commit ships no medal sound, so none is loaded. */
    val soundIds = mutableMapOf<ScoreGrade, Int>()
    /**
     * Every request method reads this first, so calling one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _karaokeRepositoryWrapper: RecordingRepository
    var currentSongNo: String? = null
    /**
     * Nullable, and passed as is to the repository's saveScore, so null is forwarded when it is
     * unset.
     */
    var scoreSource: Int? = null
    /**
     * Only saveScore reads this, and it must be assigned before that call or it throws.
     */
    lateinit var _scoreResult: ScoreResult
    val pendingRequests = mutableMapOf<String, () -> Unit>()

    val songInfoState = MutableStateFlow<Float?>(null)

    val scoreState = MutableStateFlow<GetScoreRankingResponse?>(null)

    @JvmField
    val progressState = MutableStateFlow<GetCountRecordResponse?>(null)

    val errorState = MutableStateFlow<Boolean?>(null)

    @JvmField
    val recordingState = MutableStateFlow<Boolean?>(null)

    val resultState = MutableStateFlow<SongKeyRangeResponse?>(null)

    val lyricsState = MutableStateFlow<Boolean?>(null)

    val pitchState = MutableStateFlow<VoiceRangeResponse?>(null)

    val rankState = MutableStateFlow<GetScoreRankingJoin?>(null)

    val shareState = MutableStateFlow<Boolean?>(null)

    val navigationState = MutableStateFlow<String?>(null)

    /** A new medal's grade, which ScoreResultCallback 7 sets. */
    val medal = MutableStateFlow<ScoreGrade?>(null)

    fun requestScore(offset: Int, limit: Int, selSongNo: String) {
        Log2.debug()
        // Unlike the other requests, this one is not launched here: the repository receives
        // viewModelScope and decides how to run the request.
        _karaokeRepositoryWrapper.fetchRecording(viewModelScope, selSongNo, offset, limit, KeyedValue(0, this))
    }

    fun fetchSongDetail(selSongNo: String) {
        // The repository and callback are captured before launch, so the coroutine uses the
        // instance assigned at call time.
        val repository = _karaokeRepositoryWrapper
        val scope = viewModelScope
        val callback = StateHolder(this)
        scope.launch {
            repository.fetchSongDetail(selSongNo, callback)
        }
    }

    fun refreshSong(selSongNo: String) {
        val repository = _karaokeRepositoryWrapper
        val scope = viewModelScope
        val callback = StateHolder(this)
        scope.launch {
            repository.refreshSong(selSongNo, callback)
        }
    }

    fun fetchLatestScores() {
        val repository = _karaokeRepositoryWrapper
        val scope = viewModelScope
        val callback = StateHolder(this)
        scope.launch {
            repository.fetchLatestScores(callback)
        }
    }

    fun fetchScoreDetail(selSongNo: String) {
        val repository = _karaokeRepositoryWrapper
        val scope = viewModelScope
        val callback = StateHolder(this)
        scope.launch {
            repository.fetchScoreDetail(selSongNo, callback)
        }
    }

    fun saveScoringData(
        context: Context?,
        karaokeScore: KaraokeInfo?,
        targetFileName: String?,
        emailAddress: String?
    ) {
        // Runs directly on the caller's thread with no coroutine; a null context, song or file throws.
        _karaokeRepositoryWrapper.saveRecordingFiles(context!!, karaokeScore!!, targetFileName!!, emailAddress, currentSongNo, ResultCallback(this, 1))
    }

    fun saveScore(selSongNo: String) {
        Log2.debug()
        Log2.trace()
        val repository = _karaokeRepositoryWrapper
        val scope = viewModelScope
        // Read synchronously before launch, so a missing result fails in the caller rather than
        // inside the coroutine.
        val scoreDetail = _scoreResult.scoreDetail
        val karaokeScore = scoreDetail.karaokeScore
        val source = scoreSource
        val callback = StateHolder(this)
        scope.launch {
            repository.saveScore(selSongNo, karaokeScore, source, scoreDetail, callback)
        }
    }

    companion object {
        private val TAG = ScoreViewModel::class.simpleName
    }
}
