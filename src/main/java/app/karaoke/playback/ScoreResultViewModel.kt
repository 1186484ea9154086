/*
 * View model of the score result: it posts the session's score to the user's score history
 * (POST /v1/score_histories through the app's user repository, as ScoreHistoryLauncher does) and
 * keeps the outcome, true once posted and false when the post failed, with the new score's id. It
 * also asks the record count and saves the session's recording (ScoreViewModel's, with
 * ResultCallback's score branch): the count lands in recordCount, the save's outcome in
 * recordingSaved.
 */
package app.karaoke.playback

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.karaoke.model.GetCountRecordResponse
import app.logger.Log2
import app.model.ScoreResult
import app.model.SuccessResult
import app.playback.RecordingCallback
import app.playback.RecordingRepository
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import jp.co.renbezo.karaokejoysound.entity.SongScoreDetailHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScoreResultViewModel : ViewModel() {

    lateinit var scoreResult: ScoreResult

    val saved = MutableLiveData<Boolean>()

    var scoreId: String? = null

    val recordCount = MutableLiveData<GetCountRecordResponse>()

    val recordingSaved = MutableLiveData<Boolean>()

    private val recordingRepository = JoysoundPlusApp.instance!!.run {
        RecordingRepository(playbackRepository, userRepository, scoreRankingRepository, searchRepository, userRepository)
    }

    private val recordingCallback = object : RecordingCallback {
        override fun onResult(result: GetCountRecordResponse) = recordCount.postValue(result)
        override fun onSuccess() = recordingSaved.postValue(true)
        override fun onError(error: ServiceError) = recordingSaved.postValue(false)
    }

    fun requestRecordCount(info: KaraokeInfo) = recordingRepository.requestRecordingCount(viewModelScope, info, recordingCallback)

    /** Saves the recording (song file and event data) under the posted score's id. */
    fun saveScoringData(context: Context, info: KaraokeInfo, songFilePath: String, eventJson: String?) {
        recordingRepository.saveRecordingFiles(context, info, songFilePath, eventJson, scoreId, recordingCallback)
    }

    /** Posts the result's score and detail under the song; no key count goes with it. */
    fun saveScore(selSongNo: String) {
        val detail = scoreResult.scoreDetail
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                (JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository)
                    .addSongsScoreHistory(selSongNo, detail.karaokeScore, null, detail)
            }
            if (result is SuccessResult) {
                Log2.debug()
                scoreId = (result.data as SongScoreDetailHistory).scoreId.toString()
                saved.value = true
            } else {
                Log2.error()
                saved.value = false
            }
        }
    }
}
