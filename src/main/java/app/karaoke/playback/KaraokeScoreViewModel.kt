/*
 * Drives one karaoke session: it forwards key, tempo and reverb changes to two playback engines,
 * starts and stops playback, and turns the grader's raw totals into a displayed score. During
 * recording, every key or tempo change is also logged to the replay track. That track's lists are
 * later serialized to JSON for saving. Scoring runs in three steps: buildScoreResult pads the
 * pitch-hit list to match the graded phrases, then scales each raw component through scoreCurve
 * with scaleScore and searchCurve, then sums the weighted parts. The lateinit fields must be
 * assigned before any public method runs, and LiveData values are set with setValue, so those
 * methods expect the main thread.
 */
package app.karaoke.playback

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.MainServiceHolder
import app.playback.ReplayClock
import app.lockstate.BaseViewModel
import app.karaoke.model.GetCountRecordResponse
import app.model.AdState
import app.model.KaraokeErrorType
import app.model.KaraokeEventType
import app.model.KaraokeStatus
import app.model.ScoreResult
import app.model.VibratoType as VibratoGrade
import app.playback.RecordingRepository
import app.playback.ReplayTrack
import app.playback.WavWriter
import app.remote.ContentService
import app.remote.PitchDetector
import app.tasks.PlayHistoryLauncher
import com.google.gson.Gson
import app.util.StreamUtil
import jp.co.obvovan.rex.karaoke.GraderResult
import jp.co.obvovan.rex.karaoke.GraderTotalScore
import jp.co.obvovan.rex.karaoke.VibratoType
import jp.co.obvovan.rex.rexplayer.RexPlayerViewModel
import jp.co.renbezo.karaokejoysound.entity.EventType
import jp.co.renbezo.karaokejoysound.entity.KaraokeEvent
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitType
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail
import jp.co.renbezo.karaokejoysound.util.KaraokePlayer
import kotlinx.coroutines.CoroutineScope
import app.logger.Log2
import elrivik.ElriVikRenderer
import tasks.PositionUpdater
import jp.co.renbezo.karaokejoysound.entity.ReplayJudgementInfo
import ui.result.GradingResult
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.roundToInt

/**
 * Most methods check only whether _rexPlayerViewModel is initialized and then use
 * _karaokePlayerEngine and _karaokeEventManager directly. Callers therefore have to assign all of
 * these together before starting, or a lateinit access throws.
 */
class KaraokeScoreViewModel(handle: SavedStateHandle) : BaseViewModel(handle) {
    companion object {
        private val TAG: String? = KaraokeScoreViewModel::class.simpleName
        /**
         * Sets the length of voiceBuffer and downsampledVoice, so each holds exactly this many 16-bit
         * values.
         */
        private const val SAMPLE_RATE: Int = 48000
        private const val FRAME_SIZE: Int = 960
    }

    /**
     * Supplies the song number, name, artist, scoring type and karaoke mode copied into every
     * ScoreResult.
     */
    lateinit var _karaokeInfo: KaraokeInfo
    lateinit var _songFilePath: String
    /**
     * Returned as-is by getEventJson whenever the status is not RECORDING, so it must be assigned
     * before saving in that mode.
     */
    lateinit var _replayEventData: String
    /**
     * Shared by several methods: it is the replay worker started in startKaraoke, the event log
     * for key and tempo changes, and the owner of the pitchHits list that buildScoreResult
     * rewrites.
     */
    lateinit var _karaokeEventManager: ReplayTrack

    lateinit var _karaokeRepositoryWrapper: RecordingRepository
    @JvmField var wavWriter: WavWriter? = null
    /**
     * stopKaraoke interrupts and then joins this thread, so a thread stored here must stop on
     * interruption or when isRunning turns false, or the join blocks.
     */
    var playbackThread: Thread? = null

    lateinit var _rexPlayerViewModel: RexPlayerViewModel
    lateinit var _karaokePlayerEngine: KaraokePlayer

    /** The engine once the session has started it, else null. */
    val playbackSession: KaraokePlayer?
        get() = if (::_karaokePlayerEngine.isInitialized) _karaokePlayerEngine else null

    /**
     * Decides whether setKey, setTempo and getEventJson record new events or fall back to stored
     * replay data.
     */
    lateinit var _karaokeStatus: KaraokeStatus
    lateinit var phraseMatches: Array<PhraseMatch>

    @JvmField var phraseList: MutableList<ReplayJudgementInfo>? = null
    var contentsResponse: ContentsInfoResponse? = null
    /** The screen orientation the ReX player starts in; 0 (unset) starts it in portrait. */
    var screenOrientation: Int = 0

    /**
     * tempo and audioKey take a new value only while recording, in step with the events added to
     * the replay track.
     */
    private var tempo: Int = 0
    private var keyShift: Int = 0
    private var audioKey: Int = 0
    var voiceBufferSize: Int = 0
    var downsampledVoiceSize: Int = 0
    private var recordOffset: Int = 0
    @JvmField var latch: CountDownLatch? = null

    /**
     * Each buffer holds SAMPLE_RATE 16-bit values and starts zero-filled.
     */
    val voiceBuffer: ShortArray = ShortArray(SAMPLE_RATE) { 0 }
    val downsampledVoice: ShortArray = ShortArray(SAMPLE_RATE) { 0 }
    val voiceChunkSize: Int = FRAME_SIZE

    private val textSize: Lazy<Float> = lazy { 0.0f }
    /**
     * Lazy, so the Handler is built on first use. Because it is bound to the main looper,
     * positionUpdater always runs on the UI thread.
     */
    internal val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    private val pitchDetector: PitchDetector = PitchDetector(MainServiceHolder.getMainService())
    private val gradingResult: GradingResult = GradingResult()
    /** The grading sections and their time spans, set when the player is ready. */
    val pitchSmoother: PitchSmoother = PitchSmoother()
    lateinit var _elriVikViewRenderer: ElriVikRenderer

    /**
     * Posted once in startKaraoke and removed in cancelPositionUpdates. The same instance has to
     * be used in both places, or removeCallbacks misses it.
     */
    private val positionUpdater: PositionUpdater = PositionUpdater(7, this)
    /**
     * Cleared in stopKaraoke before playbackThread is joined, so a loop polling this flag can
     * exit.
     */
    @JvmField val isRunning: AtomicBoolean = AtomicBoolean(false)
    @JvmField val gate = java.util.ArrayDeque<ShortArray>()
    @JvmField val stateLock: ReentrantLock = ReentrantLock()

    private var playbackSpeed: Float = 0.0f

