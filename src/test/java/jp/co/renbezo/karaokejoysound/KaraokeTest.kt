/*
 * Robolectric tests of singing a song. The tests cover the pitch grader scoring a song's own
 * accompaniment against silence, the player fragment playing a song to its end while grading, the
 * playlist controller's next-song rules, and the karaoke screen, reached through the app's
 * screens, where calls, rotation, the settings dialog and the seek bar act on the running session.
 * The companion fetches a GetFME from the main service and decodes its telop and audio the way the
 * app does. melody and sing turn that audio into 16 kHz samples and feed them to a GraderThread.
 * Each test that opens the karaoke screen ends by calling stopKaraoke on the session.
 */
package jp.co.renbezo.karaokejoysound

import android.Manifest
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.widget.SeekBar
import app.karaoke.playback.KaraokeFragment
import app.karaoke.playback.KaraokeScoreViewModel
import app.playlist.VolumeSettingDialogFragment
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokeplus.R
import api.MainServiceHolder
import jp.co.obvovan.rex.karaoke.Grader
import jp.co.obvovan.rex.karaoke.GraderDetectType
import jp.co.obvovan.rex.karaoke.GraderOptions
import jp.co.obvovan.rex.karaoke.GraderResult
import jp.co.obvovan.rex.karaoke.GradingSectionsBuildOptions
import jp.co.obvovan.rex.karaoke.PitchExtractionOptions
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.obvovan.rex.rexplayer.GraderProgressType
import jp.co.obvovan.rex.rexplayer.RexPlayerFragment
import jp.co.obvovan.rex.rexplayer.GraderThread
import jp.co.obvovan.rex.rexplayer.RexPlayerViewModel
import jp.co.obvovan.rex.rexplayer.ViewportSettings
import jp.co.renbezo.karaokejoysound.entity.GetFME
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import app.model.RepeatMode
import app.recording.RecInfo
import com.google.gson.Gson
import jp.co.renbezo.karaokejoysound.entity.KaraokeEvent
import jp.co.renbezo.karaokejoysound.entity.ReplayJudgementInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementType
import kotlin.concurrent.thread
import app.playback.PlaylistController
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The karaoke engine through the stand-ins of its native libraries, on the server replacement's songs. */
@RunWith(RobolectricTestRunner::class)
class KaraokeTest {
    companion object {
        /**
         * Runs once before any test in the class, so every test uses what TestStart.prepare sets
         * up.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }

        /**
         * The grading, player and karaoke-screen tests all use this song number.
         */
        const val SONG = "100005"

        /** GetFME as the karaoke screen asks for it. */
        fun fme(song: String): GetFME = runBlocking {
            // runBlocking lets a plain test call the suspending getFme; every argument after the
            // song number is empty, and body()!! fails the test if the response has no body.
            MainServiceHolder.getMainService().getFme(song, "", "", "", "", "", "", "", "", "", "", "").body()!!
        }

        /** The telop as the karaoke screen decodes it (the first 30 characters moved to the end). */
        fun telop(fme: GetFME): String =
            String(Base64.getDecoder().decode(fme.telop.substring(30) + fme.telop.substring(0, 30)), Charsets.UTF_8)

        /**
         * A blocking download; use closes the response once its bytes are read.
         */
        fun download(url: String): ByteArray =
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
    }

    /** The song's 48 kHz accompaniment (its melody) taken down to the grader's 16 kHz, as the player does. */
    private fun melody(fme: GetFME): ShortArray {
        // Little-endian byte order, because WAV PCM samples are stored that way.
        val wav = ByteBuffer.wrap(download(fme.streamingWifiUrl)).order(ByteOrder.LITTLE_ENDIAN)
        // Skips the 44-byte header of a plain PCM WAV and reads 16-bit samples, two bytes each.
        // For example, 96044 bytes give 48000 samples.
        val pcm = ShortArray((wav.capacity() - 44) / 2) { wav.getShort(44 + 2 * it) }
        // Keeps every third sample, taking 48 kHz down to 16 kHz. For example, 48000 samples
        // become 16000, one second. Any one or two samples left at the end are dropped by the
        // integer division.
        return ShortArray(pcm.size / 3) { pcm[3 * it] }
    }

