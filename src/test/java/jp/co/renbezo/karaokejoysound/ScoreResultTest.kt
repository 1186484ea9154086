package jp.co.renbezo.karaokejoysound

import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.UserServiceHolder
import app.karaoke.playback.ScoreResultFragment
import app.mypage2.MyPageRecordingFragment
import app.playback.PlaylistController
import app.model.KaraokeStatus
import app.model.PlanType
import app.model.ResultMode
import app.model.SaveResult
import app.model.ScoreGrade
import app.model.ScoreResult
import app.model.VibratoType
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitType
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail
import jp.co.renbezo.karaokejoysound.ui.karaoke.view.MedalAnimView
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import jp.co.renbezo.karaokejoysound.ui.web.WebViewActivity
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.PendingResults

/**
 * The score result after a song sung from its detail: the session's KaraokeInfo comes from the
 * detail's Sing tap, and the result is handed on with the arguments ScoreResultActivity builds from
 * KaraokeActivity's intent (the activity itself waits for the karaoke screen, see README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ScoreResultTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }

        const val SONG = "100006"

        fun detail(score: Float) = ScoreDetail(
            null, null, 1f, 2, 80, 75, 70, 65, 60, score, 88.5f, 77.25f, 66f, 55.5f, 12f, 3, 2, 0, 4,
            VibratoType.values().first(), 0.5f, 5.5f, listOf(score), false, 55, 72,
            listOf(PitchHitInfo(1000u, PitchHitType.values().first(), "0", 900u, 1100u))
        )
    }

    private val app get() = JoysoundPlusApp.instance!!

    /** A fresh process's playlist controller: an earlier test's play-all leaves its play state in the shared one. */
    @Before
    fun noPlaylistPlay() {
        PlaylistController.instance = PlaylistController(app.searchRepository)
    }

    @After
    fun freePlan() {
        app.billingRepository.currentPlan = null
    }

    private fun postedScores(): List<Float> = runBlocking {
        UserServiceHolder.userService.getScoreHistories(SONG, "date", 1, 50).body()?.data?.mapNotNull { it.score?.toFloat() } ?: emptyList()
    }

    @Test
    fun sungSongShowsItsScorePostsItOnceAndSingsAgain() {
        val screens = Screens(null)
        val journey = ScoreResultJourney(screens)
        val info = journey.sing(SONG)
        val result = ScoreResult(info.selSongNo, info.songName, info.artistName, info.scoringType, detail(87.5f), false)
        val (host, fragment) = journey.open(result, KaraokeStatus.RECORDING, info)
        val saved = fragment.binding.saveStatus as TextView
        screens.waitFor("the score's post") { saved.text.isNotEmpty() }
        assertEquals(app.getString(R.string.score_result_saved), saved.text.toString())
        assertEquals("87.500", (fragment.binding.score as TextView).text.toString())
        assertEquals(info.songName, (fragment.binding.songName as TextView).text.toString())
        assertEquals(listOf(87.5f), postedScores())
        // Turned sideways, the result stays as it is and isn't posted again.
        journey.opened.configurationChange(Configuration(host.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(host, journey.opened.get())
        assertEquals(listOf(87.5f), postedScores())
        screens.save(host, "score-result")
        // End puts the song into the play history, leaves the recording session's save result for
        // the detail underneath and closes.
        fragment.binding.f.performClick()
        assertEquals(SaveResult.SUCCESS_WITHOUT_SAVE, PendingResults.saveResult)
        assertTrue(host.isFinishing)
        screens.waitFor("the play history") { runBlocking { UserServiceHolder.userService.getPlayHistories(1, 50) }.body()?.data?.map { it.selSongNo } == listOf(SONG) }
        // A replay's result isn't posted again; Sing again relaunches the song in REPLAY mode.
        val (again, replay) = journey.open(result, KaraokeStatus.REPLAY, info)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(87.5f), postedScores())
        replay.requireView().findViewById<View>(R.id.score_result_replay).performClick()
        val karaoke = shadowOf(again).nextStartedActivity
        assertEquals("jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity", karaoke.component!!.className)
        assertEquals(KaraokeStatus.REPLAY, karaoke.getSerializableExtra("karaoke_status"))
        assertEquals(SONG, (karaoke.getSerializableExtra("karaoke_info") as KaraokeInfo).selSongNo)
        assertTrue(again.isFinishing)
    }

    /** Sing to the score result through the karaoke screen: the melody sung scores clearly above silence, and is posted. */
    @Test
    fun sessionScoresTheSungMelodyAboveSilence() {
        val journey = ScoreResultJourney(Screens(null))
        journey.sing(SONG, scoring = true)
        val melody = File.createTempFile("melody", ".wav").apply { writeBytes(KaraokeTest.download(KaraokeTest.fme(SONG).streamingWifiUrl)) }
        fun score(voice: File?) = journey.singToResult(journey.run, journey.singIntent, voice).second.scoreResult.scoreDetail.karaokeScore
        val sung = score(melody)
        val silent = score(null)
        assertTrue("melody $sung, silence $silent", sung > silent + 15f)
        assertTrue("posted ${postedScores()}", postedScores().any { Math.abs(it - sung) < 0.001f })
    }

    /** A song sung unscored and recorded: the result sheet's Save stores it, and on Standard (set here) My page's recordings page lists it. */
    @Test
    fun recordedSongIsSavedFromTheResultSheetAndListed() {
        val screens = Screens(null)
        val journey = ScoreResultJourney(screens)
        journey.sing(SONG)
        val saved = journey.singAndSave(journey.run, journey.singIntent, null).single()
        assertEquals(SONG, saved.selSongNo)
        assertTrue(saved.tempSongFilePath, File(saved.tempSongFilePath).length() > 44)
        assertEquals(SaveResult.SUCCESS_WITH_SAVE, PendingResults.saveResult)
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        journey.main.onBackPressedDispatcher.onBackPressed()
        val myPage = MyPageJourney(journey.run, screens, journey.main)
        myPage.openMyPage()
        val page = myPage.selectTab(2, "recordings") { (myPage.page(2) as MyPageRecordingFragment).recordings.isNotEmpty() }
        assertEquals(listOf(SONG), (myPage.page(2) as MyPageRecordingFragment).recordings.map { it.song.selSongNo })
        // The server counted it: two of the free allowance's three are left.
        assertEquals("Recordings you can still save: 2", page.findViewById<TextView>(R.id.my_page_recording_saved).text.toString())
    }

    /** A scored song sung to its result: the result's Save stores the recording (its row and WAV) and closes. */
    @Test
    fun scoredSongIsSavedFromTheScoreResult() {
        val journey = ScoreResultJourney(Screens(null))
        journey.sing(SONG, scoring = true)
        val result = journey.singToResult(journey.run, journey.singIntent, null).second
        val saved = journey.saveFromResult(result).single()
        assertEquals(SONG, saved.selSongNo)
        assertTrue(saved.tempSongFilePath, File(saved.tempSongFilePath).length() > 44)
        assertEquals(SaveResult.SUCCESS_WITH_SAVE, PendingResults.saveResult)
    }

    /**
     * Share on a result whose song and artist run over 25 characters: the share sheet gets the
     * server's text format with both cut to 24 and an ellipsis, the score with three decimals, and
     * the result's screenshot; the views hidden for it come back.
     */
    @Test
    fun shareCutsLongNamesAndSendsTheScreenshot() {
        val journey = ScoreResultJourney(Screens(null))
        val info = journey.sing(SONG)
        val result = ScoreResult(SONG, "Midnight Rail to the Northern Lights", "The Extraordinarily Long Band Name", info.scoringType, detail(87.5f), false)
        val (host, fragment) = journey.open(result, KaraokeStatus.HISTORY, info)
        val send = journey.share(host)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Midnight Rail to the Nor… / The Extraordinarily Long… を歌って 87.500 点！", send.getStringExtra(Intent.EXTRA_TEXT))
        // The image is the app's FileProvider's (the file it gives out, read directly).
        @Suppress("DEPRECATION")
        val image = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("jp.co.renbezo.karaokeplus.fileprovider", image.authority)
        val bitmap = BitmapFactory.decodeFile(File(app.cacheDir, "share/" + image.lastPathSegment).path)
        assertTrue(bitmap.width > 0 && bitmap.height > 0)
        assertEquals(View.VISIBLE, (fragment.binding.n.i as View).visibility)
    }

    /** Help opens the web view on the how-to page. */
    @Test
    fun helpOpensTheHowToPage() {
        val journey = ScoreResultJourney(Screens(null))
        val (host, _) = journey.open(ScoreResult(SONG, "Midnight Rail", "", ResultMode.SIMPLE, detail(70f), false), KaraokeStatus.HISTORY, null)
        val (web, page) = journey.help(FirstRun(journey.screens), host)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(app.getString(R.string.url_how_to_score_result), web.getStringExtra("url"))
        // The server replacement's page stands for it.
        assertTrue(page, page.endsWith("/web/how_to_score_result"))
    }

    @Test
    fun analysisIsLockedForFreeAndLiteUnlessSungInBonusTime() {
        val result = ScoreResult(SONG, "Midnight Rail", "", ResultMode.ANALYSIS, detail(70f), false)
        val journey = ScoreResultJourney(Screens(null))
        fun shown(plan: PlanType?, bonus: Boolean): Boolean {
            app.billingRepository.currentPlan = plan
            val fragment = journey.open(ScoreResult(result.selSongNo, result.songName, result.artistName, result.scoringType, result.scoreDetail, bonus),
                KaraokeStatus.HISTORY, null).second
            assertEquals(fragment.binding.analysis.visibility == View.VISIBLE, fragment.binding.planSection.visibility == View.GONE)
            return fragment.binding.analysis.visibility == View.VISIBLE
        }
        assertEquals(false, shown(null, false))
        assertEquals(false, shown(PlanType.LITE, false))
        assertEquals(true, shown(PlanType.FREE, true))
        assertEquals(true, shown(PlanType.STANDARD_MONTHLY, false))
        assertEquals(true, shown(PlanType.STANDARD_YEARLY, false))
        // The locked section's button opens the plan screen, entered from the score.
        app.billingRepository.currentPlan = PlanType.FREE
        val (host, fragment) = journey.open(result, KaraokeStatus.HISTORY, null)
        fragment.binding.planButton.performClick()
        val plan = shadowOf(host).nextStartedActivity
        assertEquals(PlanModalActivity::class.java.name, plan.component!!.className)
        assertEquals(PurchaseTransition.SCORE, plan.extras!!.get("purchaseTransition"))
    }

    /** A result sung in this session on [info]'s song with [score], once its sections are filled. */
    private fun sung(journey: ScoreResultJourney, info: KaraokeInfo, score: Float): ScoreResultFragment {
        val result = ScoreResult(info.selSongNo, info.songName, info.artistName, info.scoringType, detail(score), false)
        return journey.open(result, KaraokeStatus.RECORDING, info).second.also { journey.sections(it) }
    }

    /**
     * The ranking panel: where the score places among the song's ranked singers (the rank the score
     * is posted with) and their count with the user, before and after the user takes part.
     */
    @Test
    fun rankPlacesTheScoreAmongTheRankedSingersWithAndWithoutTheUsersOwnEntry() {
        val song = "100007"
        rankedSingers(song, listOf(95f, 80f))
        val journey = ScoreResultJourney(Screens(null))
        val info = journey.sing(song)
        fun ranking(score: Float) = sung(journey, info, score).binding.rankingLayout.let { panel ->
            listOf(panel.n, panel.p, panel.o).map { (it as TextView).text.toString() }
        }
        // Not taking part: 87.5 places second, three singers with the user.
        assertEquals(listOf("Your rank (of 3)", "2", "87.500"), ranking(87.5f))
        // Taking part, the posted 87.5 is the user's own entry among the three; 85 places third,
        // and the panel shows the better ranked score.
        runBlocking {
            app.userRepository.updateNickname("Me")
            app.userRepository.joinScoreRanking(true)
        }
        assertEquals(listOf("Your rank (of 3)", "3", "87.500"), ranking(85f))
    }

    /**
     * The key range: the song's range at its setting key; the user's voice range and the key that
     * fits it once three songs' voice ranges are posted (blurred on the free plan), the notice before.
     */
    @Test
    fun keyRangeShowsTheFittingKeyOnlyFromThreeSongsVoiceRanges() {
        val journey = ScoreResultJourney(Screens(null))
        val info = journey.sing(SONG)
        val few = sung(journey, info, 80f).binding.keyRange
        assertEquals("Key ±0", (few.s as TextView).text.toString())
        assertTrue((few.t as ImageView).drawable != null)
        assertEquals(View.VISIBLE, (few.h as View).visibility)
        assertEquals("", (few.q as TextView).text.toString())
        // Two more songs' voice ranges, 55 to 72 like the result's: the song's 50 to 71 fits ♯3.
        runBlocking { listOf("100001", "100002").forEach { app.userRepository.addVoiceRange(it, 55, 72) } }
        val three = sung(journey, info, 80f).binding.keyRange
        assertEquals(View.GONE, (three.h as View).visibility)
        assertTrue((three.c as ImageView).drawable != null)
        assertEquals("♯3", (three.q as TextView).text.toString())
        assertTrue((three.q as TextView).paint.maskFilter != null)
    }

    /** The medal against the best score the song's detail gives: a better score's medal is new and shown a second later, a lower one shows the best's. */
    @Test
    fun medalIsNewForABetterScoreAndTheBestsForALowerOne() {
        val journey = ScoreResultJourney(Screens(null))
        val best = sung(journey, journey.sing(SONG), 91f)
        assertEquals(ScoreGrade.GOLD, best.scoreViewModel.medal.value)
        assertEquals(4, (best.binding.l.k as MedalAnimView).renderer.medal)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, (best.binding.l.k as MedalAnimView).renderer.medal)
        val info = journey.sing(SONG, fresh = false)
        assertEquals(91f, info.bestScore)
        val lower = sung(journey, info, 72f)
        assertEquals(null, lower.scoreViewModel.medal.value)
        assertEquals(2, (lower.binding.l.k as MedalAnimView).renderer.medal)
    }
}