    /**
     * These holders are written with setValue in the public methods, which must therefore run on
     * the main thread.
     */
    @JvmField val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val volumeLevel: MutableLiveData<Float> = MutableLiveData(0.0f)
    val isPlaying: MutableLiveData<Boolean> = MutableLiveData(false)
    val isPaused: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRecording: MutableLiveData<Float> = MutableLiveData(0.0f)
    val isSongPreparing: MutableLiveData<Boolean> = MutableLiveData(false)
    val scoreDisplayLevel: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Starts on the standby score image until something else replaces it.
     */
    val scoreImageRes: MutableLiveData<Int> =
        MutableLiveData(jp.co.renbezo.karaokeplus.R.drawable.img_scor_standby)
    @JvmField val scoreLiveData: MutableLiveData<ScoreResult> = MutableLiveData()
    @JvmField val pitchLiveData: MutableLiveData<Float> = MutableLiveData()
    @JvmField val rhythmLiveData: MutableLiveData<Float> = MutableLiveData()
    @JvmField val vibratoLiveData: MutableLiveData<PitchHitInfoWithCount?> = MutableLiveData()
    /** The next song's ad, when the user chose it and none was loaded (DialogActionLambda 1). */
    val adState: MutableLiveData<AdState?> = MutableLiveData()
    val bonusLiveData: MutableLiveData<Float> = MutableLiveData()
    /**
     * Built without an initial value, so observers get nothing until the init block posts null.
     */
    val replayLiveData: MutableLiveData<GetCountRecordResponse?> = MutableLiveData<GetCountRecordResponse?>()
    val eventLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    /**
     * Starts as NONE. startKaraoke sets it to DEVICE_ERROR when the engine fails to start.
     */
    @JvmField val karaokeResult: MutableLiveData<KaraokeErrorType> = MutableLiveData(KaraokeErrorType.NONE)
    /** Posted by the audio engine: the song's shown length in seconds, its end, and a seek done. */
    val duration: MutableLiveData<Float> = MutableLiveData(0.0f)
    val isPlayEnded: MutableLiveData<Boolean> = MutableLiveData(false)
    val isSeeking: MutableLiveData<Boolean> = MutableLiveData(false)
    /** The microphone's meter level, 0 to 10, while recording. */
    val micLevel: MutableLiveData<Int> = MutableLiveData(0)

    init {
        // postValue makes these holders report an explicit null, delivered to observers on the
        // main thread. A LiveData created with no value calls no observer at all.
        replayLiveData.postValue(null)
        eventLiveData.postValue(null)
    }