    /** Feeds the voice to the grader as RexPlayerViewModel builds it, in 0.1 s chunks, and waits for the result. */
    private fun sing(fme: GetFME, voice: ShortArray, progress: MutableList<Float>): Pair<GraderResult, List<Int>> {
        // Pitch extraction runs at the player's input rate, and the grading sections are built
        // from the decoded telop.
        val options = GraderOptions(1, PitchExtractionOptions(1, RexPlayerViewModel.INPUT_SAMPLING_RATE),
            GradingSectionsBuildOptions(telop(fme)), true)
        val grader = GraderThread(fme.scoreMData, options, object : Grader.IHandler {
            // Only onProgress is recorded: the test expects one value per judged note, in order.
            override fun onProgress(phrase: Int, criteria: Int, note: Int, value: Float) { progress.add(value) }
            override fun onDetect(time: Double, phrase: Int, criteria: Int, type: GraderDetectType) {}
            override fun onPitch(frameIndex: Long, windowIndex: Int, pitch: FloatArray, dbfs: FloatArray) {}
        })
        // 1600 samples make 0.1 s at 16 kHz, and each chunk is stamped with its start time in
        // seconds. For example, the chunk starting at sample 3200 goes in at 0.2 s. The last chunk
        // may be shorter.
        for (start in voice.indices step 1600) {
            grader.input(start / 16000.0, voice.copyOfRange(start, minOf(voice.size, start + 1600)))
        }
        val done = CountDownLatch(1)
        // A Looper runs its messages in order, so this post is handled only after everything
        // queued on the grader's looper before it. The 30-second bound fails the test instead of
        // letting it hang.
        Handler(grader.looper).post { done.countDown() }
        assertTrue(done.await(30, TimeUnit.SECONDS))
        // The expected note numbers in order, flattened from phrase, then criterion, then note.
        val notes = grader.info.gradingPhrases.flatMap { p -> p.criteria.flatMap { c -> c.notes.map { it.note } } }
        // The result and the notes are read before quit ends the grader's thread.
        return Pair(grader.result, notes).also { grader.quit() }
    }

    @Test
    fun graderScoresTheMelodyFarAboveSilence() {
        val fme = fme(SONG)
        val melody = melody(fme)
        val sungNotes = mutableListOf<Float>()
        val (sungResult, notes) = sing(fme, melody, sungNotes)
        val sung = sungResult.total
        val silentNotes = mutableListOf<Float>()
        // An all-zero voice of the same length as the melody, graded by a fresh grader.
        val silent = sing(fme, ShortArray(melody.size), silentNotes).first.total
        // each note judged once, with the note sung over it (the melody) or none (silence)
        assertEquals(notes.size, sungNotes.size)
        // At least 90% of the notes must get a progress value that rounds to the note itself. For
        // example, 40 notes need 36 matches.
        assertTrue("$notes $sungNotes", notes.zip(sungNotes).count { (note, value) -> Math.round(value) == note } >= notes.size * 0.9)
        assertTrue(silentNotes.all { it == 0f })
        // The message prints both totals when the assertion fails.
        assertTrue("melody ${sung.total}, silence ${silent.total}", sung.total > 80000 && silent.total == 0)
        assertTrue(sung.reliability && !silent.reliability)
    }

