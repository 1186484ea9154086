package jp.co.renbezo.karaokejoysound

import api.UserServiceHolder
import app.heartbeat.BestKey
import app.history.PlayHistoryHelper
import app.karaoke.model.SongSetKeys
import app.model.PlanType
import app.model.SuccessResult
import app.model.KaraokeStatus
import app.playlist.FreeLimitDialogFragment
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.Song
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The song detail screen, reached from the home tab's ranking by taps, on a fresh install's free plan. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DetailScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private val app get() = JoysoundPlusApp.instance!!

    @Test
    fun rankedSongOpensItsDetailMarksItFavouriteAndSingsOnTheFreePlan() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        val title = journey.openRankedSong()
        val songNo = journey.detail().args.getSongNo()!!
        assertTrue(journey.markFavourite())
        assertEquals(listOf(songNo), runBlocking { UserServiceHolder.userService.getFavoriteSongs() }.body()!!.data.map { it.selSongNo })
        val sing = journey.sing()
        assertEquals("jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity", sing.component!!.className)
        val info = sing.getSerializableExtra("karaoke_info") as KaraokeInfo
        assertEquals(songNo to title, info.selSongNo to info.songName)
        assertEquals(KaraokeStatus.RECORDING, sing.getSerializableExtra("karaoke_status"))
        // A free user's Sing counts toward the day's three songs.
        assertEquals(listOf(songNo), PlayHistoryHelper.readSongMap(app)!!.values.single())
    }

    @Test
    fun freeUserPastTheDaysThreeSongsGetsTheFreeLimitDialog() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        val tomorrow = System.currentTimeMillis() / 1000 + 86400
        PlayHistoryHelper.writeSongMap(app, mapOf(tomorrow to listOf("900001", "900002", "900003")))
        journey.openRankedSong()
        journey.tapSing()
        screens.waitFor("the free-limit dialog") {
            journey.main.supportFragmentManager.fragments.any { it is FreeLimitDialogFragment && it.dialog?.isShowing == true }
        }
        assertEquals(null, shadowOf(journey.main).peekNextStartedActivity())
    }

    @Test
    fun freeUsersBestKeyOffersThePlanScreen() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong()
        val plan = journey.bestKeyOffersPlans()
        assertEquals("jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity", plan.component!!.className)
        assertEquals(R.id.navigation_search_music_detail, journey.destination())
    }

    @Test
    fun standardUsersBestKeyComparesTheSongWithTheVoiceRangeAndSetsTheKey() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // A paid plan set by the test, and three scored songs' voice range, 60..76.
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        runBlocking { listOf("100001", "100002", "100003").forEach { app.userRepository.addVoiceRange(it, 60, 76) } }
        journey.openRankedSong()
        val songNo = journey.detail().args.getSongNo()!!
        val version = (runBlocking { app.searchRepository.fetchSong(songNo) } as SuccessResult).data as Song
        val range = version.findServiceType951()!!
        val best = BestKey.computePitchOffset(range.lowKey!!.toInt(), range.highKey!!.toInt(), 60, 76)!!
        val dialog = journey.openBestKey()
        screens.waitFor("the best key") { dialog.keyRangeResult != null }
        assertEquals(best.displayKey, dialog.binding!!.s.let { (it as android.widget.TextView).text.toString() })
        journey.tapInBestKey(R.id.your_best_key_setting_button_to_set)
        screens.waitFor("the key set") { journey.detail().viewModel.getSongSetKey() == best.key }
        assertEquals(SongSetKeys.findSongSetKey(best.key).keyName, journey.text(R.id.song_set_key_text))
    }

    @Test
    fun rankingBoardLinkShowsTheSongAndTheAverageAndItsHeaderOpensTheSong() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        runBlocking {
            UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100010", 70f, null, "{}"))
            UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100010", 81f, null, "{}"))
        }
        val board = journey.openRankingBoard("100010")
        val view = board.requireView()
        assertEquals("Light Years", view.findViewById<TextView>(R.id.ranking_board_title).text.toString())
        assertEquals("Average 75.5 pts", view.findViewById<TextView>(R.id.ranking_scoring_average_score).text.toString())
        view.findViewById<View>(R.id.ranking_board_header).performClick()
        screens.waitFor("the song's detail") {
            NavHostFragment.findNavController(board).currentDestination?.id == R.id.navigation_search_music_detail
        }
    }
}
