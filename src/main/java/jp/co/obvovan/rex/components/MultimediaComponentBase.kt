/*
 * Plays one or more media streams as a player component whose position follows an external play
 * clock. onStart reads a JSON config and builds one SimpleExoPlayer per usable entry of "sources";
 * each entry may be a clipped URI or a nested concatenation. The players are wrapped in a
 * MultiStreamPlayer, and their audio goes through per-source filter sinks into a shared
 * AudioChannelMixer and RexAudioSink, each running on its own handler thread. Each onUpdate
 * compares clock time with player position and then plays normally, adjusts the rate, seeks, or
 * does trick play for speeds outside 0..8. onPatch and onGet read and write runtime settings, and
 * subclasses extend both through fromJson and toJson; onStart must run before any other override
 * because internalPlayer is lateinit.
 */
package jp.co.obvovan.rex.components

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import jp.co.obvovan.rex.audio.AudioFilterArraySink
import jp.co.obvovan.rex.audio.RexAudioSink
import jp.co.obvovan.rex.player.Component
import jp.co.obvovan.rex.player.PlayState
import jp.co.obvovan.rex.player.PlayTime
import jp.co.obvovan.rex.player.Properties
import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.PcmFormat
import jp.co.obvovan.rex.utility.UkJson
import jp.co.obvovan.rex.utility.clamp
import jp.co.obvovan.rex.utility.extension
import jp.co.obvovan.rex.utility.jsonObjectOf
import jp.co.obvovan.rex.utility.resolve
import jp.co.obvovan.rex.utility.exoplayer.AudioChannelMixer
import jp.co.obvovan.rex.utility.exoplayer.MultiStreamPlayer
import jp.co.obvovan.rex.utility.exoplayer.audioFormatEncoding
import jp.co.obvovan.rex.utility.exoplayer.LegacyAudioSinkListener
import jp.co.obvovan.rex.utility.exoplayer.with
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import kotlin.math.max