    @Test
    fun playerFragmentPlaysTheSongToItsEndWhileGrading() {
        val fme = fme(SONG)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so it exists before its activity-scoped view model
        // is fetched.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RexPlayerFragment.newInstance()).commitNow()
        val viewModel = ViewModelProvider(activity)[RexPlayerViewModel::class.java]
        val ready = CountDownLatch(1)
        val ended = CountDownLatch(1)
        val judged = mutableListOf<GraderProgressType>()
        viewModel.setup(arrayOf(), object : RexPlayerViewModel.Listener {
            override fun onPlayReady() = ready.countDown()
            override fun onPlayEnded() = ended.countDown()
            override fun onProgress(phrase: Int, criteria: Int, note: Int, result: GraderProgressType, value: Float) {
                // The list is guarded because the callbacks add to it while the test thread later
                // reads it.
                synchronized(judged) { judged.add(result) }
            }
        }, ViewportSettings())
        // The player reads the lyrics from a URI, so the decoded telop is written to a cache file
        // first.
        val lyrics = File(activity.cacheDir, "telop.rext").apply { writeText(telop(fme)) }
        viewModel.startPlayer(fme.streamingWifiUrl, Uri.fromFile(lyrics).toString(), fme.scoreMData, "", arrayOf())
        assertTrue(ready.await(10, TimeUnit.SECONDS))
        // Once ready, the player waits in the paused state; setting paused to false starts
        // playback.
        assertTrue(viewModel.paused)
        viewModel.paused = false
        // the melody sung in step with the play time, as the player's microphone hands it on
        val melody = melody(fme)
        val started = System.nanoTime()
        // sent counts the 16 kHz samples handed over so far. It starts at the current play time,
        // so the voice stays aligned with playback.
        var sent = (viewModel.time * 16000).toInt()
        while (!ended.await(20, TimeUnit.MILLISECONDS)) {
            // Each 20 ms poll sends the samples between sent and the play time, capped at the
            // melody's length. For example, at 1.25 s, due is 20000.
            val due = minOf(melody.size, (viewModel.time * 16000).toInt())
            if (due > sent) {
                viewModel.inputVoices(melody.copyOfRange(sent, due))
                sent = due
            }
            // A 20-second overall bound, so a player that never ends fails the test instead of
            // hanging it.
            assertTrue(System.nanoTime() - started < 20_000_000_000)
        }
        // The wall-clock time must be within 1 s of 7.2 s, so the song plays at real speed.
        assertEquals(7.2, (System.nanoTime() - started) / 1e9, 1.0)
        Thread.sleep(500)
        // The sleep and the idle let results posted to the main looper land before graderResult is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val result = viewModel.graderResult!!.total
        assertTrue("${result.total} $judged", result.total > 60000)
        // More than half of the judgements must be MATCHED. For example, 30 judgements need 16.
        assertTrue(synchronized(judged) { judged.count { it == GraderProgressType.MATCHED } > judged.size / 2 })
    }

    /** The next song of a playlist played through: each repeat mode, and the auto play's shuffle that starts with the chosen song. */
    @Test
    fun playlistNextSongFollowsRepeatAndShuffle() {
        val controller = PlaylistController.instance!!
        val songs = listOf("100001", "100002", "100003").map { PlaylistSongItem(selSongNo = it) }
        fun next(repeat: RepeatMode, isContinuous: Boolean = false): String? {
            // Each call sets the whole playlist again with "100003" as the chosen song, so the
            // cases below do not carry state from one to the next.
            controller.setPlaylist(songs, true, false, isContinuous, false, repeat, "100003")
            return controller.getNextSong()?.selSongNo
        }
        assertEquals(null, next(RepeatMode.OFF))
        controller.selectSong("100001")
        assertEquals("100002", controller.getNextSong()?.selSongNo)
        // With ALL, the next song after the last one wraps to the first.
        assertEquals("100001", next(RepeatMode.ALL))
        // ONE with the continuous flag gives the current song again; without the flag, the next
        // line expects no next song.
        assertEquals("100003", next(RepeatMode.ONE, isContinuous = true))
        assertEquals(null, next(RepeatMode.ONE))

        // Shuffle is random, so the check is repeated. Each pass starts at "100002" and follows
        // getNextSong and selectSong until the next song would be "100002" again or there is none.
        // The other two songs must each come up exactly once.
        repeat(5) {
            controller.setPlaylist(songs, true, false, false, true, RepeatMode.ALL, "100002")
            val order = generateSequence(controller.getNextSong()) { song ->
                controller.selectSong(song.selSongNo)
                controller.getNextSong()?.takeIf { it.selSongNo != "100002" }
            }.map { it.selSongNo }.toList()
            assertEquals(setOf("100001", "100003"), order.toSet())
            assertEquals(2, order.size)
        }
        // Shuffling leaves the caller's list in its original order.
        assertEquals(listOf("100001", "100002", "100003"), songs.map { it.selSongNo })
    }

