/*
 * Checks the detail screen's loaders, launchers and helpers directly on view models, with no
 * fragments. Each test registers a user first, then runs a loader as a coroutine, idles the main
 * looper so values posted there arrive, and asserts on the view model's LiveData or on the
 * server's records. It also covers the play-history period map, with its three-song allowance that
 * resets at 05:00, and the best-key calculation.
 */
package jp.co.renbezo.karaokejoysound

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.UserServiceHolder
import app.heartbeat.BestKey
import app.history.PlayHistoryHelper
import app.karaoke.model.ContentsDetailResponse
import app.karaoke.model.FavoriteResponse
import app.model.MyKeyInfo
import app.model.PlanType
import app.model.ProgressState
import app.model.SuccessResult
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.remote.ContentService
import app.search.actions.BooleanStatusLoader
import app.search.actions.ScoreFlagLauncher
import app.search.actions.ScoreStatusLoader
import app.search.actions.SongDetailLauncher
import app.search.actions.SongScoreHistoryLoader
import app.search.actions.SongSetViewModel
import app.search.actions.launchArtistInfoCoroutine
import app.search.actions.launchFetchMusicDataCoroutine
import java.util.Calendar
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ranking.board.RankingBoardViewModel
import ranking.board.loadSong
import ranking.board.scoreAverageLaunch

