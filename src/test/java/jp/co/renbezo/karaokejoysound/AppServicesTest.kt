/*
 * Calls the app's repositories and UserServiceHolder's service directly, blocking on each suspend
 * call, and checks the data they return. Most tests first call register(), so a stored user exists
 * before any user-scoped request is made.
 */
package jp.co.renbezo.karaokejoysound

import api.UserServiceHolder
import app.model.PeriodType
import app.model.SuccessResult
import app.model.ScoreRanking
import app.model.ScoreRankingItem
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.SearchTieupResponse
import jp.co.renbezo.karaokejoysound.entity.User
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PostPlaylistRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchFilter
import search.SearchOrder

/** The app's repositories and Retrofit services, as JoysoundPlusApp and ApiFactory build them. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    /**
     * Read on every access; the !! fails if the application has not been created.
     */
    private val app get() = JoysoundPlusApp.instance!!

    /**
     * The casts fail with ClassCastException if registration returns anything other than a
     * SuccessResult holding a User.
     */
    private fun register(): User = runBlocking {
        (app.userRepository.registerUser() as SuccessResult).data as User
    }

    @Test
    fun registeredUserIsStoredAndReused() {
        val user = register()
        assertEquals(user, (app.userRepository as SongRemoteRepository).getStoredUser())
        // A second registration must return the stored user instead of creating a new one.
        assertEquals(user, register())
    }

    @Test
    fun keywordSearchFindsCatalogueTieUps() = runBlocking {
        val result = app.searchRepository.searchByWord("約束", SearchFilter.POPULAR, SearchOrder.DESC, 0)
        val response = (result as SuccessResult).data as SearchTieupResponse
        // Searching for the word is expected to match exactly one tie-up, 3002.
        assertEquals(listOf("3002"), response.tieupList.map { it.tieupId })
    }

    @Test
    fun playlistCreatedThenListed() = runBlocking {
        register()
        val service = UserServiceHolder.userService
        val created = service.createPlaylist(PostPlaylistRequestBody("Drive", "100005")).body()!!
        val listed = service.getPlaylists("created_at").body()!!
        // The listing sorted by created_at holds just the playlist that was created, equal field
        // for field.
        assertEquals(listOf(created), listed)
        assertEquals(listOf("100005"), listed[0].selSongNos)
    }

    @Test
    fun postedScoreIsRanked() = runBlocking {
        register()
        // With a nickname set and the ranking joined, the user's posted score can appear in the
        // song's ranking.
        app.userRepository.updateNickname("Taro")
        app.userRepository.joinScoreRanking(true)
        UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100005", 91.75f, null, "{}"))
        val ranking = (app.scoreRankingRepository.getScoreRanking("100005", PeriodType.WEEKLY) as SuccessResult).data as ScoreRanking
        // Only this user has scored 100005 here, so the weekly ranking has one entry: this user's
        // 91.75, which is also myRank.
        val top = ranking.ranking.single() as ScoreRankingItem
        assertTrue(top.isMyRank)
        assertEquals(91.75f, top.score)
        assertEquals(top, ranking.myRank)
    }
}
