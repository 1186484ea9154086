/*
 * Passes each event from one shared AudioSink to every registered session listener, in the order
 * they were added. The list is guarded by its own monitor, so addListener waits for any
 * notification in progress. There is no removal, so a listener stays registered for this object's
 * lifetime.
 */
package jp.co.obvovan.rex.utility.exoplayer

import com.google.android.exoplayer2.audio.AudioSink

/**
 * 一つの AudioSink を複数のセッションで共有する場合に、
 * 登録された全てのリスナに通知する役割を担うクラス
 */
class SharedAudioSinkListener : LegacyAudioSinkListener {

    private val listeners = arrayListOf<AudioSink.Listener>()

    fun addListener(listener: AudioSink.Listener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    //region AudioSink.Listener

    override fun onPositionDiscontinuity() {
        synchronized(listeners) {
            // Listeners run while the monitor is held, so a slow listener delays every listener
            // after it and any addListener from another thread.
            listeners.forEach {
                it.onPositionDiscontinuity()
            }
        }
    }

    override fun onUnderrun(
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        synchronized(listeners) {
            listeners.forEach {
                it.onUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
            }
        }
    }

    override fun onAudioSessionId(audioSessionId: Int) {
        synchronized(listeners) {
            listeners.forEach {
                it.onAudioSessionId(audioSessionId)
            }
        }
    }
    //endregion
}
