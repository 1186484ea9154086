/*
 * Merges the PCM streams of several ExoPlayer renderers into one wrapped AudioSink. Each renderer
 * writes to a Source from createSource(), which copies its PCM into a buffer indexed by absolute
 * frame and forwards the call to the mixer, directly for the first source and through a
 * SecondarySink for the rest. Every source must call configure, all with one sample rate and
 * encoding, before the wrapped sink is configured with the merged format. On the given Looper,
 * mix() intersects the sources' buffered frame ranges, merges them with the MixStrategy into
 * mixedData, feeds the sink and reschedules itself; separate locks guard mixer and source state
 * across threads.
 */
package jp.co.obvovan.rex.utility.exoplayer

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.AuxEffectInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.obvovan.rex.utility.EMPTY_BYTE_BUFFER
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.PcmBuffer
import jp.co.obvovan.rex.utility.PcmFormat
import jp.co.obvovan.rex.utility.debugString
import jp.co.obvovan.rex.utility.remainCapacity
import jp.co.obvovan.rex.utility.shift

/**
 * オーディオチャンネルをミキシングするクラスミキサー
 * @param sink ミックス済みPCMデータを出力するAudioSink
 * @param bufferSizeMs 内部的に保持するPCMデータの最大バッファーサイズ（ミリ秒)
 * @param strategy MixStrategy.Mix: 各ソースを同じチャンネルに重ねてミックスする。 MixStrategy.Combine: 各ソースのチャンネルを並べて結合する。
 */
class AudioChannelMixer(private val sink: AudioSink, val bufferSizeMs: Long = 100, looper: Looper, val strategy: MixStrategy = MixStrategy.Mix) : LegacyAudioSink {

    /**
     * PCMデータのマージ戦略を表す抽象クラス。
     */
    sealed class MixStrategy {
        /**
         * 全ソースのマージを実行する。
         * @param sources マージ対象のソース
         * @param frame マージ対象のフレームオフセット
         * @param mixedDataBuffer マージ後のPCMデータ出力バッファ
         * @param singleDataBuffer ソースごとのPCMデータを読み込む一時バッファ。
         */
        abstract fun mix(sources: List<Source>, frame: Long, mixedDataBuffer: PcmBuffer, singleDataBuffer: PcmBuffer)

        /**
         * マージ後のPCMフォーマットを取得する。
         * @param format マージされるPCMフォーマット。
         * @param inputChannelCount マージ対象のフォーマットを持つ PCMデータ入力のチャンネル数。
         */
        abstract fun mixedFormat(format: PcmFormat, inputChannelCount: Int): PcmFormat

        /**
         * Overlays all sources on one channel layout: for each source in turn, its frames for the
         * range are read into the scratch buffer and handed to mixTo on the shared output buffer.
         */
        object Mix : MixStrategy() {
            override fun mix(sources: List<Source>, frame: Long, mixedDataBuffer: PcmBuffer, singleDataBuffer: PcmBuffer) {
                sources.forEach {
                    it.readFrames(frame, mixedDataBuffer.frameCount, singleDataBuffer)
                    singleDataBuffer.mixTo(mixedDataBuffer)
                }
            }

            /**
             * The widest input decides the channel count, so a stereo source and a mono source
             * give 2 channels.
             */
            override fun mixedFormat(format: PcmFormat, inputChannelCount: Int): PcmFormat {
                return PcmFormat(format.sampleRate, Math.max(format.channelCount, inputChannelCount), format.encoding)
            }
        }

        /**
         * Places the sources' channels side by side in list order, which is the order
         * createSource() was called in.
         */
        object Combine : MixStrategy() {
            override fun mix(sources: List<Source>, frame: Long, mixedDataBuffer: PcmBuffer, singleDataBuffer: PcmBuffer) {
                // channelOffset is where the current source's first channel lands: with two stereo
                // sources the first fills channels 0 and 1, the offset becomes 2, and the second
                // fills 2 and 3.
                var channelOffset = 0
                sources.forEach {
                    it.readFrames(frame, mixedDataBuffer.frameCount, singleDataBuffer)
                    singleDataBuffer.combineTo(mixedDataBuffer, channelOffset)
                    channelOffset += singleDataBuffer.channelCount
                }
            }

