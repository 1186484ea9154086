/*
 * Bridges an Android UI to a ReX player instance and a karaoke grader running beside it. setup
 * starts the engine and stores the listener and viewport settings. startPlayer records the lyrics
 * URI and criteria and publishes a resource JSON through LiveData. When the player is built,
 * PlayerViewListener stores it and creates the GraderThread from those recorded values, so
 * startPlayer must come first. Property setters change the one shared variables object and re-send
 * it as JSON to "#/variables". inputVoices feeds microphone samples, stamped with the current play
 * time, to the grader; stopPlayer tears both down.
 */
package jp.co.obvovan.rex.rexplayer

import android.app.Application
import android.content.ContentResolver
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import jp.co.obvovan.rex.karaoke.Grader
import jp.co.obvovan.rex.karaoke.GraderDetectType
import jp.co.obvovan.rex.karaoke.GraderInfo
import jp.co.obvovan.rex.karaoke.GraderOptions
import jp.co.obvovan.rex.karaoke.GraderResult
import jp.co.obvovan.rex.karaoke.GradingSectionsBuildOptions
import jp.co.obvovan.rex.karaoke.PitchExtractionOptions
import jp.co.obvovan.rex.player.FontConfig
import jp.co.obvovan.rex.player.PlayState
import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.player.RexPlayerConfig
import jp.co.obvovan.rex.player.Subscriber
import jp.co.obvovan.rex.rexplayer.reource.RexPlayerResource
import jp.co.obvovan.rex.rexplayer.reource.RexPlayerResourceConstants
import jp.co.obvovan.rex.rexplayer.reource.RexPlayerResourceVariables
import jp.co.obvovan.rex.view.RexPlayerViewListener
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.random.Random

