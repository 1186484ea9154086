package jp.co.renbezo.karaokejoysound

import api.UserServiceHolder
import app.history.PlayHistoryHelper
import app.model.KaraokeStatus
import app.playlist.FreeLimitDialogFragment
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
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
}