            /**
             * Channel counts add up, so two stereo sources give a 4-channel output.
             */
            override fun mixedFormat(format: PcmFormat, inputChannelCount: Int): PcmFormat {
                return PcmFormat(format.sampleRate, format.channelCount + inputChannelCount, format.encoding)
            }
        }
    }

    /**
     * ミキサーへの入力となる AudioSink の実装。受け取ったPCMデータを内部バッファに保持する。
     * @param delegate 呼び出しを転送する AudioSink
     */
    class Source(private val delegate: AudioSink) : LegacyAudioSink {
        /**
         * Guards buffer, positions, format, ended flag and volume, written from the renderer
         * thread and read from the mixer's looper thread.
         */
        private val lockObj = Object()
        private var audioFormat = PcmFormat()
        /**
         * Bytes from position to limit are still unread; limit 0 marks the buffer as empty.
         */
        private var internalBuffer: ByteBuffer = EMPTY_BYTE_BUFFER
        /**
         * Absolute byte offset, in the stream's timeline, of index 0 of internalBuffer.
         */
        private var headBytePosition = 0L
        private var ended = false
        private val headFramePosition
            get() = audioFormat.bytesToFrames(headBytePosition + internalBuffer.position())
        /**
         * Last buffered frame, inclusive, hence the minus one: with headBytePosition 0 and limit
         * 8000 at 8 bytes per frame it is 999. An empty buffer that has not ended gives a tail one
         * before the head, an empty range. Once the stream ended and every byte was read it
         * becomes Long.MAX_VALUE, so this source no longer limits the mixer's range.
         */
        private val tailFramePosition
            get() = when {
                !ended || internalBuffer.hasRemaining() -> audioFormat.bytesToFrames(headBytePosition + internalBuffer.limit()) - 1L
                else -> Long.MAX_VALUE
            }

        /**
         * Starts true; play() and pause() use getAndSet so the delegate is only called on a real
         * change, and the mixer's play() checks this flag on every source.
         */
        var paused = AtomicBoolean(true)

        private var volume = 1f

        override fun setAudioAttributes(audioAttributes: AudioAttributes) {
            delegate.setAudioAttributes(audioAttributes)
        }

        override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
            delegate.setAuxEffectInfo(auxEffectInfo)
        }

        override fun setListener(listener: AudioSink.Listener) {
            delegate.setListener(listener)
        }

        /**
         * Any channel count is accepted, but only the encoding matching SUPPORTED_ENCODING.
         */
        override fun supportsOutput(channelCount: Int, encoding: Int): Boolean {
            debug("supportsOutput($channelCount, ${encodingToString(encoding)})")
            return encoding == SUPPORTED_ENCODING.audioFormatEncoding
        }

        /**
         * The delegate is configured first, so a format the mixer rejects throws before this
         * source's format is replaced.
         */
        @Throws(AudioSink.ConfigurationException::class)
        override fun configure(encoding: Int, channelCount: Int, sampleRate: Int, specifiedBufferSize: Int, channelMap: IntArray?, trimStartFrames: Int, trimEndFrames: Int) {
            val format = PcmFormat(sampleRate, channelCount, convertEncoding(encoding))
            debug("Source.configure($format, $specifiedBufferSize, $channelMap, $trimStartFrames, $trimEndFrames) $this")
            delegate.configure(encoding, channelCount, sampleRate, specifiedBufferSize, channelMap, trimStartFrames, trimEndFrames)
            synchronized(lockObj) {
                if (audioFormat != format) {
                    audioFormat = format
                }
            }
        }