    /**
     * A piecewise-linear lookup from a raw percentage (src) to a displayed percentage (dst). The
     * src values must rise strictly from 0 to 100, because searchCurve binary-searches on them. Up
     * to src 2.481 the map is the identity. From there dst runs above src and reaches 100 at src
     * 95.242, then stays at 100 for every higher point.
     */
    private val scoreCurve: Array<ScoreCurvePoint> = arrayOf(
        ScoreCurvePoint(
            0.0f,
            0.0f
        ), ScoreCurvePoint(0.976f, 0.976f), ScoreCurvePoint(
            1.151f,
            1.151f
        ), ScoreCurvePoint(1.326f, 1.326f), ScoreCurvePoint(1.501f, 1.501f), ScoreCurvePoint(
            1.674f,
            1.674f
        ), ScoreCurvePoint(1.675f, 1.675f), ScoreCurvePoint(1.676f, 1.676f), ScoreCurvePoint(
            1.677f,
            1.677f
        ), ScoreCurvePoint(1.678f, 1.678f), ScoreCurvePoint(1.679f, 1.679f), ScoreCurvePoint(
            1.68f,
            1.68f
        ), ScoreCurvePoint(1.681f, 1.681f), ScoreCurvePoint(1.682f, 1.682f), ScoreCurvePoint(
            1.683f,
            1.683f
        ), ScoreCurvePoint(1.684f, 1.684f), ScoreCurvePoint(1.685f, 1.685f), ScoreCurvePoint(
            1.686f,
            1.686f
        ), ScoreCurvePoint(1.687f, 1.687f), ScoreCurvePoint(1.688f, 1.688f), ScoreCurvePoint(
            1.689f,
            1.689f
        ), ScoreCurvePoint(1.69f, 1.69f), ScoreCurvePoint(1.691f, 1.691f), ScoreCurvePoint(
            1.692f,
            1.692f
        ), ScoreCurvePoint(1.693f, 1.693f), ScoreCurvePoint(1.694f, 1.694f), ScoreCurvePoint(
            1.695f,
            1.695f
        ), ScoreCurvePoint(1.696f, 1.696f), ScoreCurvePoint(1.697f, 1.697f), ScoreCurvePoint(
            1.698f,
            1.698f
        ), ScoreCurvePoint(1.699f, 1.699f), ScoreCurvePoint(1.7f, 1.7f), ScoreCurvePoint(
            1.721f,
            1.721f
        ), ScoreCurvePoint(1.741f, 1.741f), ScoreCurvePoint(1.761f, 1.761f), ScoreCurvePoint(
            1.781f,
            1.781f
        ), ScoreCurvePoint(1.801f, 1.801f), ScoreCurvePoint(1.821f, 1.821f), ScoreCurvePoint(
            1.841f,
            1.841f
        ), ScoreCurvePoint(1.861f, 1.861f), ScoreCurvePoint(1.881f, 1.881f), ScoreCurvePoint(
            1.901f,
            1.901f
        ), ScoreCurvePoint(1.921f, 1.921f), ScoreCurvePoint(1.941f, 1.941f), ScoreCurvePoint(
            1.961f,
            1.961f
        ), ScoreCurvePoint(1.981f, 1.981f), ScoreCurvePoint(2.001f, 2.001f), ScoreCurvePoint(
            2.021f,
            2.021f
        ), ScoreCurvePoint(2.041f, 2.041f), ScoreCurvePoint(2.061f, 2.061f), ScoreCurvePoint(
            2.081f,
            2.081f
        ), ScoreCurvePoint(2.101f, 2.101f), ScoreCurvePoint(2.121f, 2.121f), ScoreCurvePoint(
            2.141f,
            2.141f
        ), ScoreCurvePoint(2.161f, 2.161f), ScoreCurvePoint(2.181f, 2.181f), ScoreCurvePoint(
            2.201f,
            2.201f
        ), ScoreCurvePoint(2.221f, 2.221f), ScoreCurvePoint(2.241f, 2.241f), ScoreCurvePoint(
            2.261f,
            2.261f
        ), ScoreCurvePoint(2.281f, 2.281f), ScoreCurvePoint(2.301f, 2.301f), ScoreCurvePoint(
            2.321f,
            2.321f
        ), ScoreCurvePoint(2.341f, 2.341f), ScoreCurvePoint(2.361f, 2.361f), ScoreCurvePoint(
            2.381f,
            2.381f
        ), ScoreCurvePoint(2.401f, 2.401f), ScoreCurvePoint(2.421f, 2.421f), ScoreCurvePoint(
            2.441f,
            2.441f
        ), ScoreCurvePoint(2.461f, 2.461f), ScoreCurvePoint(2.481f, 2.481f), ScoreCurvePoint(
            2.501f,
            2.7511f
        ), ScoreCurvePoint(2.521f, 2.7731f), ScoreCurvePoint(2.541f, 2.7951f), ScoreCurvePoint(
            2.561f,
            2.8171f
        ), ScoreCurvePoint(2.581f, 2.8391f), ScoreCurvePoint(2.602f, 2.8622f), ScoreCurvePoint(
            2.642f,
            2.9062f
        ), ScoreCurvePoint(2.682f, 2.9502f), ScoreCurvePoint(2.722f, 2.9942f), ScoreCurvePoint(
            2.762f,
            3.0382f
        ), ScoreCurvePoint(2.802f, 3.0822f), ScoreCurvePoint(2.842f, 3.1262f), ScoreCurvePoint(
            2.882f,
            3.1702f
        ), ScoreCurvePoint(2.922f, 3.2142f), ScoreCurvePoint(2.962f, 3.2582f), ScoreCurvePoint(
            3.002f,
            3.3022f
        ), ScoreCurvePoint(3.042f, 3.3462f), ScoreCurvePoint(3.082f, 3.3902f), ScoreCurvePoint(
            3.122f,
            3.4342f
        ), ScoreCurvePoint(3.162f, 3.4782f), ScoreCurvePoint(3.203f, 3.5233f), ScoreCurvePoint(
            3.263f,
            3.5893f
        ), ScoreCurvePoint(3.323f, 3.6553f), ScoreCurvePoint(3.383f, 3.7213f), ScoreCurvePoint(
            3.443f,
            3.7873f
        ), ScoreCurvePoint(3.503f, 3.8533f), ScoreCurvePoint(3.563f, 3.9193f), ScoreCurvePoint(
            3.623f,
            3.9853f
        ), ScoreCurvePoint(3.683f, 4.0513f), ScoreCurvePoint(3.743f, 4.1173f), ScoreCurvePoint(
            3.804f,
            4.1844f
        ), ScoreCurvePoint(3.884f, 4.2724f), ScoreCurvePoint(3.964f, 4.3604f), ScoreCurvePoint(
            4.044f,
            4.4484f
        ), ScoreCurvePoint(4.124f, 4.5364f), ScoreCurvePoint(4.205f, 4.6255f), ScoreCurvePoint(
            4.305f,
            4.7355f
        ), ScoreCurvePoint(4.405f, 4.8455f), ScoreCurvePoint(4.505f, 4.9555f), ScoreCurvePoint(
            4.605f,
            5.0655f
        ), ScoreCurvePoint(4.705f, 5.1755f), ScoreCurvePoint(4.826f, 5.3086f), ScoreCurvePoint(
            4.946f,
            5.4406f
        ), ScoreCurvePoint(5.066f, 5.5726f), ScoreCurvePoint(5.186f, 5.7046f), ScoreCurvePoint(
            5.305f,
            5.8355f
        ), ScoreCurvePoint(5.426f, 5.9686f), ScoreCurvePoint(5.546f, 6.1006f), ScoreCurvePoint(
            5.666f,
            6.2326f
        ), ScoreCurvePoint(5.786f, 6.3646f), ScoreCurvePoint(5.906f, 6.4966f), ScoreCurvePoint(
            6.046f,
            6.6506f
        ), ScoreCurvePoint(6.187f, 6.8057f), ScoreCurvePoint(6.327f, 6.9597f), ScoreCurvePoint(
            6.467f,
            7.1137f
        ), ScoreCurvePoint(6.607f, 7.2677f), ScoreCurvePoint(6.767f, 7.4437f), ScoreCurvePoint(
            6.928f,
            7.6208f
        ), ScoreCurvePoint(7.088f, 7.7968f), ScoreCurvePoint(7.248f, 7.9728f), ScoreCurvePoint(
            7.408f,
            8.1488f
        ), ScoreCurvePoint(7.588f, 8.3468f), ScoreCurvePoint(7.768f, 8.5448f), ScoreCurvePoint(
            7.949f,
            8.7439f
        ), ScoreCurvePoint(8.129f, 8.9419f), ScoreCurvePoint(8.309f, 9.1399f), ScoreCurvePoint(
            8.509f,
            9.3599f
        ), ScoreCurvePoint(8.709f, 9.5799f), ScoreCurvePoint(8.91f, 9.801f), ScoreCurvePoint(
            9.11f,
            10.021f
        ), ScoreCurvePoint(9.311f, 10.2421f), ScoreCurvePoint(9.571f, 10.5281f), ScoreCurvePoint(
            9.832f,
            10.8152f
        ), ScoreCurvePoint(10.092f, 11.1012f), ScoreCurvePoint(10.353f, 11.3883f), ScoreCurvePoint(
            10.612f,
            11.6732f
        ), ScoreCurvePoint(10.892f, 11.9812f), ScoreCurvePoint(11.173f, 12.2903f), ScoreCurvePoint(
            11.453f,
            12.5983f
        ), ScoreCurvePoint(11.734f, 12.9074f), ScoreCurvePoint(12.013f, 13.2143f), ScoreCurvePoint(
            12.334f,
            13.5674f
        ), ScoreCurvePoint(12.655f, 13.9205f), ScoreCurvePoint(12.975f, 14.2725f), ScoreCurvePoint(
            13.296f,
            14.6256f
        ), ScoreCurvePoint(13.613f, 14.9743f), ScoreCurvePoint(13.934f, 15.3274f), ScoreCurvePoint(
            14.255f,
            15.6805f
        ), ScoreCurvePoint(14.575f, 16.0325f), ScoreCurvePoint(14.896f, 16.3856f), ScoreCurvePoint(
            15.205f,
            16.7255f
        ), ScoreCurvePoint(15.305f, 16.8355f), ScoreCurvePoint(15.405f, 16.9455f), ScoreCurvePoint(
            15.505f,
            17.0555f
        ), ScoreCurvePoint(15.605f, 17.1655f), ScoreCurvePoint(15.705f, 17.2755f), ScoreCurvePoint(
            15.826f,
            17.4086f
        ), ScoreCurvePoint(15.946f, 17.5406f), ScoreCurvePoint(16.066f, 17.6726f), ScoreCurvePoint(
            16.186f,
            17.8046f
        ), ScoreCurvePoint(16.31f, 17.941f), ScoreCurvePoint(16.551f, 18.2061f), ScoreCurvePoint(
            16.791f,
            18.4701f
        ), ScoreCurvePoint(17.032f, 18.7352f), ScoreCurvePoint(17.272f, 18.9992f), ScoreCurvePoint(
            17.514f,
            19.2654f
        ), ScoreCurvePoint(17.855f, 19.6405f), ScoreCurvePoint(18.195f, 20.0145f), ScoreCurvePoint(
            18.536f,
            20.3896f
        ), ScoreCurvePoint(18.877f, 20.7647f), ScoreCurvePoint(19.217f, 21.1387f), ScoreCurvePoint(
            19.638f,
            21.6018f
        ), ScoreCurvePoint(20.059f, 22.0649f), ScoreCurvePoint(20.48f, 22.528f), ScoreCurvePoint(
            20.901f,
            22.9911f
        ), ScoreCurvePoint(21.32f, 23.452f), ScoreCurvePoint(21.801f, 23.9811f), ScoreCurvePoint(
            22.282f,
            24.5102f
        ), ScoreCurvePoint(22.763f, 25.0393f), ScoreCurvePoint(23.244f, 25.5684f), ScoreCurvePoint(
            23.722f,
            26.0942f
        ), ScoreCurvePoint(24.263f, 26.6893f), ScoreCurvePoint(24.804f, 27.2844f), ScoreCurvePoint(
            25.345f,
            27.8795f
        ), ScoreCurvePoint(25.886f, 28.4746f), ScoreCurvePoint(26.425f, 29.0675f), ScoreCurvePoint(
            27.026f,
            29.7286f
        ), ScoreCurvePoint(27.627f, 30.3897f), ScoreCurvePoint(28.228f, 31.0508f), ScoreCurvePoint(
            28.829f,
            31.7119f
        ), ScoreCurvePoint(29.428f, 32.3708f), ScoreCurvePoint(30.109f, 33.1199f), ScoreCurvePoint(
            30.79f,
            33.869f
        ), ScoreCurvePoint(31.472f, 34.6192f), ScoreCurvePoint(32.153f, 35.3683f), ScoreCurvePoint(
            32.833f,
            36.1163f
        ), ScoreCurvePoint(33.634f, 36.9974f), ScoreCurvePoint(34.436f, 37.8796f), ScoreCurvePoint(
            35.237f,
            38.7607f
        ), ScoreCurvePoint(36.039f, 39.6429f), ScoreCurvePoint(36.841f, 40.5251f), ScoreCurvePoint(
            37.863f,
            41.6493f
        ), ScoreCurvePoint(38.885f, 42.7735f), ScoreCurvePoint(39.908f, 43.8988f), ScoreCurvePoint(
            40.93f,
            45.023f
        ), ScoreCurvePoint(41.947f, 46.1417f), ScoreCurvePoint(43.109f, 47.4199f), ScoreCurvePoint(
            44.272f,
            48.6992f
        ), ScoreCurvePoint(45.434f, 49.9774f), ScoreCurvePoint(46.596f, 51.2556f), ScoreCurvePoint(
            47.747f,
            52.5217f
        ), ScoreCurvePoint(48.909f, 53.7999f), ScoreCurvePoint(50.072f, 55.0792f), ScoreCurvePoint(
            51.234f,
            56.3574f
        ), ScoreCurvePoint(52.396f, 57.6356f), ScoreCurvePoint(53.545f, 58.8995f), ScoreCurvePoint(
            54.668f,
            60.1348f
        ), ScoreCurvePoint(55.79f, 61.369f), ScoreCurvePoint(56.912f, 62.6032f), ScoreCurvePoint(
            58.034f,
            63.8374f
        ), ScoreCurvePoint(59.141f, 65.0551f), ScoreCurvePoint(60.143f, 66.1573f), ScoreCurvePoint(
            61.145f,
            67.2595f
        ), ScoreCurvePoint(62.147f, 68.3617f), ScoreCurvePoint(63.149f, 69.4639f), ScoreCurvePoint(
            64.137f,
            70.5507f
        ), ScoreCurvePoint(65.038f, 71.5418f), ScoreCurvePoint(65.94f, 72.534f), ScoreCurvePoint(
            66.842f,
            73.5262f
        ), ScoreCurvePoint(67.744f, 74.5184f), ScoreCurvePoint(68.632f, 75.4952f), ScoreCurvePoint(
            69.413f,
            76.3543f
        ), ScoreCurvePoint(70.195f, 77.2145f), ScoreCurvePoint(70.976f, 78.0736f), ScoreCurvePoint(
            71.758f,
            78.9338f
        ), ScoreCurvePoint(72.529f, 79.7819f), ScoreCurvePoint(73.23f, 80.553f), ScoreCurvePoint(
            73.931f,
            81.3241f
        ), ScoreCurvePoint(74.633f, 82.0963f), ScoreCurvePoint(75.334f, 82.8674f), ScoreCurvePoint(
            76.025f,
            83.6275f
        ), ScoreCurvePoint(76.647f, 84.3117f), ScoreCurvePoint(77.268f, 84.9948f), ScoreCurvePoint(
            77.889f,
            85.6779f
        ), ScoreCurvePoint(78.51f, 86.361f), ScoreCurvePoint(79.123f, 87.0353f), ScoreCurvePoint(
            79.684f,
            87.6524f
        ), ScoreCurvePoint(80.245f, 88.2695f), ScoreCurvePoint(80.806f, 88.8866f), ScoreCurvePoint(
            81.367f,
            89.5037f
        ), ScoreCurvePoint(81.921f, 90.1131f), ScoreCurvePoint(82.422f, 90.6642f), ScoreCurvePoint(
            82.923f,
            91.2153f
        ), ScoreCurvePoint(83.424f, 91.7664f), ScoreCurvePoint(83.925f, 92.3175f), ScoreCurvePoint(
            84.417f,
            92.8587f
        ), ScoreCurvePoint(84.838f, 93.3218f), ScoreCurvePoint(85.259f, 93.7849f), ScoreCurvePoint(
            85.68f,
            93.99096f
        ), ScoreCurvePoint(86.101f, 94.280594f), ScoreCurvePoint(86.516f, 94.56199f), ScoreCurvePoint(
            86.896f,
            94.803535f
        ), ScoreCurvePoint(87.277f, 95.044655f), ScoreCurvePoint(87.658f, 95.28425f), ScoreCurvePoint(
            88.039f,
            95.522316f
        ), ScoreCurvePoint(88.413f, 95.75128f), ScoreCurvePoint(88.713f, 95.89875f), ScoreCurvePoint(
            89.014f,
            96.046104f
        ), ScoreCurvePoint(89.314f, 96.19118f), ScoreCurvePoint(89.615f, 96.33613f), ScoreCurvePoint(
            89.91f,
            96.47343f
        ), ScoreCurvePoint(90.151f, 96.55172f), ScoreCurvePoint(90.391f, 96.627975f), ScoreCurvePoint(
            90.632f,
            96.704346f
        ), ScoreCurvePoint(90.872f, 96.77868f), ScoreCurvePoint(91.109f, 96.84887f), ScoreCurvePoint(
            91.309f,
            96.878845f
        ), ScoreCurvePoint(91.509f, 96.90803f), ScoreCurvePoint(91.71f, 96.93747f), ScoreCurvePoint(
            91.91f,
            96.96505f
        ), ScoreCurvePoint(92.107f, 96.98867f), ScoreCurvePoint(92.267f, 97.06488f), ScoreCurvePoint(
            92.428f,
            97.14183f
        ), ScoreCurvePoint(92.588f, 97.2174f), ScoreCurvePoint(92.748f, 97.3854f), ScoreCurvePoint(
            92.906f,
            97.5513f
        ), ScoreCurvePoint(93.046f, 97.6983f), ScoreCurvePoint(93.187f, 97.84635f), ScoreCurvePoint(
            93.327f,
            97.99335f
        ), ScoreCurvePoint(93.467f, 98.14035f), ScoreCurvePoint(93.605f, 98.28525f), ScoreCurvePoint(
            93.726f,
            98.4123f
        ), ScoreCurvePoint(93.846f, 98.5383f), ScoreCurvePoint(93.966f, 98.6643f), ScoreCurvePoint(
            94.086f,
            98.7903f
        ), ScoreCurvePoint(94.205f, 98.91525f), ScoreCurvePoint(94.326f, 99.0423f), ScoreCurvePoint(
            94.446f,
            99.1683f
        ), ScoreCurvePoint(94.566f, 99.2943f), ScoreCurvePoint(94.686f, 99.4203f), ScoreCurvePoint(
            94.804f,
            99.5442f
        ), ScoreCurvePoint(94.884f, 99.6282f), ScoreCurvePoint(94.964f, 99.7122f), ScoreCurvePoint(
            95.044f,
            99.7962f
        ), ScoreCurvePoint(95.124f, 99.8802f), ScoreCurvePoint(95.202f, 99.9621f), ScoreCurvePoint(
            95.242f,
            100.0f
        ), ScoreCurvePoint(
            95.282f,
            100.0f
        ), ScoreCurvePoint(95.322f, 100.0f), ScoreCurvePoint(95.362f, 100.0f), ScoreCurvePoint(
            95.401f,
            100.0f
        ), ScoreCurvePoint(95.421f, 100.0f), ScoreCurvePoint(95.441f, 100.0f), ScoreCurvePoint(
            95.461f,
            100.0f
        ), ScoreCurvePoint(95.481f, 100.0f), ScoreCurvePoint(95.501f, 100.0f), ScoreCurvePoint(
            95.521f,
            100.0f
        ), ScoreCurvePoint(95.541f, 100.0f), ScoreCurvePoint(95.561f, 100.0f), ScoreCurvePoint(
            95.581f,
            100.0f
        ), ScoreCurvePoint(95.601f, 100.0f), ScoreCurvePoint(95.621f, 100.0f), ScoreCurvePoint(
            95.641f,
            100.0f
        ), ScoreCurvePoint(95.661f, 100.0f), ScoreCurvePoint(95.681f, 100.0f), ScoreCurvePoint(
            95.701f,
            100.0f
        ), ScoreCurvePoint(95.721f, 100.0f), ScoreCurvePoint(95.741f, 100.0f), ScoreCurvePoint(
            95.761f,
            100.0f
        ), ScoreCurvePoint(95.781f, 100.0f), ScoreCurvePoint(95.801f, 100.0f), ScoreCurvePoint(
            95.821f,
            100.0f
        ), ScoreCurvePoint(95.841f, 100.0f), ScoreCurvePoint(95.861f, 100.0f), ScoreCurvePoint(
            95.881f,
            100.0f
        ), ScoreCurvePoint(95.902f, 100.0f), ScoreCurvePoint(95.942f, 100.0f), ScoreCurvePoint(
            95.982f,
            100.0f
        ), ScoreCurvePoint(96.022f, 100.0f), ScoreCurvePoint(96.062f, 100.0f), ScoreCurvePoint(
            96.102f,
            100.0f
        ), ScoreCurvePoint(96.142f, 100.0f), ScoreCurvePoint(96.182f, 100.0f), ScoreCurvePoint(
            96.222f,
            100.0f
        ), ScoreCurvePoint(96.262f, 100.0f), ScoreCurvePoint(96.302f, 100.0f), ScoreCurvePoint(
            96.342f,
            100.0f
        ), ScoreCurvePoint(96.382f, 100.0f), ScoreCurvePoint(96.422f, 100.0f), ScoreCurvePoint(
            96.462f,
            100.0f
        ), ScoreCurvePoint(96.502f, 100.0f), ScoreCurvePoint(96.542f, 100.0f), ScoreCurvePoint(
            96.582f,
            100.0f
        ), ScoreCurvePoint(96.622f, 100.0f), ScoreCurvePoint(96.662f, 100.0f), ScoreCurvePoint(
            96.702f,
            100.0f
        ), ScoreCurvePoint(96.742f, 100.0f), ScoreCurvePoint(96.782f, 100.0f), ScoreCurvePoint(
            96.822f,
            100.0f
        ), ScoreCurvePoint(96.862f, 100.0f), ScoreCurvePoint(96.902f, 100.0f), ScoreCurvePoint(
            96.942f,
            100.0f
        ), ScoreCurvePoint(96.982f, 100.0f), ScoreCurvePoint(97.022f, 100.0f), ScoreCurvePoint(
            97.062f,
            100.0f
        ), ScoreCurvePoint(97.101f, 100.0f), ScoreCurvePoint(97.121f, 100.0f), ScoreCurvePoint(
            97.141f,
            100.0f
        ), ScoreCurvePoint(97.161f, 100.0f), ScoreCurvePoint(97.181f, 100.0f), ScoreCurvePoint(
            97.201f,
            100.0f
        ), ScoreCurvePoint(97.221f, 100.0f), ScoreCurvePoint(97.241f, 100.0f), ScoreCurvePoint(
            97.261f,
            100.0f
        ), ScoreCurvePoint(97.281f, 100.0f), ScoreCurvePoint(97.302f, 100.0f), ScoreCurvePoint(
            97.342f,
            100.0f
        ), ScoreCurvePoint(97.382f, 100.0f), ScoreCurvePoint(97.422f, 100.0f), ScoreCurvePoint(
            97.462f,
            100.0f
        ), ScoreCurvePoint(97.501f, 100.0f), ScoreCurvePoint(97.521f, 100.0f), ScoreCurvePoint(
            97.541f,
            100.0f
        ), ScoreCurvePoint(97.561f, 100.0f), ScoreCurvePoint(97.581f, 100.0f), ScoreCurvePoint(
            100.0f,
            100.0f
        )
    )

