/*
 * View model of the score result: it posts the session's score to the user's score history
 * (POST /v1/score_histories through the app's user repository, as ScoreHistoryLauncher does) and
 * keeps the outcome, true once posted and false when the post failed, with the new score's id.
 */
package app.karaoke.playback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logger.Log2
import app.model.ScoreResult
import app.model.SuccessResult
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.SongScoreDetailHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScoreResultViewModel : ViewModel() {

    lateinit var scoreResult: ScoreResult

    val saved = MutableLiveData<Boolean>()

    var scoreId: String? = null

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