    /** The karaoke screen that the song detail's Sing opened, once its song plays, and its session. */
    /** The run whose karaoke screen [singing] started. */
    private lateinit var lastRun: FirstRun

    private fun singing(ghost: Boolean = false): Pair<KaraokeActivity, KaraokeScoreViewModel> {
        // The microphone and phone-state permissions are granted first, so the karaoke screen can
        // record and listen for calls.
        shadowOf(JoysoundPlusApp.instance!!).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        val journey = ScoreResultJourney(Screens(null))
        // ghost turns on both scoring and ghost mode; the normal path uses neither.
        journey.sing(SONG, scoring = ghost, ghost = ghost)
        val karaoke = journey.play(journey.run, journey.singIntent, "karaoke")
        lastRun = journey.run
        // viewModel3 of the screen's KaraokeFragment is the session that the tests drive.
        return karaoke to karaoke.supportFragmentManager.fragments.filterIsInstance<KaraokeFragment>().first().viewModel3
    }

    /** With a recording of the song saved and its ghost mode turned on, singing it loads the recording's judgements for the piano roll. */
    @Test @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun ghostModeLoadsTheRecordingsJudgements() {
        // A single judgement. It is stored as JSON inside the KaraokeEvent's JSON, which is how
        // the recording row holds it.
        val judgements = listOf(ReplayJudgementInfo(JudgementInfo(0, 0, 0, 60f, JudgementType.MATCHED, 1.5f), 1500u))
        val event = Gson().toJson(KaraokeEvent("[]", "[]", Gson().toJson(judgements), "[]", "false", "[]", "[]", "[]"))
        // The insert runs on another thread, and join makes sure the row exists before singing
        // starts.
        thread { JoysoundPlusApp.database.getDao().insert(RecInfo(0, "2026/12/01 10:00", SONG, "951", "", event, null)) }.join()
        val (_, session) = singing(ghost = true)
        // phraseList fills in asynchronously; the equality check then shows that the stored JSON
        // comes back as the same judgements.
        Screens(null).waitFor("the ghost load") { session.phraseList != null }
        assertEquals(judgements, session.phraseList)
        session.stopKaraoke()
    }

    /** A song sung with scoring and a voice that hits its notes: a phrase's pitch hit shows the badge with its count. */
    @Test @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun pitchHitShowsTheBadgeWithItsCount() {
        // The song's audio is saved to a temp WAV, which singInto feeds in as the singer's voice.
        val melody = File.createTempFile("melody", ".wav").apply { writeBytes(download(fme(SONG).streamingWifiUrl)) }
        val journey = ScoreResultJourney(Screens(null))
        journey.sing(SONG, scoring = true)
        val karaoke = journey.singInto(journey.run, journey.singIntent, melody)
        val badge = karaoke.findViewById<android.view.View>(R.id.karaoke_pitch_hit)
        journey.screens.waitFor("a pitch hit's badge", 60) { badge.visibility == android.view.View.VISIBLE }
        assertTrue(karaoke.findViewById<android.widget.TextView>(R.id.karaoke_pitch_hit_count).text.toString().toInt() >= 1)
        karaoke.supportFragmentManager.fragments.filterIsInstance<KaraokeFragment>().first().viewModel3.stopKaraoke()
    }