@Suppress("unused")
class RexPlayerViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * Uses the shared OkHttp client plus the app's assets and content resolver; onBuiltPlayer
     * reads the lyrics through it synchronously.
     */
    val rexRepository: RepositoryImpl = RepositoryImpl(
        httpClient,
        getApplication<Application>().applicationContext.assets,
        getApplication<Application>().applicationContext.contentResolver
    )
    val rexSubscriber: Subscriber = object : Subscriber {
        override fun onPush(rexPlayer: RexPlayerApi, tag: String, message: String) {}
        override fun onPush(rexPlayer: RexPlayerApi, tag: String, binMessage: ByteArray) {}
    }

    /**
     * Snapshot of the player's "resources" JSON, taken in onDestroyPlayer after the player
     * reference is cleared.
     */
    private var rexPlayerResult: String? = null
    private var rexPlayer: RexPlayerApi? = null
    private var graderThread: GraderThread? = null
    /**
     * Each level is worth 3 hundredths of time scale; values outside -5..5 or equal to the current
     * one are ignored. Example: going from level 0 to 2 at timeScale 1.00 gives 100 + 6 = 106, so
     * timeScale becomes 1.06 while playSpeed still reports (106 - 6) / 100 = 1.0.
     */
    var standardTimeScaleLevel: Int = 0
        set(value) {
            if (field != value && value in -5..5) {
                val timeScaleX100 = getTimeScaleX100()
                // Shift the time scale so that the current play speed is kept
                setTimeScaleX100((value - field) * 3 + timeScaleX100)
                field = value
            }
        }
    var screenOrientation: Int = Configuration.ORIENTATION_UNDEFINED
        set(value) {
            field = value
            // Any orientation other than portrait or landscape falls back to a default Viewport
            // for both background and lyrics.
            variables.backgroundViewport = when (value) {
                Configuration.ORIENTATION_PORTRAIT -> viewportSettings.portraitBackground
                Configuration.ORIENTATION_LANDSCAPE -> viewportSettings.landscapeBackground
                else -> Viewport()
            }
            variables.lyricsViewport = when (value) {
                Configuration.ORIENTATION_PORTRAIT -> viewportSettings.portraitLyrics
                Configuration.ORIENTATION_LANDSCAPE -> viewportSettings.landscapeLyrics
                else -> Viewport()
            }
            variables.backgroundWhiteEnabled = (backgroundMode == BackgroundMode.OFF && value == Configuration.ORIENTATION_PORTRAIT)
            patch()
        }

    enum class BackgroundMode { OFF, IMAGE, SLIDESHOW }

    var backgroundMode: BackgroundMode = BackgroundMode.OFF
        set(value) {
            field = value
            // The white background is used only when no background is chosen and the screen is
            // portrait; at most one of the three flags is true.
            variables.backgroundWhiteEnabled = (value == BackgroundMode.OFF && this.screenOrientation == Configuration.ORIENTATION_PORTRAIT)
            variables.backgroundImageEnabled = (value == BackgroundMode.IMAGE)
            variables.backgroundSlideshowEnabled = (value == BackgroundMode.SLIDESHOW)
            patch()
        }

    /**
     * Sends the whole variables object each time, not a diff; with no player this does nothing,
     * but the values are still kept for startPlayer and onBuiltPlayer.
     */
    private fun patch() {
        val jsonString = Gson().toJson(variables)
        patch("#/variables", jsonString)
    }
    private fun patch(address: String, data: String) {
        rexPlayer?.patch(address, data)
    }
    private fun get(address: String): String {
        return rexPlayer?.get(address) ?: "{}"
    }
    private fun getTimeScaleX100(): Int {
        // Defaults to 100 (timeScale 1.0) when no player exists, so speed calculations still work.
        return rexPlayer?.let { (it.timeScale * 100).roundToInt() } ?: 100
    }
    private fun setTimeScaleX100(x100: Int) {
        rexPlayer?.timeScale = x100 / 100.0
    }
    private fun toIntVolume(volume: Double): Int {
        // Converts a 0.0–1.0 volume to percent, e.g. 0.755 becomes 76.
        return (100 * volume).roundToInt()
    }
    private fun toDoubleVolume(volume: Int): Double {
        // Clamps before converting, so 150 becomes 1.0 and -5 becomes 0.0.
        return volume.coerceIn(0..100).toDouble() / 100
    }

    /**
     * Registers the given fonts under the "default" key and replaces the default logging listener,
     * so grading and play events reach the caller only after this has run.
     */
    fun setup(fonts: Array<String>, listener: Listener, viewportSettings: ViewportSettings) {
        RexPlayerApi.startup(
            getApplication<Application>().applicationContext.assets,
            "",
            RexPlayerConfig(
                "silent",
                FontConfig(mapOf("default" to fonts))
            )
        )
        this.listener = listener
        this.viewportSettings = viewportSettings
    }

    /**
     * Subclasses pass the view model in; every callback writes into that view model's private
     * state or forwards to its listener.
     */
    abstract class PlayerViewListener constructor(private val viewModel: RexPlayerViewModel): RexPlayerViewListener {
        override fun onBuiltPlayer(rexPlayer: RexPlayerApi) {
            debug("ReXPlayer onBuiltPlayer($rexPlayer)")
            viewModel.rexPlayer = rexPlayer
            // The grader is seeded from the current time and extracts pitch at 16 kHz, with
            // grading sections built from the lyrics fetched as UTF-8. It takes the key already
            // stored in variables, so a key chosen before the player existed still applies; the
            // patch afterwards sends all variables set so far.
            viewModel.graderThread = GraderThread(
                viewModel.criteriaData,
                GraderOptions(
                    Random(System.currentTimeMillis()).nextInt(),
                    PitchExtractionOptions(1, INPUT_SAMPLING_RATE),
                    GradingSectionsBuildOptions(
                        viewModel.rexRepository
                            .fetch(viewModel.lyricsUri)
                            .toString(Charsets.UTF_8)
                    ),
                    true
                ),
                object : Grader.IHandler {
                    override fun onProgress(phrase: Int, criteria: Int, note: Int, value: Float) {
                        val notePitch: Int = viewModel.graderInfo?.let { it.gradingPhrases[phrase].criteria[criteria].notes[note].note } ?: 0
                        // The value is rounded and compared with the expected note. For an
                        // expected note of 60, a value of 59.6 is MATCHED and 0.4 is UNDECIDED.
                        // With no grader info the expected pitch is 0, so every nonzero value is
                        // UNMATCHED.
                        val type: GraderProgressType = when (value.roundToInt()) {
                            0 -> GraderProgressType.UNDECIDED
                            notePitch -> GraderProgressType.MATCHED
                            else -> GraderProgressType.UNMATCHED
                        }
                        viewModel.listener.onProgress(phrase, criteria, note, type, value)
                    }
                    override fun onDetect(time: Double, phrase: Int, criteria: Int, type: GraderDetectType) {
                        viewModel.listener.onDetect(time, phrase, criteria, type)
                    }
                    override fun onPitch(frameIndex: Long, windowIndex: Int, pitch: FloatArray, dbfs: FloatArray) {
                        viewModel.listener.onPitch(frameIndex, windowIndex, pitch, dbfs)
                    }
                }
            ).also { it.key = viewModel.variables.audioKey }
            viewModel.patch()
        }

        override fun onDestroyPlayer(rexPlayer: RexPlayerApi) {
            // Clearing the reference turns later patches and property setters into no-ops.
            viewModel.rexPlayer = null
            viewModel.rexPlayerResult = rexPlayer.get("resources")
            debug("ReXPlayer onDestroyPlayer($rexPlayer)\n ${viewModel.rexPlayerResult}")
        }

        override fun onError(ex: Throwable) {
            debug("ReXPlayer onError() $ex")
            viewModel.listener.onPlayError(ex)
        }

        override fun onStateChanged(state: PlayState?, nowState: PlayState) {
            debug("ReXPlayer onStateChanged [$state] to [$nowState]")
            when (nowState) {
                PlayState.Ready -> {
                    // Pausing on Ready keeps playback from starting until the caller unpauses.
                    viewModel.rexPlayer?.run { paused = true }
                    viewModel.listener.onPlayReady()
                }
                PlayState.Ended -> {
                    // Rewinding to zero on Ended leaves the player ready to replay from the start.
                    viewModel.rexPlayer?.time = 0.0
                    viewModel.listener.onPlayEnded()
                }
                else -> Unit
            }
        }

    }

    fun playableRange(): Double {
        // Returns 0.0 when there is no player.
        return rexPlayer?.properties()?.run { playableRangeMax - playableRangeMin } ?: 0.0
    }
    val graderInfo: GraderInfo? get() = graderThread?.info
    val graderResult: GraderResult? get() = graderThread?.result

    /**
     * Every callback has a logging default, so implementers override only the events they need.
     */
    interface Listener {
        // Player
        fun onPlayReady() {
            debug("[onPlayReady]")
        }
        fun onPlayError(ex: Throwable) {
            debug("[onPlayError]")
        }
        fun onPlayEnded() {
            debug("[onPlayEnded]")
        }
        // Grading
        fun onProgress(phrase: Int, criteria: Int, note: Int, result: GraderProgressType, value: Float) {
            debug("[onProgress] phrase$phrase, criteria$criteria, note$note, $result")
        }
        fun onDetect(time: Double, phrase: Int, criteria: Int, type: GraderDetectType) {
            debug("[onDetect] time = $time, type = $type")
        }
        fun onPitch(frameIndex: Long, windowIndex: Int, pitch: FloatArray, dbfs: FloatArray) {
            // Reads dbfs at the same index as pitch, so dbfs must be at least as long as pitch.
            for (index in 0 until pitch.size) {
                debug("[onPitch] frames = $frameIndex, pitch[$index] = ${pitch[index]}, dbfs[$index] = ${dbfs[index]}")
            }
        }
    }
    /**
     * Logs only until setup supplies a real listener.
     */
    private var listener: Listener = object : Listener {}

    var time: Double
        get() {
            return rexPlayer?.run {
                // Projects the last reported play time forward to the current nanoTime; the getter
                // returns -1.0 without a player.
                properties().playTime.advanced(System.nanoTime()).time
            } ?: -1.0
        }
        set(value) {
            rexPlayer?.time = value
        }
    var paused: Boolean
        get() = rexPlayer?.paused ?: false
        set(value) {
            rexPlayer?.paused = value
        }
    var playSpeed: Double
        get() = (getTimeScaleX100() - 3 * standardTimeScaleLevel) / 100.0
        set(value) {
            val x100 = (100 * value).roundToInt()
            // Adds the level offset back, e.g. speed 1.0 at level -2 gives 100 - 6 = 94, so
            // timeScale 0.94.
            setTimeScaleX100(x100 + standardTimeScaleLevel * 3)
        }
    var audioKey: Int
        get() {
            return variables.audioKey
        }
        set(value) {
            // Keys outside -6..6 are ignored silently. Accepted keys go to both the grader and the
            // player.
            if (value in -6..6) {
                graderThread?.key = value
                variables.audioKey = value
                patch()
            }
        }
    /**
     * Exposed as whole percents 0..100 over the 0.0–1.0 values kept in variables.
     */
    var accompanimentVolume: Int
        get() = toIntVolume(variables.accompanimentVolume)
        set(value) {
            variables.accompanimentVolume = toDoubleVolume(value)
            patch()
        }
    var guideMelodyVolume: Int
        get() = toIntVolume(variables.guideMelodyVolume)
        set(value) {
            variables.guideMelodyVolume = toDoubleVolume(value)
            patch()
        }

    override fun onCleared() {
        debug("onCleared()")
        graderThread?.quit()
    }
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {
        debug("onPause()")
        // Takes effect only if this object is registered as a lifecycle observer.
        paused = true
    }
    override fun onStop(owner: LifecycleOwner) {}

    private var viewportSettings: ViewportSettings = ViewportSettings()
    /**
     * Empty until startPlayer runs, yet onBuiltPlayer reads both this and criteriaData.
     */
    private var lyricsUri: String = ""
    private var criteriaData: String = ""

    /**
     * The single mutable state shared by setters, patch, startPlayer and grader creation.
     */
    private val variables = RexPlayerResourceVariables()
    /**
     * The view observes this JSON; stopPlayer sets it to an empty string.
     */
    private val _resourceJson: MutableLiveData<String> by lazy { MutableLiveData() }
    val resourceJson: LiveData<String> = _resourceJson

    fun startPlayer(
        audioUri: String,
        lyricsUri: String,
        criteriaData: String,
        backgroundImageUri: String,
        backgroundSlideshowUris: Array<String>
    ) {
        // Stored first because onBuiltPlayer reads these when the player built from the JSON below
        // appears.
        this.lyricsUri = lyricsUri
        this.criteriaData = criteriaData
        getApplication<Application>().applicationContext.resources
        // Uses LiveData setValue, so it must run on the main thread. It combines fixed URIs with
        // the current variables.
        _resourceJson.value = Gson().toJson(
            RexPlayerResource(
                RexPlayerResourceConstants(
                    audioUri,
                    lyricsUri,
                    "file:///android_asset/rex/background/base/karaoke_background.png",
                    "file:///android_asset/rex/background/base/pattern_diagonal_line_white.png",
                    backgroundImageUri,
                    backgroundSlideshowUris
                ),
                variables
            )
        )
    }

    fun stopPlayer() {
        // The grader is quit first, then the player is stopped, then the resource JSON is cleared.
        graderThread?.quit()
        rexPlayer?.stop(0.0)
        _resourceJson.value = ""
    }

    fun inputVoices(voices: ShortArray) {
        // Samples are dropped unless the cached state is Ready; the grader was configured for
        // INPUT_SAMPLING_RATE input.
        rexPlayer?.cachedRootProperties()
            ?.takeIf { it.playState == PlayState.Ready }
            ?.run { graderThread?.input(playTime.advanced(System.nanoTime()).time, voices) }
    }

    companion object {

        const val RESOURCE_NAME = "resources"
        const val INPUT_SAMPLING_RATE: Double = 16000.0

        /**
         * Shared by all instances: 20 s read and write timeouts, 5 s connect timeout and 5 s
         * pings.
         */
        private val httpClient: OkHttpClient = run {
            OkHttpClient().newBuilder()
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .pingInterval(5000, TimeUnit.MILLISECONDS)
                .build()
        }

        /**
         * Builds an android.resource URI from the package, type and file name. Example: a value
         * resolving to "res/raw/song.mp3" gives path "song.mp3" under type "raw".
         */
        fun Resources.toRexUri(resId: Int): Uri {
            val tempValue = TypedValue()
            getValue(resId, tempValue, true)
            var path = tempValue.string.toString()
            // Keep only the file name of the resource path
            path = path.substringAfterLast("/")
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(getResourcePackageName(resId))
                .appendPath(getResourceTypeName(resId))
                .appendPath(path)
                .build()
        }

        /**
         * Returns Log.d's result so it can be used as an expression.
         */
        private fun debug(message: String): Int = Log.d("RexPlayerViewModel", message)

    }

}
