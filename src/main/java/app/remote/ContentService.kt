/*
 * The user and song-content requests of the app's own server: account, nickname and PIN,
 * favourites, play and score histories, score ranking and voice range, plus the song-info lookup.
 * SongRemoteRepository is the implementation; every request returns an ApiResult except the few
 * that answer with a plain value.
 */
package app.remote

import app.model.ApiResult
import app.model.ScoreGrade
import app.user.UserInfo
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail
import jp.co.renbezo.karaokejoysound.entity.Song
import jp.co.renbezo.karaokejoysound.entity.User
import query.SongInfo

/**
 * Every member except getUserScoreRankingVisible and getStoredUser suspends, so the other requests
 * must run inside a coroutine, while those two can be read from plain code. Results other than
 * ApiResult come back unwrapped, so callers check them directly rather than matching SuccessResult
 * or ErrorResult.
 */
interface ContentService {
    fun getUserScoreRankingVisible(): Boolean
    suspend fun saveSharingPins(): ApiResult
    suspend fun fetchSongScoreHistory(songId: String, userInfo: UserInfo, page: Int): ApiResult
    suspend fun fetchScoreDetail(scoreId: String, scoringSystem: Int): ApiResult
    /**
     * The stored user is nullable, so callers must handle the case where none is held.
     */
    fun getStoredUser(): User?
    suspend fun fetchMyCenterInfo(): ApiResult
    suspend fun joinScoreRanking(join: Boolean): ApiResult
    /**
     * Song numbers are typed Int here and in some deletes but String in the add calls, so callers
     * convert between the two forms.
     */
    suspend fun deleteSongPlayHistory(userId: String, selSongNo: Int): ApiResult
    suspend fun deleteSongsScoreHistories(selSongNo: Int, scoreIds: List<String>): ApiResult
    suspend fun fetchUserInfo(): ApiResult
    suspend fun restoreUser(userId: String, pin: String): ApiResult
    suspend fun fetchSongScoreHistories(grade: ScoreGrade, songInfo: SongInfo, userInfo: UserInfo, page: Int): ApiResult
    suspend fun updateNickname(name: String): ApiResult
    suspend fun deleteVoiceRange(selSongNo: Int): ApiResult
    suspend fun updateUserPin(pin: String): ApiResult
    /**
     * The nullable Boolean gives callers three outcomes to handle, with null separate from true
     * and false.
     */
    suspend fun verifyFavoriteSong(id: String): Boolean?
    suspend fun addFavoriteSong(groupArtistId: String, artistId: String, name: String): ApiResult
    suspend fun addSongsPlayHistory(selSongNo: String): ApiResult
    /**
     * rank is nullable, so a score history entry can be sent without a rank.
     */
    suspend fun addSongsScoreHistory(selSongNo: String, score: Float, rank: Int?, scoreDetail: ScoreDetail): ApiResult
    suspend fun addVoiceRange(selSongNo: String, minVoiceRange: Int, maxVoiceRange: Int): ApiResult
    suspend fun registerUser(): ApiResult
    suspend fun deleteFavoriteSong(selSongNo: String): ApiResult
    suspend fun deleteSongsPlayHistory(selSongNo: Int): ApiResult
    suspend fun deleteScoreRankingEntry(songId: Int, table: Int): ApiResult
    suspend fun deleteSongsScoreHistory(selSongNo: String, scoreId: Int): ApiResult
    suspend fun deleteSongScoreHistory(selSongNo: String, scoreId: Int): ApiResult
    suspend fun fetchFavoriteSongs(): ApiResult
    /**
     * Takes many selSongNo values in one call and returns the Song list itself, not an ApiResult.
     */
    suspend fun fetchSongInfos(selSongNos: List<String>): List<Song>
    suspend fun fetchSongsPlayHistories(page: Int): ApiResult
    suspend fun fetchUserProfile(): ApiResult
}
