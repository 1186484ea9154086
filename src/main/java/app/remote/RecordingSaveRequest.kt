/*
 * Requests medal score histories from the user API, passing the grade's enum name, the sort key and
 * order values, recordingId and a fixed 30.
 */
package app.remote

import app.model.ScoreGrade
import query.SongInfo
import app.user.UserInfo

class RecordingSaveRequest(
    private val apiHolder: SongRemoteRepository,
    private val recordingType: ScoreGrade,
    private val songInfo: SongInfo,
    private val userInfo: UserInfo,
    private val recordingId: Int
) {
    suspend operator fun invoke() = apiHolder.userApi.getMedalScoreHistories(
        recordingType.name,
        songInfo.value,
        userInfo.value,
        recordingId,
        30
    )
}