abstract class MultimediaComponentBase(
    private val context: Context,
    private val handler: Handler,
    private val baseURI: String,
    private val json: UkJson
) : Component() {

    companion object {

        /**
         * Rates the players can run at directly. A paused clock yields 0, which is inside this
         * range, while negative or faster rates take the trick-play path in onUpdate.
         */
        private val playableSpeedRange: ClosedFloatingPointRange<Float> = 0.0f..8.0f
        /**
         * Offsets between clock and player position, in milliseconds, that count as in sync.
         */
        private val allowableErrorRange = -30..30
        /**
         * Offsets in milliseconds small enough to close by changing the playback rate. Anything
         * outside both this and allowableErrorRange is closed by a seek instead.
         */
        private val adjustableErrorRangeBySpeed = -1000..3000

        private fun debug(message: String) {
            Log.d("MultimediaComponentBase", message)
        }

        private fun warn(message: String) {
            Log.w("MultimediaComponentBase", message)
        }

        private fun error(message: String) {
            Log.e("MultimediaComponentBase", message)
        }

        /**
         * Conversions between the clock's seconds, the player's milliseconds and clipping
         * microseconds. toLong truncates toward zero, so 1.2345 s becomes 1234 ms.
         */
        private fun millisToSeconds(millis: Long): Double = (millis / 1000.0)
        private fun secondsToMillis(millis: Double): Long = (millis * 1000.0).toLong()
        private fun secondsToMicros(seconds: Double): Long = (seconds * 1000.0 * 1000.0).toLong()
        private fun nanosToSeconds(nanos: Long): Double = (nanos / 1000000000.0)

        /**
         * Attached to every leaf media source, with events delivered on the component handler.
         * Only cancel, completion and error are logged, and a load error is logged with its first
         * stack frame only; the other callbacks do nothing.
         */
        class EventListener : MediaSourceEventListener {
            fun onMediaPeriodCreated(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?
            ) {
            }

            fun onMediaPeriodReleased(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?
            ) {
            }

            fun onReadingStarted(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?
            ) {
            }

            override fun onDownstreamFormatChanged(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                mediaLoadData: MediaLoadData
            ) {
            }

            override fun onUpstreamDiscarded(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId,
                mediaLoadData: MediaLoadData
            ) {
            }

            override fun onLoadStarted(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
            ) {
            }

            override fun onLoadCanceled(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
            ) {
                debug("MediaSourceEventListener#onLoadCanceled")
            }

            override fun onLoadCompleted(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
            ) {
                debug("MediaSourceEventListener#onLoadCompleted")
            }

            override fun onLoadError(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                debug("MediaSourceEventListener#onLoadError : ${error?.stackTrace?.firstOrNull()}")
            }

        }

        /**
         * Uses HLS only when extension returns exactly ".m3u8"; every other URI is loaded as a
         * progressive stream.
         */
        private fun buildMediaSource(
            factory: DataSource.Factory,
            uri: Uri
        ): MediaSource {
            return if (uri.extension == ".m3u8") {
                val hlsMediaSourceFactory = HlsMediaSource.Factory(factory)
                hlsMediaSourceFactory.createMediaSource(uri)
            } else {
                val progressiveMediaSourceFactory = ProgressiveMediaSource.Factory(factory)
                progressiveMediaSourceFactory.createMediaSource(uri)
            }
        }

        /**
         * An entry is usable if it has a non-blank "uri" or a "sources" array. Entries failing
         * this are skipped, both at the top level in onStart and inside nested lists.
         */
        private fun validateMediaSourceJson(json: UkJson): Boolean {
            val uri = json.get("uri").string
            return !uri.isNullOrBlank() || json.get("sources").array != null
        }

        /**
         * Recursively turns one source object into a media source. A "sources" key wins over "uri"
         * and becomes a concatenation of its usable children in order, each of which may itself be
         * nested. Otherwise "uri" is resolved against baseUri and clipped by the optional "start"
         * and "end" seconds, where the default end of -1 means no end.
         */
        private fun buildMediaSourceFromJson(
            baseUri : String,
            json: UkJson,
            factory: DataSource.Factory,
            eventHandler: Handler
        ): MediaSource {

            if (json.obj == null) {
                throw IllegalArgumentException("MultimediaComponent : source json must be JSON object.")
            }

            return if(json.contains("sources")) {
                val children = json.get("sources").arraySequence
                    ?: throw IllegalArgumentException("MultimediaComponent : \"sources\" json must be JSON array.")

                // A child list that is empty, or has no usable entries, still yields a
                // concatenation, just one with no children.
                ConcatenatingMediaSource(
                    *children
                        .filter { validateMediaSourceJson(it) }
                        .map {
                            buildMediaSourceFromJson(baseUri, it, factory, eventHandler)
                        }.toList().toTypedArray()
                )
            } else {

                debug(" Media Base URL \"$baseUri : ${json.get("uri").string}")
                val resolvedUri = Uri.parse(baseUri).resolve(json.get("uri").string ?: "")
                val start = json.get("start").real ?: 0.0
                val end = json.get("end").real ?: -1.0
                debug(" Media URL \"$resolvedUri : [$start, $end]")
                val source = buildMediaSource(factory, resolvedUri)
                // Only leaf sources get a listener; a concatenation relies on its children's
                // listeners.
                source.addEventListener(eventHandler, EventListener())

                clipMediaSource(source, start, end)
            }
        }

        /**
         * Clips by seconds converted to microseconds. Start 2 and end 5 give 2000000..5000000,
         * while start -1 and end 5 are treated as 0..5 s. Start 3 with the default end -1 fails
         * the first test and clips from 3 s to the end of the source. Start 0 with end -1 returns
         * the source unclipped.
         */
        private fun clipMediaSource(mediaSource : MediaSource, startSec : Double, endSec : Double) : MediaSource {
            return if (max(0.0, startSec) < endSec) {
                ClippingMediaSource(
                    mediaSource,
                    secondsToMicros(max(0.0, startSec)),
                    secondsToMicros(endSec)
                )
            } else if (startSec > 0.0) {
                ClippingMediaSource(mediaSource, secondsToMicros(startSec), C.TIME_END_OF_SOURCE)
            } else {
                return mediaSource
            }
        }

        /**
         * Overrides device audio capabilities from config. Each "encodings" name must match a
         * PcmFormat.Encoding constant, or valueOf throws IllegalArgumentException. A missing list
         * passes null, and a missing "maxChannelCount" passes 0.
         */
        fun AudioCapabilities.with(json: UkJson): AudioCapabilities {
            return this.with(
                (json.get("encodings").arraySequence?.mapNotNull { it.string }
                    ?.map { PcmFormat.Encoding.valueOf(it).audioFormatEncoding })
                    ?.toList()?.toIntArray(),
                    (json.get("maxChannelCount").integer?.toInt()) ?: 0
            )
        }

        /**
         * Lets config reshape a range. Each of "min", "max" and "step" falls back to the
         * receiver's own value, so {"min": -12} applied to -6..6 gives -12..6 step 1. A null
         * object returns the receiver unchanged, and a step of zero or less makes step throw
         * IllegalArgumentException.
         */
        fun IntProgression.fromJson(json: JSONObject?): IntProgression {
            return json?.let {
                (it.optInt("min", this.first)..it.optInt("max", this.last)) step it.optInt("step", this.step)
            } ?: this
        }

        /**
         * Only Ready and Ended map through. Every other state counts as Waiting, so the host keeps
         * waiting on this component.
         */
        fun toRexPlayState(state: MultiStreamPlayer.State) : PlayState {
            return when (state) {
                MultiStreamPlayer.State.Ready -> PlayState.Ready
                MultiStreamPlayer.State.Ended -> PlayState.Ended
                else -> PlayState.Waiting
            }
        }

    }

    /**
     * Per-renderer hook for saving and restoring runtime settings; implementations write their
     * keys into, and read them from, one shared object.
     */
    interface RendererApi {
        fun toJson(json: JSONObject)
        fun fromJson(json: JSONObject)
    }

    /**
     * Groups the renderer hooks of one configured source. toJson merges every hook's keys into one
     * object in list order, so a later hook writing the same key replaces an earlier one.
     */
    class SourceApi  {
        val renderApis = mutableListOf<RendererApi>()

        fun toJson(): JSONObject {
            return JSONObject().also { json ->
                renderApis.forEach {
                    it.toJson(json)
                }
            }
        }

        fun fromJson(json: JSONObject) {
            renderApis.forEach { it.fromJson(json) }
        }
    }

    /**
     * Renderer factory whose behaviour changes per source: applyNextSource must be called before
     * each player is built, so that its flags decide which renderers that build creates. Audio
     * renderers write into a source of the shared channel mixer through a filter sink rather than
     * the default sink.
     */
    class CustomRendererFactory(context: Context, private val audioChannelMixer : AudioChannelMixer) :
        DefaultRenderersFactory(context) {

        private var enabledVideo = true
        private var enabledAudio = true
        private var audioFilters : JSONArray? = null
        val sources = mutableListOf<SourceApi>()

        /**
         * Called for every entry of "sources", usable or not, so sources keeps one SourceApi per
         * config entry; that keeps it aligned by index with the array onPatch zips against. A
         * looping source gets no audio renderer, "audioOnly" drops video, "videoOnly" drops audio,
         * and the filters are kept for the next audio renderer.
         */
        fun applyNextSource(json: UkJson) {
            enabledVideo = !json.get("audioOnly").asBool
            enabledAudio = !json.get("videoOnly").asBool && !json.get("loop").asBool
            audioFilters = json.get("audioFilters").array
            sources.add(SourceApi())
        }

        public override fun buildAudioRenderers(
            context: Context,
            extensionRendererMode: Int,
            mediaCodecSelector: MediaCodecSelector,
            enableDecoderFallback: Boolean,
            defaultAudioSink: AudioSink,
            eventHandler: Handler,
            eventListener: AudioRendererEventListener,
            out: java.util.ArrayList<Renderer>
        ) {
            // Each audio renderer gets its own AudioFilterArraySink, seeded with the configured
            // filters as a JSON string and feeding a new mixer source. The hook added below lets
            // onGet and onPatch read and replace those filters later.
            if(enabledAudio) {
                val audioSink = AudioFilterArraySink(audioChannelMixer.createSource(), audioFilters?.toString())

                sources.last().renderApis.add(object : RendererApi {
                    override fun toJson(json: JSONObject) {
                        json.put("audioFilters", JSONArray(audioSink.toJson()))
                    }

                    override fun fromJson(json: JSONObject) {
                        // A patch without "audioFilters" leaves the sink's filters unchanged.
                        json.optJSONArray("audioFilters")?.apply {
                            audioSink.fromJson(toString())
                        }
                    }
                })

                out.add(
                    MediaCodecAudioRenderer(
                        /* context= */ context,
                        mediaCodecSelector,
                        /* enableDecoderFallback= */ enableDecoderFallback,
                        /* eventHandler= */ eventHandler,
                        /* eventListener= */ eventListener,
                        /* audioSink= */ audioSink
                    )
                )
            }
        }

        public override fun buildVideoRenderers(
            context: Context,
            extensionRendererMode: Int,
            mediaCodecSelector: MediaCodecSelector,
            enableDecoderFallback: Boolean,
            eventHandler: Handler,
            eventListener: VideoRendererEventListener,
            allowedVideoJoiningTimeMs: Long,
            out: ArrayList<Renderer>
        ) {
            // Follows the default factory's layout: the MediaCodec renderer first, then the
            // optional VP9 and AV1 extension renderers, loaded by reflection.
            if(enabledVideo) {
                out.add(
                    MediaCodecVideoRenderer(
                        /* context= */ context,
                        mediaCodecSelector,
                        /* allowedJoiningTimeMs= */ allowedVideoJoiningTimeMs,
                        /* enableDecoderFallback= */ enableDecoderFallback,
                        /* eventHandler= */ eventHandler,
                        /* eventListener= */ eventListener,
                        /* maxDroppedFramesToNotify= */ MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
                    )
                )

                if (extensionRendererMode != EXTENSION_RENDERER_MODE_OFF) {
                    // With PREFER the extensions are inserted just before the MediaCodec renderer;
                    // otherwise they are appended after it. The index advances after each
                    // insertion, so VP9 stays ahead of AV1.
                    var extensionRendererIndex = out.size
                    if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
                        extensionRendererIndex--
                    }

                    // Loads the extensions modules.
                    try {
                        val vp9ClassName = "com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer"
                        val vp9Parametrics = Class.forName(vp9ClassName)
                        val vp9Ctor = vp9Parametrics.getConstructor(
                            java.lang.Long.TYPE,
                            Handler::class.java,
                            VideoRendererEventListener::class.java,
                            Integer.TYPE
                        )
                        val vp9Renderer = vp9Ctor.newInstance(
                            allowedVideoJoiningTimeMs,
                            eventHandler,
                            eventListener,
                            50
                        ) as Renderer
                        out.add(extensionRendererIndex++, vp9Renderer)
                    } catch (e: ClassNotFoundException) {
                        // Expected if the app was built without the extension.
                    } catch (e: Exception) {
                        // The extension is present, but instantiation failed.
                        throw RuntimeException("Error instantiating VP9 extension", e)
                    }

                    try {
                        val av1ClassName = "com.google.android.exoplayer2.ext.av1.Libgav1VideoRenderer"
                        val av1Parametrics = Class.forName(av1ClassName)
                        val av1Ctor = av1Parametrics.getConstructor(
                            java.lang.Long.TYPE,
                            Handler::class.java,
                            VideoRendererEventListener::class.java,
                            Integer.TYPE
                        )
                        val av1Renderer = av1Ctor.newInstance(
                            allowedVideoJoiningTimeMs,
                            eventHandler,
                            eventListener,
                            50
                        ) as Renderer
                        out.add(extensionRendererIndex++, av1Renderer)
                    } catch (e: ClassNotFoundException) {
                        // Expected if the app was built without the extension.
                    } catch (e: Exception) {
                        // The extension is present, but instantiation failed.
                        throw RuntimeException("Error instantiating AV1 extension", e)
                    }
                }

            }
        }
    }

    /**
     * Set when onAllPlayersReady is first called, so that callback fires only once.
     */
    private var initialized: Boolean = false
    /**
     * True while the player position is being pulled back to the clock. While it is set, the sync
     * branches of onUpdate drive the volume, and feedbackPlayTime does not report the player
     * position.
     */
    private var nowAdjusting : Boolean = false
    /**
     * Both threads start on construction and are stopped in onDestroy; the audio sink and the
     * channel mixer run on their loopers.
     */
    private val audioSinkThread = HandlerThread("rexAudioSink").apply { start() }
    private val channelMixThread = HandlerThread("rexChannelMix").apply { start() }
    /**
     * Final output sink, built from device capabilities overridden by config, plus the
     * "audioMixer" settings object, or an empty object when that is missing.
     */
    private val audioMixer = AudioCapabilities.getCapabilities(context).with(json).let { RexAudioSink(it, json.get("audioMixer").obj ?: JSONObject(), audioSinkThread.looper) }
    /**
     * Mixes the per-source sinks into audioMixer. "bufferTime" is given in seconds, so the default
     * 0.05 becomes 50 ms. Its listener only logs sink events.
     */
    private val audioChannelMixer : AudioChannelMixer = AudioChannelMixer(
        audioMixer,
        secondsToMillis(json.get("bufferTime").real ?: 0.05),
        channelMixThread.looper).apply {
        setListener(object : LegacyAudioSinkListener {

            override fun onAudioSessionId(audioSessionId: Int) {
                warn("onAudioSessionId($audioSessionId)")
            }

            override fun onUnderrun(
                bufferSize: Int,
                bufferSizeMs: Long,
                elapsedSinceLastFeedMs: Long
            ) {
                warn("onUnderrun($bufferSize, $bufferSizeMs, $elapsedSinceLastFeedMs)")
            }

            override fun onPositionDiscontinuity() {
                warn("onPositionDiscontinuity()")
            }
        })
    }

    private lateinit var internalPlayer: MultiStreamPlayer
    /**
     * Taken from the factory at the end of onStart and empty until then, so onGet or onPatch
     * called earlier see no sources.
     */
    private var sources = emptyList<SourceApi>()

    /**
     * Allowed values for "key": -6..6 step 1 unless "keyRange" overrides it. Every key set at
     * start or by a patch is clamped to this range.
     */
    private val keyRange = ((-6..6) step 1).fromJson(json.get("keyRange").obj)

    /**
     * Written by the player's error callback and rethrown from the next onUpdate, on the host's
     * side.
     */
    private var playerException: Throwable? = null
    fun getHandler(): Handler { return handler }

    /**
     * Called once, from the first onUpdate in which every player reports that it is initialized.
     */
    abstract fun onAllPlayersReady(mainPlayer: MultiStreamPlayer)
    /**
     * Runs the callback later on internalPlayer's event handler, not inline. It needs onStart to
     * have run first.
     */
    fun accessPlayers(callback : (MultiStreamPlayer) -> Unit) {
        internalPlayer.eventHandler.post {
            callback(internalPlayer)
        }
    }

    override fun onStart(rexPlayer: RexPlayerApi, props: Properties) {

        debug("onStart($props)")

        // A single factory serves every player, so it can collect one SourceApi per source in
        // order.
        val factory = CustomRendererFactory(context, audioChannelMixer)
        val applicationName = json.get("userAgent").string ?: "rex-multimedia"
        // Falls back to "?" when the package info is not available.
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // With no "userAgent" configured, the name defaults to "rex-multimedia"; the Android
        // release is appended after the app version.
        val dataSourceFactory = DefaultDataSourceFactory(
            context, "$applicationName/$versionName (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.11.7"
        )
        val audioSources = json.get("sources").arraySequence ?: throw IllegalArgumentException("MultimediaComponent : \"sources\" json must be JSON array.")

        // Usable entries get a player on the handler's looper, set to repeat all when "loop" is
        // true, and are prepared at once. applyNextSource runs before validation so the factory
        // stays aligned with the config, even for skipped entries.
        val players = audioSources.map { sourceJson ->
            factory.applyNextSource(sourceJson)
            if (validateMediaSourceJson(sourceJson)) {
                SimpleExoPlayer.Builder(context, factory).setLooper(handler.looper).build().apply {
                    repeatMode = when (sourceJson.get("loop").asBool) {
                        true -> Player.REPEAT_MODE_ALL
                        else -> Player.REPEAT_MODE_OFF
                    }
                    prepare(buildMediaSourceFromJson(baseURI, sourceJson, dataSourceFactory, handler))
                }
            } else {
                null
            }
        }.filterNotNull().toList()
        // Throws when no entry was usable, which fails the start.
        require(players.isNotEmpty()) { "MultimediaComponent : \"sources\" has no valid source." }

        // Playback starts paused, and onUpdate decides when to play. An out-of-range "key" is
        // clamped, and a missing "pitch" means 1.0.
        internalPlayer = MultiStreamPlayer(players, { playerException = it }).apply {
            playWhenReady = false
            soundKey = keyRange.clamp(json.get("key").integer?.toInt() ?: 0)
            pitchShift = json.get("pitch").number?.toFloat() ?: 1.0f
        }
        // Gives subclasses the whole start config after the player exists, so they can already use
        // it.
        fromJson(json)
        sources = factory.sources
        audioMixer.rexPlayer = rexPlayer
        // Starting at any clock time other than zero begins in adjusting mode, so the first
        // updates bring the player to the clock before sound is enabled.
        nowAdjusting = !(props.playTime.time == 0.0)
    }


    /**
     * Runs on each host update to keep the players in line with the host clock and to report
     * readiness. It returns Waiting until every player is initialized, and again while a sync seek
     * is running.
     */
    override fun onUpdate(rexPlayer: RexPlayerApi, props: Properties): PlayState {

        // Check Error
        playerException?.let {
            // Cleared before throwing, so one failure is raised only once.
            playerException = null
            throw it
        }

        if (!internalPlayer.isInitializedAll) {
            return PlayState.Waiting
        }

        if (!initialized) {
            initialized = true
            onAllPlayersReady(internalPlayer)
        }

        // A clock jump restarts adjustment, and only the in-sync branch below ends it.
        nowAdjusting = nowAdjusting or props.isDiscontinuous

        // All values are milliseconds. offset is how far the clock is ahead of the player, so it
        // is positive when the player lags: now 10000 and internal 9500 give 500.
        val now = secondsToMillis(props.playTime.timeAt(System.nanoTime()))
        var timeScale = if (props.playTime.paused) 0.0f else props.playTime.timeScale.toFloat()
        val internal = internalPlayer.positionMs
        val offset = now - internal
        var state = toRexPlayState(internalPlayer.playbackState)

        // Outside 0..8 the player is paused and stepped. When the rate's sign matches the offset's
        // direction, it seeks ahead of the clock by rate × 1000 ms, so x10 at now 5000 seeks to
        // 15000 and x-4 seeks to 1000. Ready is reported either way, so the clock is not held
        // back.
        if ((timeScale in playableSpeedRange).not()) {
            // Trick Play
            if ((state != PlayState.Waiting) && ((timeScale > 0.0) == (offset > 0))) {
                debug("Trick play: x($timeScale) : internal:$internal  now:$now)")
                internalPlayer.playWhenReady = false // But do not be changed PlayState.
                internalPlayer.seekTo(now + secondsToMillis(timeScale.toDouble()))
                nowAdjusting = true
            }
            state = PlayState.Ready
        } else {
            // Play
            if (state == PlayState.Waiting) {
                // While buffering or seeking nothing changes, so the player keeps its previous
                // play flag and rate.
                return state
            } else if (!nowAdjusting) {
                // In sync, the only work is following the host's opacity as volume.
                internalPlayer.volume = props.opacity.toFloat()
            } else if ((offset in allowableErrorRange).not() &&
                       (offset in adjustableErrorRangeBySpeed).not()) {
                // Start Seek.
                debug(" Adjustment Seek $internal to $now")
                // Too far to close by speed, for example offset 5000 or -2000, so the player jumps
                // straight to the clock time and the component waits for the seek.
                internalPlayer.seekTo(now)
                return PlayState.Waiting
            } else if ((offset in allowableErrorRange).not()) {
                // Adjustment Speed.
                timeScale = (if(offset > 0) (timeScale + (offset / 500.0f)) else 0.0f)
                internalPlayer.volume = 0.0f
                debug(" Adjustment Speed $internal to $now  x" + timeScale.toString())
            } else {
                // End Seek.
                nowAdjusting = false
                internalPlayer.volume = props.opacity.toFloat()
                debug(" Adjustment ended. pos=$now, internal=$internal\n " + internalPlayer.toString())
            }
            // Plays only when the host is Ready and the rate is positive. A zero rate pauses the
            // player and keeps its stored rate at 1.0.
            internalPlayer.playWhenReady = props.playState == PlayState.Ready && timeScale > 0.0f
            internalPlayer.playbackRate = if (timeScale > 0.0f) { timeScale } else { 1.0f }
        }

        return (state)
    }

    /**
     * Clock changes are accepted only once the players report a non-empty seekable range.
     */
    override fun canUpdatePlayTime(currentTime: PlayTime, nextTime: PlayTime): Boolean {
        return internalPlayer.seekableRange.isEmpty().not()
    }

    /**
     * While not adjusting and the player is ready and playing, the player's own position and rate
     * become the reported play time, stamped with the current nano time. Otherwise the base class
     * decides.
     */
    override fun feedbackPlayTime(actualTimeNs: Long): PlayTime {
        return if (nowAdjusting.not() && internalPlayer.isReady && internalPlayer.playWhenReady) {
            PlayTime(millisToSeconds(internalPlayer.positionMs), internalPlayer.playbackRate.toDouble(), internalPlayer.playWhenReady.not(), System.nanoTime())
        } else {
            super.feedbackPlayTime(actualTimeNs)
        }
    }

    override fun onEnable(rexPlayer: RexPlayerApi) {
        debug("onEnable()")
    }

    /**
     * Pausing and flagging adjustment makes the updates after re-enabling resync to the clock
     * before volume is restored.
     */
    override fun onDisable(rexPlayer: RexPlayerApi) {
        debug("onDisable()")
        nowAdjusting = true
        internalPlayer.playWhenReady = false
    }

    /**
     * Releases the players first, then detaches the sink from the host, then lets both threads
     * finish their queued work and quit.
     */
    override fun onDestroy(rexPlayer: RexPlayerApi) {
        debug("onDestroy()")
        internalPlayer.release()
        audioMixer.rexPlayer = null
        channelMixThread.quitSafely()
        audioSinkThread.quitSafely()
    }

    /**
     * Converts the seekable range to seconds; an empty range is reported as 0 to unbounded.
     */
    override fun playableRange(): DoubleArray {
        return internalPlayer.seekableRange.let {
            when {
                it.isEmpty() -> doubleArrayOf(0.0, Double.POSITIVE_INFINITY)
                else -> doubleArrayOf(millisToSeconds(it.first), millisToSeconds(it.last))
            }
        }


    }

    /**
     * Applies a partial JSON update in which every key is optional. Per-source objects are matched
     * by position with the sources from onStart, and extra entries on either side are ignored. A
     * JSONException is logged, not thrown, and keys applied before it stay applied.
     */
    final override fun onPatch(jsonString: String) {
        debug("fromJson onPatch($jsonString)")
        try {
            val json = UkJson.parse(jsonString)

            json.get("sources").arraySequence?.zip(sources.asSequence())?.forEach {
                it.first.obj?.let { json -> it.second.fromJson(json) }
            }

            json.get("key").integer?.toInt()?.let { internalPlayer.soundKey = keyRange.clamp(it) }
            json.get("pitch").number?.let { internalPlayer.pitchShift = it.toFloat() }
            json.get("audioMixer").obj?.let { audioMixer.fromJson(it) }

            fromJson(json)
        } catch (e: JSONException) {
            error("MultimediaComponent#onPatch : " + e.message)
        }
    }

    /**
     * Returns the current runtime settings in the shape onPatch accepts: per-source renderer
     * state, key, pitch and mixer settings. Subclasses add fields through toJson.
     */
    @Throws(JSONException::class)
    final override fun onGet(): String {
        return UkJson(jsonObjectOf {
            "sources" to JSONArray(sources.map {
                it.toJson()
            })
            "key" to internalPlayer.soundKey
            "pitch" to internalPlayer.pitchShift
            "audioMixer" to audioMixer.toJson()
        }).also { toJson(it) }.toString()
    }

    /**
     * Subclass hooks: fromJson receives both the start config and every patch, and toJson may add
     * fields to the object onGet returns.
     */
    open fun fromJson(json: UkJson) {}
    @Throws(JSONException::class)
    open fun toJson(json: UkJson) {
    }

    /**
     * Describes the component by its player, so it requires onStart to have run.
     */
    override fun toString(): String {
        return internalPlayer.toString()
    }
}