    /**
     * Applies the same key value to both engines. Only while recording is the value kept in
     * audioKey and logged as a KEY event, so a replay sees the change at the moment it happened.
     */
    fun setKey(i: Int) {
        if (::_rexPlayerViewModel.isInitialized) {
            Log2.trace()
            _rexPlayerViewModel.audioKey = i
            _karaokePlayerEngine.setKey(i)
            if (_karaokeStatus == KaraokeStatus.RECORDING) {
                audioKey = i
                _karaokeEventManager.addEvent(EventType.KEY, i)
            }
        }
    }

    /**
     * Converts the step count into a speed factor of 1.0 + i × 0.05 for the player view model. For
     * example, i = 2 gives 1.10 and i = -4 gives 0.80. The engine receives the raw step count.
     * Only during recording is the step stored and logged as a TEMPO event.
     */
    fun setTempo(i: Int) {
        if (::_rexPlayerViewModel.isInitialized) {
            Log2.trace()
            _rexPlayerViewModel.playSpeed = 1.0 + i.toDouble() * 0.05
            _karaokePlayerEngine.setTempo(i)
            if (_karaokeStatus == KaraokeStatus.RECORDING) {
                tempo = i
                _karaokeEventManager.addEvent(EventType.TEMPO, i)
            }
        }
    }