        override fun disableTunneling() {
            delegate.disableTunneling()
        }

        override fun enableTunnelingV21(tunnelingAudioSessionId: Int) {
            delegate.enableTunnelingV21(tunnelingAudioSessionId)
        }

        /**
         * Clearing the buffer and the end flag makes the next handleBuffer re-anchor
         * headBytePosition from its timestamp.
         */
        override fun flush() {
            synchronized(lockObj) {
                debug("Source#flush() $this")
                internalBuffer.limit(0)
                headBytePosition = 0L
                ended = false
            }
            delegate.flush()
        }

        override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
            return delegate.getCurrentPositionUs(sourceEnded)
        }

        override fun getPlaybackParameters(): PlaybackParameters {
            return delegate.playbackParameters
        }

        val frameRange: LongArray
            get() {
                synchronized(lockObj) {
                    return longArrayOf(headFramePosition, tailFramePosition)
                }
            }

        /**
         * Copies the incoming bytes into internalBuffer, then passes the same buffer on. After a
         * full copy nothing remains in it, so the mixer reports it handled; if there was no room
         * the bytes remain, the mixer returns false and the renderer offers the buffer again
         * later.
         */
        override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long): Boolean {
            synchronized(lockObj) {
                // The first buffer after an empty state fixes the timeline: at 48 kHz stereo
                // float, 1,000,000 µs is 48000 frames, 384000 bytes.
                if (internalBuffer.limit() <= 0) {
                    headBytePosition = audioFormat.microsecondsToBytes(presentationTimeUs)
                    debug("Source#handleBuffer(${buffer.debugString}, ${presentationTimeUs}us) $this")
                }
                // Grows to twice the incoming capacity and keeps only unread bytes; the dropped
                // read bytes are first added to headBytePosition, so with position 800 the head
                // rises by 800 and absolute positions stay the same.
                if (internalBuffer.capacity() < buffer.capacity()) {
                    headBytePosition += internalBuffer.position()
                    val newBuf = ByteBuffer.allocate(buffer.capacity() * 2).order(ByteOrder.nativeOrder())
                    newBuf.put(internalBuffer).flip()
                    debug("resize old:${internalBuffer.debugString} -> new: ${newBuf.debugString}")
                    internalBuffer = newBuf
                }
                // The consumed position is folded into headBytePosition before shift(), so this
                // accounting relies on shift() dropping those read bytes from the front.
                if (internalBuffer.remainCapacity < buffer.remaining()) {
                    headBytePosition += internalBuffer.position()
                    internalBuffer.shift()

                }
                // Appends after the current limit: mark keeps the read position, the limit widens
                // by the incoming size, and reset() restores the read position after put(). If
                // room is still short, nothing is copied.
                if (internalBuffer.remainCapacity >= buffer.remaining()) {
                    val remain = internalBuffer.limit()
                    internalBuffer.mark().limit(remain + buffer.remaining()).position(remain)
                    internalBuffer.put(buffer).reset()
                }
            }
            return delegate.handleBuffer(buffer, presentationTimeUs)
        }

        /**
         * Drops buffered data and the timeline anchor, but keeps the ended flag and is not
         * forwarded to the delegate.
         */
        override fun handleDiscontinuity() {
            synchronized(lockObj) {
                internalBuffer.limit(0)
                headBytePosition = 0L
                debug("Source#handleDiscontinuity() $this")
            }
        }

        override fun hasPendingData(): Boolean {
            val hasRemaining = synchronized(lockObj) {
                internalBuffer.hasRemaining()
            }
            return hasRemaining || delegate.hasPendingData()
        }

        /**
         * True only after end of stream was signalled, every local byte was read and the delegate
         * also reports ended.
         */
        override fun isEnded(): Boolean {
            val drained = synchronized(lockObj) {
                ended && !internalBuffer.hasRemaining()
            }
            return drained && delegate.isEnded
        }

        override fun pause() {
            if (!paused.getAndSet(true)) {
                debug("Source#pause() $this")
                delegate.pause()
            }
        }

        override fun play() {
            if (paused.getAndSet(false)) {
                debug("Source#play() $this")
                delegate.play()
            }
        }

        /**
         * Once the buffer drains, the ended flag lets tailFramePosition become Long.MAX_VALUE;
         * forwarding makes the mixer schedule a mix.
         */
        override fun playToEndOfStream() {
            synchronized(lockObj) {
                if (!ended) {
                    debug("Source#playToEndOfStream() $this")
                }
                ended = true
            }
            delegate.playToEndOfStream()
        }

        /**
         * Fills data with up to frameCount frames starting at absolute frame frame, moving the
         * read position to that frame first. A frame outside the unread bytes yields zero frames
         * with this source's channel count.
         */
        fun readFrames(frame: Long, frameCount: Int, data: PcmBuffer) {
            synchronized(lockObj) {
                // With 8 bytes per frame and headBytePosition 0, frame 1000 lies at byte 8000.
                val offset = (audioFormat.framesToBytes(frame) - headBytePosition).toInt()
                if (offset >= internalBuffer.limit() || internalBuffer.position() > offset) {
                    data.reset(audioFormat.channelCount, 0)
                } else {
                    // Never more than is buffered: with limit 8800 and offset 8000 only 100 frames
                    // are taken even if 4800 were asked.
                    val frame = Math.min(frameCount, audioFormat.bytesToFrames(internalBuffer.limit() - offset).toInt())
                    data.reset(audioFormat.channelCount, frame)
                    internalBuffer.position(offset)
                    data.put(internalBuffer).apply { volume * it.toFloat() }
                }
            }
        }

        /**
         * Same local clearing as flush, then the delegate is reset.
         */
        override fun reset() {
            debug("Source#reset()")
            synchronized(lockObj) {
                internalBuffer.limit(0)
                headBytePosition = 0L
                ended = false
            }
            delegate.reset()
        }

        override fun setAudioSessionId(audioSessionId: Int) {
            delegate.setAudioSessionId(audioSessionId)
        }

        override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
            delegate.playbackParameters = playbackParameters
        }

        override fun setVolume(volume: Float) {
            synchronized(lockObj) {
                this.volume = volume
            }
        }

        override fun toString(): String {
            return "ExoAudioMixer#Source{,${internalBuffer.debugString},${audioFormat},paused=${paused.get()},ended=${ended}}"
        }

        /**
         * Intersects r with this source's range, raising r[0] to its head and lowering r[1] to its
         * tail; the mixer folds this over all sources.
         */
        fun updateFrameRange(r: LongArray) : LongArray{
            synchronized(lockObj) {
                r[0] = Math.max(r[0], headFramePosition)
                r[1] = Math.min(r[1], tailFramePosition)
            }
            return r
        }
    }

    /**
     * Used by every source after the first. Configuration, buffers, play, pause, end of stream,
     * listener and position reach the mixer; attributes, flush, reset, volume, session and
     * tunnelling go to a private NullAudioSink, so only the first source drives those on the real
     * output.
     */
    class SecondarySink(private val primarySink : AudioSink) : LegacyAudioSink{
        private val nullSink = NullAudioSink()

        override fun setAudioAttributes(audioAttributes: AudioAttributes) {
            nullSink.setAudioAttributes(audioAttributes)
        }

        override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
            nullSink.setAuxEffectInfo(auxEffectInfo)
        }

        override fun setListener(listener: AudioSink.Listener) {
            primarySink.setListener(listener)
        }

        override fun supportsOutput(channelCount: Int, encoding: Int): Boolean {
            return nullSink.supportsOutput(channelCount, encoding)
        }

        @Throws(AudioSink.ConfigurationException::class)
        override fun configure(encoding: Int, channelCount: Int, sampleRate: Int, specifiedBufferSize: Int, channelMap: IntArray?, trimStartFrames: Int, trimEndFrames: Int) {
            primarySink.configure(encoding, channelCount, sampleRate, specifiedBufferSize, channelMap, trimStartFrames, trimEndFrames)
        }

        override fun disableTunneling() {
            nullSink.disableTunneling()
        }

        override fun enableTunnelingV21(tunnelingAudioSessionId: Int) {
            nullSink.enableTunnelingV21(tunnelingAudioSessionId)
        }

        override fun flush() {
            nullSink.flush()
        }

        override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
            return primarySink.getCurrentPositionUs(sourceEnded)
        }

        override fun getPlaybackParameters(): PlaybackParameters {
            return primarySink.playbackParameters
        }

        override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
            nullSink.setPlaybackParameters(playbackParameters)
        }

        override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long): Boolean {
            return primarySink.handleBuffer(buffer, presentationTimeUs)
        }

        override fun handleDiscontinuity() {
            return nullSink.handleDiscontinuity()
        }

        override fun hasPendingData(): Boolean {
            return nullSink.hasPendingData()
        }

        override fun isEnded(): Boolean {
            return nullSink.isEnded()
        }

        override fun pause() {
            primarySink.pause()
        }

        override fun play() {
            primarySink.play()
        }

        override fun playToEndOfStream() {
            primarySink.playToEndOfStream()
        }

        override fun reset() {
            nullSink.reset()
        }

        override fun setAudioSessionId(audioSessionId: Int) {
            nullSink.setAudioSessionId(audioSessionId)
        }

        override fun setVolume(volume: Float) {
            nullSink.setVolume(volume)
        }
    }

    /**
     * Listeners set on the mixer are added here, and init installs this object as the wrapped
     * sink's listener.
     */
    private val listeners = SharedAudioSinkListener()

    /**
     * Message 0 serves both as the immediate mix request and as the periodic one.
     */
    private val handler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            mix()
        }
    }
    private val tmpMixedDataBuffer = PcmBuffer()
    private val tmpSingleDataBuffer = PcmBuffer()

    /**
     * Mixed bytes the sink has not yet accepted; limit 0 means nothing is waiting.
     */
    private var mixedData: ByteBuffer = EMPTY_BYTE_BUFFER
    /**
     * Frame of the first unsent byte: tail 9600 with 19200 bytes left at 8 bytes per frame gives
     * 9600 − 2400 = 7200.
     */
    private val headFramePosition
        get() = tailFramePosition - audioFormat.bytesToFrames(mixedData.remaining())
    /**
     * Absolute frame just past the last frame mixed so far.
     */
    private var tailFramePosition: Long = 0L
    private val lockObj = Object()
    private val sources = ArrayList<Source>()
    private var audioFormat = PcmFormat()
    /**
     * Configure calls counted in the current round; starting at Int.MAX_VALUE makes the first call
     * open a round.
     */
    private var configuredSourceCount = Int.MAX_VALUE
    private var specifiedBufferSize = 0

    init {
        sink.setListener(listeners)
    }

    /**
     * 新しいAudioSinkを作成しミックスを受け入れる。
     * @return AudioSink 新しいサウンドソース
     */
    fun createSource(): AudioSink {
        synchronized(lockObj) {
            // The first source reaches the mixer directly; later ones go through SecondarySink.
            val newSource = Source(if(sources.isEmpty()) this else SecondarySink(this))
            sources.add(newSource)
            return newSource
        }
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes) {
        return sink.setAudioAttributes(audioAttributes)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        sink.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setListener(listener: AudioSink.Listener) {
        listeners.addListener(listener)
    }

    override fun supportsOutput(channelCount: Int, encoding: Int): Boolean {
        return sink.supportsOutput(channelCount, encoding)
    }

    /**
     * Removing queued messages first collapses repeated requests, and the pending periodic one,
     * into one prompt mix.
     */
    private fun mixAsync() {
        handler.removeMessages(0)
        handler.sendEmptyMessage(0)
    }

    internal fun mix() {
        synchronized(lockObj) {
            // 有効範囲を求める。
            var headFramePosition: Long
            var tailFramePosition: Long
            headFramePosition = Long.MIN_VALUE
            tailFramePosition = Long.MAX_VALUE

            // Starting from the widest range, each source narrows it to the frames all sources
            // hold: heads 1000 and 1200 with tails 5799 and 4999 give 1200 to 4999.
            sources.fold(longArrayOf(headFramePosition, tailFramePosition)){ r, it -> it.updateFrameRange(r)}.apply {
                headFramePosition = get(0)
                tailFramePosition = get(1)
            }

            // 新しいフレームの開始位置が１つ前のフレーム位置と異なる場合はseek判定を行う
            if (this.tailFramePosition != headFramePosition) {
                // A start other than where the last mix ended is treated as a seek: the sink is
                // told, unsent data is dropped and mixing restarts at the new head.
                debug("Discontinuity : ${this.tailFramePosition} => $headFramePosition")
                sink.handleDiscontinuity()
                mixedData.limit(0)
                this.tailFramePosition = headFramePosition
            }
            // バッファ増加判定
            if (!mixedData.hasRemaining() && tailFramePosition != Long.MAX_VALUE) {
                // バッファの最大サイズと出力有効フレーム数から必要な最大フレーム数を計算
                val size = Math.min(tailFramePosition - headFramePosition + 1L, audioFormat.bytesToFrames(mixedData.capacity()))
                // 1200 to 4999 gives 3800 frames, which a 4800-frame buffer leaves uncapped; a
                // zero or negative size, when sources don't overlap yet, skips mixing.
                if (size > 0L) {
                    tmpMixedDataBuffer.reset(audioFormat.channelCount, size.toInt())
                    strategy.mix(sources, headFramePosition, tmpMixedDataBuffer, tmpSingleDataBuffer)
                    this.tailFramePosition += size
                    mixedData.clear()
                    tmpMixedDataBuffer.get(mixedData)
                    mixedData.flip()
                }
            }
            if (mixedData.hasRemaining()) {
                val timeUs = audioFormat.framesToMicroseconds(this.headFramePosition)
                // The sink may take only part of mixedData; on false the rest waits for the next
                // run, its timestamp advancing with it. After full acceptance with all sources
                // ended, end of stream is signalled.
                if (sink.handleBuffer(mixedData, timeUs)) {
                    mixedData.limit(0)
                    if (tailFramePosition == Long.MAX_VALUE) {
                        debug("End of Stream \n $this")
                        sink.playToEndOfStream()
                    }
                }
            }
            else if (tailFramePosition == Long.MAX_VALUE && !sink.isEnded) {
                // With all sources ended and nothing left, an empty buffer at the tail time
                // precedes end of stream, repeated each run until the sink reports ended.
                sink.handleBuffer(mixedData, audioFormat.framesToMicroseconds(this.tailFramePosition))
                sink.playToEndOfStream()
            }
            // Once started, mixing repeats every bufferSizeMs/2 ms, 50 ms by default, even without
            // new input.
            handler.sendEmptyMessageDelayed(0, bufferSizeMs/2)
        }
    }

    /**
     * Each source's configure reaches here once. A completed round lets the next call start a new
     * one with its format as the base; later calls must share sample rate and encoding, their
     * channels merged by the strategy and buffer sizes summed. When the count reaches the number
     * of sources, the wrapped sink is configured: two stereo 48 kHz sources give 4 channels with
     * Combine, 2 with Mix.
     */
    @Throws(AudioSink.ConfigurationException::class)
    override fun configure(encoding: Int, channelCount: Int, sampleRate: Int, specifiedBufferSize: Int, channelMap: IntArray?, trimStartFrames: Int, trimEndFrames: Int) {
        synchronized(lockObj) {
            if(configuredSourceCount >= sources.size){
                configuredSourceCount = 0
                this.specifiedBufferSize = specifiedBufferSize
                audioFormat = PcmFormat(sampleRate, channelCount, convertEncoding(encoding))
            }
            else if(audioFormat.sampleRate == sampleRate && audioFormat.encoding == convertEncoding(encoding)){
                this.specifiedBufferSize += specifiedBufferSize
                audioFormat = strategy.mixedFormat(audioFormat, channelCount)
            }
            else{
                // A differing sample rate or encoding throws without counting the call.
                throw UnsupportedOperationException("All sources must have the same sampling rate.")
            }

            if(++configuredSourceCount >= sources.size) {
                if (audioFormat.sampleRate == 0 || audioFormat.channelCount == 0) {
                    throw UnsupportedOperationException("invalid format $audioFormat.")
                }
                // 100 ms at 48 kHz with 4 float channels is 4800 frames of 16 bytes, 76800 bytes.
                val mixedDataByteSize = audioFormat.millisecondsToBytes(bufferSizeMs).toInt()
                debug("configure($audioFormat, ${this.specifiedBufferSize}, null, 0, 0) \n$this")
                sink.configure(audioFormat.audioFormatEncoding, audioFormat.channelCount, audioFormat.sampleRate, this.specifiedBufferSize, null, 0, 0)
                // The buffer only grows; a new one restarts tailFramePosition at 0, so unless the
                // sources' head is 0 the next mix takes the discontinuity path.
                if (mixedDataByteSize > this.mixedData.capacity()) {
                    tailFramePosition = 0
                    mixedData = ByteBuffer.allocate(mixedDataByteSize).order(ByteOrder.nativeOrder())
                    mixedData.limit(0)
                }
            }
        }
    }

    override fun disableTunneling() {
        sink.disableTunneling()
    }

    override fun enableTunnelingV21(tunnelingAudioSessionId: Int) {
        sink.enableTunnelingV21(tunnelingAudioSessionId)
    }

    override fun flush() {
        sink.flush()
    }

    override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
        return sink.getCurrentPositionUs(sourceEnded)
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return sink.playbackParameters
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        return sink.setPlaybackParameters(playbackParameters)
    }

    /**
     * The calling Source already copied the data; this requests a mix and reports whether every
     * byte was taken.
     */
    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long): Boolean {
        mixAsync()
        return !buffer.hasRemaining()
    }

    override fun handleDiscontinuity() {
        sink.handleDiscontinuity()
    }

    override fun hasPendingData(): Boolean {
        return sink.hasPendingData() || synchronized(lockObj) { mixedData.hasRemaining() }
    }

    override fun isEnded(): Boolean {
        return sink.isEnded
    }

    override fun pause() {
        sink.pause()
    }

    /**
     * Output starts only when no source is still paused, so it waits for every renderer.
     */
    override fun play() {
        if(sources.any { it.paused.get() }) {
            return
        }
        debug("play() $this")
        sink.play()
    }

    /**
     * Sources' end of stream arrives here; the next mix run sees their ended ranges.
     */
    override fun playToEndOfStream() {
        mixAsync()
    }

    override fun reset() {
        sink.reset()
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        sink.setAudioSessionId(audioSessionId)
    }

    override fun setVolume(volume: Float) {
        sink.setVolume(volume)
    }

    override fun toString(): String {
        return "{${audioFormat},pos=${tailFramePosition}F(${audioFormat.framesToSeconds(tailFramePosition)}sec,sinkPos=${sink.getCurrentPositionUs(false)}us),buf:${mixedData.debugString}(max${bufferSizeMs}ms)}\n  ${sources.joinToString("\n  ")}"
    }

    companion object {
        private val SUPPORTED_ENCODING = PcmFormat.Encoding.Pcm32f
        private fun debug(s: String) = Log.d("AudioChannelMixer", s)
    }
}