/**
 * The song detail screen's jobs below its views: the song, favourite and play-history loaders, the
 * free plan's daily allowance and the gate on Sing, the best key, and the song's ranking board.
 */
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private val app get() = JoysoundPlusApp.instance!!

    @Before
    fun register() {
        // A fresh user is registered before each test; the cast to SuccessResult fails the test if
        // registration fails.
        runBlocking { app.userRepository.registerUser() as SuccessResult }
    }

    @Test
    fun freePlanSingsThreeSongsADayAndRepeatsThemFreely() {
        // Each of the three songs is allowed before it is added.
        listOf("100001", "100002", "100003").forEach {
            assertTrue(PlayHistoryHelper.canAddPlayHistory(it))
            PlayHistoryHelper.addPlayHistory(it)
        }
        // A fourth new song is refused, but a song already played in the period stays allowed.
        assertFalse(PlayHistoryHelper.canAddPlayHistory("100004"))
        assertTrue(PlayHistoryHelper.canAddPlayHistory("100002"))
        // The period ends at the next 05:00.
        val end = Calendar.getInstance().apply {
            // At or after 05:00 the period ends at tomorrow's 05:00; before 05:00 it ends today at
            // 05:00. The value is in epoch seconds, the form the map's keys use.
            if (get(Calendar.HOUR_OF_DAY) >= 5) add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 5); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis / 1000
        // All three plays fall under one period key.
        assertEquals(setOf(end), PlayHistoryHelper.readSongMap(app)!!.keys)
    }

    @Test
    fun allowanceStartsAgainOnceFiveOClockHasPassed() {
        // A key one minute in the past marks an expired period.
        val passed = System.currentTimeMillis() / 1000 - 60
        PlayHistoryHelper.writeSongMap(app, mapOf(passed to listOf("100001", "100002", "100003")))
        assertTrue(PlayHistoryHelper.canAddPlayHistory("100004"))
        PlayHistoryHelper.addPlayHistory("100004")
        // The expired period is dropped, and the new play starts a new single period.
        assertEquals(listOf("100004"), PlayHistoryHelper.readSongMap(app)!!.values.single())
    }

    /** The state SongScoreHistoryLoader posts for Sing: paused sings, loading opens the limit dialog. */
    private fun singState(plan: PlanType, bonus: BonusTimeExpiry?, songNo: String): Any? {
        val viewModel = SongSetViewModel(SavedStateHandle())
        viewModel.currentPlan = plan
        // A non-null bonus here stands for active bonus time.
        viewModel.keyDisplay.value = bonus
        runBlocking { SongScoreHistoryLoader(songNo, app.userRepository as ContentService, viewModel).invoke(this) }
        // Values posted to the main looper arrive only after it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.loadingStatus.value
    }

    @Test
    fun singGateStopsTheFourthSongUnlessBonusTimeOrAPaidPlan() {
        // A key one day ahead keeps the three songs counted as today's.
        val tomorrow = System.currentTimeMillis() / 1000 + 86400
        PlayHistoryHelper.writeSongMap(app, mapOf(tomorrow to listOf("100001", "100002", "100003")))
        assertSame(ProgressState.paused, singState(PlanType.FREE, null, "100001"))
        // Loading is posted for a fourth song on the free plan.
        assertSame(ProgressState.loading, singState(PlanType.FREE, null, "100004"))
        val bonus = BonusTimeExpiry("2026-12-18 12:00:00", "2026-12-18 11:30:00", "2026-12-18 12:30:00")
        // Bonus time or a paid plan gives unset, even for the fourth song.
        assertSame(ProgressState.unset, singState(PlanType.FREE, bonus, "100004"))
        assertSame(ProgressState.unset, singState(PlanType.STANDARD_MONTHLY, null, "100004"))
    }

    @Test
    fun bestKeyMovesTheSongByOctavesThenSemitonesTowardTheVoice() {
        // Song 48..60 (centre 54), voice 60..76 (centre 68): one octave up, then two semitones.
        assertEquals(MyKeyInfo(2, 1, "#2"), BestKey.computePitchOffset(48, 60, 60, 76))
        // Song centre 66 and voice centre 63 give -3 semitones and no octave.
        assertEquals(MyKeyInfo(-3, 0, "\u266d3"), BestKey.computePitchOffset(60, 72, 58, 68))
        // Song centre 75 and voice centre 51 differ by -24, which is two octaves down with no
        // semitones.
        assertEquals(MyKeyInfo(0, -2, "\u00b10"), BestKey.computePitchOffset(70, 80, 45, 57))
        // A song range whose low is above its high gives null.
        assertEquals(null, BestKey.computePitchOffset(60, 50, 55, 66))
    }

    @Test
    fun rankingBoardShowsTheSongAndTheAverageOfPostedScores() = runBlocking {
        val board = RankingBoardViewModel(SavedStateHandle())
        scoreAverageLaunch(app.scoreRankingRepository, "100011", board)
        shadowOf(Looper.getMainLooper()).idle()
        // Before any score is posted, the state stays null.
        assertEquals(null, board.state.value)
        UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100011", 80f, null, "{}"))
        UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100011", 91f, null, "{}"))
        scoreAverageLaunch(app.scoreRankingRepository, "100011", board)
        loadSong(app.searchRepository, "100011", board)
        shadowOf(Looper.getMainLooper()).idle()
        // (80 + 91) / 2 = 85.5.
        assertEquals(85.5f, board.state.value)
        val detail = board.data.value as ContentsDetailResponse
        assertEquals("ガラスの月", detail.song.songName)
    }

    @Test
    fun detailLoadsTheSongMarksItFavouriteAndRecordsThePlay() = runBlocking {
        val detail = SongSetViewModel(SavedStateHandle())
        val user = app.userRepository as ContentService
        // The detail response is posted to keyLiveData.
        SongDetailLauncher(app.searchRepository, "100007", detail).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("雪解けの駅", (detail.keyLiveData.value as ContentsDetailResponse).song.songName)
        // This call marks the song as a favourite on the server.
        launchArtistInfoCoroutine("100007", user, detail)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, (detail.songLiveData.value as FavoriteResponse).isFavorite)
        assertEquals(listOf("100007"), UserServiceHolder.userService.getFavoriteSongs().body()!!.data.map { it.selSongNo })
        BooleanStatusLoader("100007", user, detail).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, (detail.songLiveData.value as FavoriteResponse).isFavorite)
        // This loader unmarks the song, which also empties the server's favourites.
        ScoreStatusLoader("100007", user, detail).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, (detail.songLiveData.value as FavoriteResponse).isFavorite)
        assertEquals(emptyList<Any>(), UserServiceHolder.userService.getFavoriteSongs().body()!!.data)
        // The play is checked on the server as the newest entry of the first page.
        launchFetchMusicDataCoroutine("100007", user, detail)
        assertEquals("100007", UserServiceHolder.userService.getPlayHistories(1, 10).body()!!.data.first().selSongNo)
        // The ranking block follows the user's ranking visibility.
        PreferenceStore().putBooleanValue(PrefKey.USER_SCORE_RANKING_VISIBLE, false)
        // With the ranking visibility preference false, ownedFlag turns false.
        ScoreFlagLauncher(user, detail).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, detail.ownedFlag.value)
    }
}