    /**
     * Maps a level to reverb parameters with f = i / 100. For i = 60: damp 0.3, wet 0.6, dry 0.4,
     * room size 0.3. Wet and dry always add up to 1. The value is not clamped, so levels outside 0
     * to 100 push f outside 0 to 1.
     */
    /** The accompaniment's volume, 0 to 100. */
    fun setMusicVolume(volume: Int) {
        _karaokePlayerEngine.setAccompanimentVolume(volume / 100.0f)
    }

    fun setReverbLevel(i: Int) {
        _karaokePlayerEngine.run {
            // Reads the engine's current parameter object, changes four fields and hands it back
            // through setReverbParameters. Any other fields keep their current values.
            val reverbParams = reverbParameters
            val f: Float = i / 100.0f
            reverbParams.damp = 0.5f * f
            reverbParams.wet = (1.0f * f)
            reverbParams.dry = (1.0f - reverbParams.wet)
            reverbParams.roomSize = (0.5f * f)
            _karaokePlayerEngine.reverbParameters = reverbParams
        }
    }

    fun startKaraoke() {

        if (::_rexPlayerViewModel.isInitialized) {
            Log2.trace()
            // These three flags are set before the engine starts, so the UI switches to the
            // playing state even when start fails.
            isSongPreparing.value = (false)
            isPaused.value = (false)
            isPlaying.value = (true)
            // The ReX player (the lyrics and the grader's clock) runs along with the engine.
            _rexPlayerViewModel.paused = false
            // A failed start is reported only through karaokeResult. The position updater and
            // replay worker below still start.
            if (!_karaokePlayerEngine.start()) {
                Log2.trace()
                karaokeResult.value = KaraokeErrorType.DEVICE_ERROR
            }
            Log2.trace()
            // Queues the position updater on the main looper. cancelPositionUpdates removes it
            // again on pause or stop.
            mainHandler.value.post(positionUpdater)
            _karaokeEventManager.run {
                val track: ReplayTrack = this
                // The loaded flag is raised before the worker thread starts, so the worker sees it
                // set from its first run. cancelPositionUpdates clears the flag and interrupts the
                // same thread.
                track.loaded.set(true)
                track.ready = true
                val thread: Thread = Thread(ReplayClock(track))
                // The thread is kept on the track so cancelPositionUpdates can reach it and
                // interrupt it later.
                track.worker = thread
                thread.start()
            }
            if (_karaokeStatus == KaraokeStatus.RECORDING) {
                // the status is only read here and stays as it is
            }
        }
    }

