/*
 * Wraps one AudioSink that several sessions share and serialises every call to it through a single
 * lock. Before feeding data, handleBuffer records pending data, position and playback parameters,
 * then raises the handling flag. Any query that arrives during that call is answered from those
 * snapshots, not by waiting on the lock or reentering the sink. configure and reset set a reset
 * mark and a buffer accepted by handleBuffer clears it, so repeated reset calls from different
 * sessions reset the wrapped sink only once between accepted buffers.
 */
package jp.co.obvovan.rex.utility.exoplayer

import com.google.android.exoplayer2.PlaybackParameters

import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.AuxEffectInfo

import java.nio.ByteBuffer

/**
 * セッション間で AudioSink を共有する場合、共有元の AudioSink に直接処理を依頼した場合、どのセッションからのアクセスなのか区別できなくなる
 * そこで、更にこのクラスを噛ませることで、セッション内からのアクセスとセッション外からのアクセスを区別して処理する
 */
class SharedAudioSink(
    private val sink: AudioSink
) : LegacyAudioSink {

    /** AudioSink を操作する際にロックするオブジェクト */
    private val lock = Any()

    // セッション内からのアクセス時のみ処理する為、@Volatile が付与されている変数は、セッション内からのアクセス時に利用され、それ以外ではロック オブジェクトを使って処理される

    /** セッション内からのアクセスかどうか */
    @Volatile
    private var handling = false

    /** バッファリング中のデータが存在するかどうか */
    @Volatile
    private var pendingData = false

    /** 再生位置(us) */
    @Volatile
    private var positionUs = 0L

    /** 再生パラメータ */
    @Volatile
    private var _playbackParameters: PlaybackParameters = PlaybackParameters.DEFAULT

    /** reset されたかどうか */
    @Volatile
    private var hadReset = false

    //region AudioSink

    override fun enableTunnelingV21(audioSessionId: Int) = synchronized(lock) {
        sink.enableTunnelingV21(audioSessionId)
    }

    override fun disableTunneling() = synchronized(lock) {
        sink.disableTunneling()
    }

    override fun setVolume(volume: Float) = synchronized(lock) {
        sink.setVolume(volume)
    }

    /**
     * While handleBuffer runs, this returns the value captured just before the wrapped call,
     * without locking. Otherwise it reads the live value under the lock.
     */
    override fun getPlaybackParameters(): PlaybackParameters = if (handling) {
        _playbackParameters
    } else {
        synchronized(lock) {
            sink.getPlaybackParameters()
        }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) = synchronized(lock) {
        sink.setPlaybackParameters(playbackParameters)
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes) = synchronized(lock) {
        sink.setAudioAttributes(audioAttributes)
    }

    override fun setAudioSessionId(audioSessionId: Int) = synchronized(lock) {
        sink.setAudioSessionId(audioSessionId)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) = synchronized(lock) {
        sink.setAuxEffectInfo(auxEffectInfo)
    }

    @Throws(AudioSink.ConfigurationException::class)
    override fun configure(
        inputEncoding: Int,
        channelCount: Int,
        sampleRate: Int,
        specifiedBufferSize: Int,
        outputChannels: IntArray?,
        trimStartFrames: Int,
        trimEndFrames: Int
    ) = synchronized(lock) {
        // Setting the mark here means a reset that follows configure, with no buffer accepted in
        // between, is skipped.
        hadReset = true
        sink.configure(
            inputEncoding,
            channelCount,
            sampleRate,
            specifiedBufferSize,
            outputChannels,
            trimStartFrames,
            trimEndFrames
        )
    }

    override fun handleBuffer(
        buffer: ByteBuffer, presentationTimeUs: Long
    ): Boolean {
        return synchronized(lock) {
            try { // TODO ロックは different thread の場合にのみ必要になるのかな、、？
                // The snapshots are taken before handling is raised, so queries answered from them
                // see the sink's state as it was at the start of this call.
                pendingData = sink.hasPendingData()
                positionUs = sink.getCurrentPositionUs(false)
                _playbackParameters = sink.getPlaybackParameters()
                handling = true
                // Only a buffer the sink accepts clears hadReset. A refused buffer leaves the mark
                // unchanged, so a following reset behaves as it would have before this call.
                sink.handleBuffer(buffer, presentationTimeUs).also {
                    if (it) hadReset = false
                }
            } finally {
                // Clearing handling in finally holds even when the wrapped sink throws. Without
                // it, later queries would keep returning stale snapshots.
                handling = false
            }
        }
    }

    override fun playToEndOfStream() = synchronized(lock) {
        sink.playToEndOfStream()
    }

    override fun isEnded() = synchronized(lock) {
        sink.isEnded()
    }

    override fun hasPendingData() = if (handling) {
        pendingData
    } else {
        synchronized(lock) {
            sink.hasPendingData()
        }
    }

    /**
     * The snapshot was taken with sourceEnded false, so it is used only for that case. A query
     * with sourceEnded true always goes to the sink under the lock.
     */
    override fun getCurrentPositionUs(sourceEnded: Boolean) = if (!sourceEnded && handling) {
        positionUs
    } else {
        synchronized(lock) {
            sink.getCurrentPositionUs(sourceEnded)
        }
    }

    override fun supportsOutput(channelCount: Int, encoding: Int) = synchronized(lock) {
        sink.supportsOutput(channelCount, encoding)
    }

    override fun play() = synchronized(lock) {
        sink.play()
    }

    override fun handleDiscontinuity() = synchronized(lock) {
        sink.handleDiscontinuity()
    }

    override fun pause() = synchronized(lock) {
        sink.pause()
    }

    override fun flush() = synchronized(lock) {
        sink.flush()
    }

    override fun setListener(listener: AudioSink.Listener) = synchronized(lock) {
        sink.setListener(listener)
    }

    override fun reset() = synchronized(lock) {
        // Example: if two sessions call reset back to back, the wrapped sink is reset once. The
        // second call sees hadReset true and does nothing until handleBuffer accepts a buffer.
        if (!hadReset) {
            hadReset = true
            sink.reset()
        }
    }

    //endregion

}