    /** A ringing call pauses the song being sung. */
    @Test @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun ringingCallPausesSinging() {
        val (karaoke, session) = singing()
        // OFFHOOK alone leaves the song playing; only RINGING pauses both the session and the
        // player's view model.
        shadowOf(karaoke.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        assertTrue(session.isPlaying.value!!)
        shadowOf(karaoke.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        assertTrue(!session.isPlaying.value!! && session._rexPlayerViewModel.paused)
        session.stopKaraoke()
    }

    /** Turned sideways while singing (its rotate button, the sensor), the screen sings on with the same session. */
    @Test @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun turningTheScreenKeepsTheSession() {
        val (karaoke, session) = singing()
        // FirstRun's controller belongs to the karaoke screen here, because start keeps the
        // controller of the activity it started last.
        val screen = lastRun.controller
        screen.configurationChange(android.content.res.Configuration(karaoke.resources.configuration).apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE })
        // Getting the same instance back means the rotation did not recreate the activity.
        assertSame(karaoke, screen.get())
        assertTrue(session.isPlaying.value!!)
        session.stopKaraoke()
    }

    /** The screen's setting button opens the key/tempo dialog; its key raise reaches the session. */
    @Test @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun settingDialogRaisesTheKey() {
        val (karaoke, session) = singing()
        val key = session._rexPlayerViewModel.audioKey
        karaoke.findViewById<android.view.View>(R.id.karaoke_setting_button).performClick()
        // Idling the main looper runs the dialog's fragment transaction before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = karaoke.supportFragmentManager.fragments.filterIsInstance<VolumeSettingDialogFragment>().first()
        // Upright, the key, the tempo and the four volumes stand one below another.
        val rows = listOf(R.id.karaoke_setting_key, R.id.karaoke_setting_tempo, R.id.view_volume_setting_item_guide,
            R.id.view_volume_setting_item_echo, R.id.view_volume_setting_item_mic, R.id.view_volume_setting_item_accompaniment)
        val tops = rows.map { dialog.requireView().findViewById<android.view.View>(it).top }
        // A sorted, de-duplicated copy equals the original only if the tops strictly increase,
        // that is, every row sits below the one before it.
        assertEquals(tops.sorted().distinct(), tops)
        dialog.requireView().findViewById<android.view.View>(R.id.karaoke_setting_key).findViewById<android.view.View>(R.id.step_item_raise).performClick()
        assertEquals(key + 1, session._rexPlayerViewModel.audioKey)
        session.stopKaraoke()
    }

    /** The seek bar spans the song (seconds) and a drag along it seeks the song to where it is let go. */
    @Test @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun seekBarDragSeeksTheSong() {
        val (karaoke, session) = singing()
        val bar = karaoke.findViewById<SeekBar>(R.id.karaoke_seek_bar)
        // The bar's max is the duration in whole seconds, with the fraction cut off.
        assertEquals(session.duration.value!!.toInt(), bar.max)
        // Touches land on the bar's vertical middle; the down time and event time are both 0.
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        // 75% of the track inside the padding. For example, a width of 300 with 20 px of padding
        // on each side gives 20 + 260 × 0.75 = 215.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.75f
        touch(MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat())
        touch(MotionEvent.ACTION_MOVE, x)
        touch(MotionEvent.ACTION_UP, x)
        // The check is loose, at least half of max rather than exactly 75%.
        assertTrue("${bar.progress} of ${bar.max}", bar.progress >= bar.max / 2)
        // The engine's position, in seconds, must match the released progress to within 0.1.
        assertEquals(bar.progress.toFloat(), session._karaokePlayerEngine.getPosition(), 0.1f)
        session.stopKaraoke()
    }
}