    /** Playing on after a seek made while playing: the player view model and the engine start again. */
    fun resumePlayback() {
        if (::_rexPlayerViewModel.isInitialized) {
            _rexPlayerViewModel.paused = false
        }
        startKaraoke()
    }

    /**
     * keepRexRunning = true pauses only the karaoke engine and leaves the player view model
     * running. Either way, position updates and the replay worker are stopped.
     */
    fun pauseKaraoke(keepRexRunning: Boolean) {
        if (::_rexPlayerViewModel.isInitialized) {
            Log2.trace()
            isPaused.value = (true)
            isPlaying.value = (false)
            if (!keepRexRunning) {
                _rexPlayerViewModel.paused = true
            }
            // The engine is checked separately here, so pausing does not throw when the engine was
            // never assigned.
            if (::_karaokePlayerEngine.isInitialized) {
                _karaokePlayerEngine.pause()
            }
            cancelPositionUpdates()
        }
    }

    /**
     * Teardown runs in a fixed order. The engine is stopped and deleted first. The playback thread
     * is then interrupted and its run flag cleared before the join, so the thread can exit and the
     * join returns. The WAV file is closed only after that, so no writer is still using it. Last,
     * the player view model stops and position updates are cancelled.
     */
    fun stopKaraoke() {
        Log2.trace()
        if (::_karaokePlayerEngine.isInitialized) {
            _karaokePlayerEngine.stopPlayer()
            // After delete the engine object cannot be restarted by startKaraoke, so a new session
            // needs a fresh _karaokePlayerEngine.
            _karaokePlayerEngine.delete()
        }
        this.playbackThread?.interrupt()
        this.isRunning.set(false)
        // Blocks the calling thread until playback ends. It returns at once when no thread was set
        // or the thread has already finished.
        this.playbackThread?.join()
        wavWriter?.let { writer ->
            try {
                // The file handle and file reference are nulled after closing, so a second
                // stopKaraoke finds nothing to close. Close errors are logged and not rethrown.
                writer.raf?.close()
                writer.raf = null
                writer.file = null
            } catch (e: Exception) {
                StreamUtil.logException(e)
            }
        }
        if (::_rexPlayerViewModel.isInitialized) {
            _rexPlayerViewModel.stopPlayer()
        }
        // This call reaches _karaokeEventManager, so stopKaraoke still needs that lateinit field
        // assigned even though the engine checks above are guarded.
        cancelPositionUpdates()
    }

    /**
     * Requires a grader result to exist; the !! throws otherwise. As a side effect, it may rewrite
     * _karaokeEventManager.pitchHits to match the grader's phrases. A second call then finds the
     * list full and leaves it as is.
     */
    fun buildScoreResult(): ScoreResult {
        val result: GraderResult = _rexPlayerViewModel.graderResult!!
        val total: GraderTotalScore = result.total

        Log2.trace()


        val events = ArrayList<PitchHitInfo>()

        // The hits are copied into a new list first, so padding happens on the copy. The shared
        // list changes only when the final count matches.
        events.addAll(_karaokeEventManager.pitchHits)

        _rexPlayerViewModel.graderInfo?.let { graderInfo ->
            val hitCount = events.size
            // Padding adds entries from index hitCount up to targetCount. For example, with 5
            // grading phrases and 3 hits, where the third hit's phrase equals
            // gradingPhrases[2].text, two entries are appended.
            val targetCount = graderInfo.gradingPhrases.size


            // 判定数が足りていれば何もしない
            if (hitCount < targetCount) {
                // 最終フレーズの内容が一致していなければ調整しない
                if (hitCount != 0 && events[hitCount - 1].phrase != graderInfo.gradingPhrases[hitCount - 1].text) {
                    // nothing
                } else {
                    // Each filler entry has hit type NONE and takes the phrase text plus head and
                    // tail converted from seconds to rounded milliseconds. A head of 12.3456
                    // becomes 12346.
                    for (i in hitCount until targetCount) {
                        events.add(
                            PitchHitInfo(
                                0u,
                                PitchHitType.NONE,
                                graderInfo.gradingPhrases[i].text,
                                (graderInfo.gradingPhrases[i].head * 1_000).roundToInt().toUInt(),
                                (graderInfo.gradingPhrases[i].tail * 1_000).roundToInt().toUInt()
                            )
                        )
                    }

                    // 判定数が満たされているなら調整を適用する
                    if (events.size == targetCount) {
                        // Clears and refills in place rather than swapping the list, so every
                        // holder of the pitchHits reference sees the padded contents.
                        _karaokeEventManager.pitchHits.clear()
                        _karaokeEventManager.pitchHits.addAll(events)
                    }
                }
            }
        }

        // Each raw total is divided by 1000 and then scaled against its own maximum. The maxima
        // 40, 30, 15, 10 and 5 add up to 100, so a top result on every component gives a total of
        // 100. For example, a raw pitch of 20000 is 20 out of 40, which is 50 percent. The curve
        // turns 50 percent into about 55.0 percent, so the pitch score is 22.0.
        val pitchScore = this.scaleScore((total.pitch / 1000.0f), 40.0f)
        val stabilityScore = this.scaleScore((total.stability / 1000.0f), 30.0f)
        val intonationScore = this.scaleScore((total.intonation / 1000.0f), 15.0f)
        val longtoneScore = this.scaleScore((total.longtone / 1000.0f), 10.0f)
        val techniqueScore = this.scaleScore((total.technique / 1000.0f), 5.0f)
        // The total is the sum of the scaled parts, not a scaling of the summed raw values, so
        // each part goes through the curve on its own.
        val totalScore = pitchScore + stabilityScore + intonationScore + longtoneScore + techniqueScore
        // The raw grader totals and the scaled component scores are both stored in ScoreDetail.
        // The first two grader comments have one fixed label replaced by another. The reliability
        // flag is inverted into notRating, and keyRange[0] and keyRange[1] fill the voice-range
        // bounds that uploadScore reads back.
        val scoreResult = ScoreResult(
            _karaokeInfo.selSongNo,
            _karaokeInfo.songName,
            _karaokeInfo.artistName,
            _karaokeInfo.scoringType,
            ScoreDetail(
                if (total.comments.isNotEmpty()) total.comments[0].replace("音程強化モード", "音程ゴースト機能") else "",
                if (total.comments.size > 1) total.comments[1].replace("音程強化モード", "音程ゴースト機能") else "",
                total.songRatio.toFloat(),
                0,
                total.pitch,
                total.stability,
                total.intonation,
                total.longtone,
                total.technique,
                totalScore,
                pitchScore,
                stabilityScore,
                intonationScore,
                longtoneScore,
                techniqueScore,
                total.kobushiCount,
                total.shakuriCount,
                total.rhythmType,
                total.vibratoCount,
                when (total.vibratoType) {
                    // Maps each vibrato depth and speed pair, in declaration order, to a numbered
                    // grade. Because the when must be exhaustive over VibratoType, adding a
                    // constant there breaks compilation until it is mapped here.
                    VibratoType.NOT_DETECTED -> VibratoGrade.TYPE0
                    VibratoType.SHALLOW_SLOW -> VibratoGrade.TYPE1
                    VibratoType.SHALLOW_STANDARD -> VibratoGrade.TYPE2
                    VibratoType.SHALLOW_FAST -> VibratoGrade.TYPE3
                    VibratoType.STANDARD_SLOW -> VibratoGrade.TYPE4
                    VibratoType.STANDARD_STANDARD -> VibratoGrade.TYPE5
                    VibratoType.STANDARD_FAST -> VibratoGrade.TYPE6
                    VibratoType.DEEP_SLOW -> VibratoGrade.TYPE7
                    VibratoType.DEEP_STANDARD -> VibratoGrade.TYPE8
                    VibratoType.DEEP_FAST -> VibratoGrade.TYPE9
                },
                0.0f,
                0.0f,
                emptyList(),
                !total.reliability,
                total.keyRange[0],
                total.keyRange[1],
                _karaokeEventManager.pitchHits,
            ),
            (_karaokeInfo.karaokeMode == KaraokeEventType.BONUS_TIME),
        )

        // The returned detail holds the same pitchHits list object as the event manager, so later
        // changes to that list show up in this result too.
        Log2.trace()
        return scoreResult
    }

    // Maps a raw score through the score curve; keeps the raw score when the curve has no match.
    private fun scaleScore(score: Float, maxScore: Float): Float {
        Log2.trace()
        // Converts the score to a percentage of its maximum before the lookup. For example, 7.5
        // out of 15 gives 50. The lookup result is a percentage, which is multiplied back by
        // maxScore over 100.
        val searchCurve = this.searchCurve(0, scoreCurve.size - 1, 0, ((score * 100.0f) / maxScore))
        val score: Float = if (searchCurve >= 0.0f) {
            (searchCurve * maxScore) / 100.0f
        } else {
            // A result of -1 means no curve point covered the percentage, such as a value below 0
            // or above 100. The unscaled raw score is then returned.
            score
        }


        return score
    }

    // Binary search down to at most 10 points, then exact match or linear interpolation; -1 when not found.
    private fun searchCurve(low: Int, high: Int, depth: Int, score: Float): Float {
        // The recursion keeps the pivot in both halves. A value lying between the pivot and its
        // neighbour therefore still finds both points of its interval inside the smaller window.
        Log2.trace()
        var average = 0.0f

        // Once the window has ten points or fewer, it is scanned linearly. Each point is first
        // tested for an exact match, then as the upper end of an interval with the point before
        // it. The window's first point is only ever tested for an exact match.
        if (((high - low) + 1) <= 10) {
            var foundResult = false
            for (i in low..high) {
                val src: Float = scoreCurve[i].src
                val dst: Float = scoreCurve[i].dst

                if (src == score) {
                    Log2.trace()
                    average = dst
                    foundResult = true
                    break
                }

                if (i > low) {
                    val sourcePoint: ScoreCurvePoint = this.scoreCurve[i - 1]
                    if (sourcePoint.src < score && score < src) {
                        val prevDst: Float = sourcePoint.dst

                        // Linear interpolation between the two bracketing points. For 50, the
                        // bracket is src 48.909 to 50.072 with dst 53.7999 to 55.0792. The
                        // fraction is 1.091 / 1.163 ≈ 0.938, so the result is 53.7999 + 0.938 ×
                        // 1.2793 ≈ 55.0.
                        average =
                            (((score - sourcePoint.src) / (src - sourcePoint.src)) * (dst - prevDst)) + prevDst

                        Log2.trace()
                        foundResult = true
                        break
                    }
                }
            }

            if (!foundResult) {
                Log2.warn()
                // -1 is the not-found signal that scaleScore checks with >= 0. Every real curve
                // value is non-negative, so the signal cannot be mistaken for a result.
                average = -1.0f
            }
        } else {
            // The midpoint (high − low) / 2 + low rounds down. For low 0 and high 300 it gives
            // pivot 150, so each step roughly halves the window until it falls to ten points or
            // fewer.
            val average1 = ((high - low) / 2) + low
            val pivot: ScoreCurvePoint = scoreCurve[average1]

            // Exact equality on floats succeeds only when the percentage equals the stored src
            // exactly. Any other value continues down one of the two branches.
            if (pivot.src == score) {
                Log2.trace()
                average = pivot.dst
            } else if (pivot.src < score) {
                average = searchCurve(average1, high, depth + 1, score)
            } else if (pivot.src > score) {
                average = searchCurve(low, average1, depth + 1, score)
            }
        }

        return average
    }

    /**
     * Hands the song info, the song file path and the serialized event data to the repository for
     * saving. Results come back through a ResultCallback bound to this view model.
     */
    fun saveRecording(context: Context) {
        Log2.trace()
        // getEventJson is evaluated here at call time, so events added after this call are not
        // included in the saved data.
        _karaokeRepositoryWrapper.saveRecordingFiles(
            context,
            _karaokeInfo,
            _songFilePath,
            getEventJson(),
            null,
            SessionRecordingCallback(this)
        )
    }

    fun fetchSongInfo() {
        _karaokeRepositoryWrapper.run {
            // Runs the request in viewModelScope, so the coroutine is cancelled when this view
            // model is cleared.
            val viewModelScope = this@KaraokeScoreViewModel.viewModelScope

            this.requestRecordingCount(viewModelScope, _karaokeInfo, SessionRecordingCallback(this@KaraokeScoreViewModel))
        }
    }

    fun uploadScore(
        scope: CoroutineScope,
        contentService: ContentService?
    ) {
        // The play-history call is issued before scoring and runs even when the score below turns
        // out unreliable.
        PlayHistoryLauncher.launchAddSongsPlayHistory(scope, contentService, _karaokeInfo.selSongNo)
        // This is a full buildScoreResult, so it needs a grader result and may pad the shared
        // pitchHits list before anything is uploaded.
        val scoreInfo: ScoreDetail = buildScoreResult().scoreDetail

        // When the grader marked the result unreliable, no recording request is made. Only the
        // play history above is sent.
        if (!scoreInfo.notRating) {
            _karaokeRepositoryWrapper.run {
                // The voice-range bounds come from the grader's key range through ScoreDetail and
                // are passed on with the song number.
                val minPitch = scoreInfo.voiceRangeMin
                val maxPitch = scoreInfo.voiceRangeMax
                val songNo = _karaokeInfo.selSongNo

                Log2.trace()
                this.fetchRecording(
                    scope,
                    songNo,
                    minPitch,
                    maxPitch,
                    KeyedValue(1, songNo)
                )
            }
        }
    }

    private fun cancelPositionUpdates() {
        Log2.trace()
        // Removes any queued run of positionUpdater. A run already executing is not interrupted by
        // this call.
        mainHandler.value.removeCallbacks(positionUpdater)
        _karaokeEventManager.run {
            // The worker may be null if startKaraoke never ran. The loaded flag is cleared after
            // the interrupt, so the worker sees both signals.
            this.worker?.interrupt()
            this.loaded.set(false)
        }
    }

    fun getEventJson(): String {
        // During recording, each event list is serialized to a JSON string on its own. Those
        // strings are then wrapped in a KaraokeEvent, which is serialized again, so the stored
        // JSON holds nested JSON strings rather than nested objects.
        if (_karaokeStatus == KaraokeStatus.RECORDING) {
            _karaokeEventManager.run {
                return Gson().toJson(
                    KaraokeEvent(
                        Gson().toJson(this.technicEvents),
                        Gson().toJson(this.controlEvents),
                        Gson().toJson(this.judgementInfos),
                        Gson().toJson(this.levels),
                        Gson().toJson(this.guideOff),
                        Gson().toJson(this.pitchHits),
                        Gson().toJson(this.pitchSamples),
                        Gson().toJson(this.detectedEvents)
                    )
                )
            }
        }
        // Outside recording the stored replay JSON is returned unchanged, so saving a replay
        // writes back what was loaded.
        return _replayEventData
    }
}
