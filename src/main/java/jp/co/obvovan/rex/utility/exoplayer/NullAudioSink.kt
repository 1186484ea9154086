/*
 * Implements ExoPlayer's AudioSink so that every call is accepted and no audio is produced.
 * Setters, configuration and transport calls do nothing. handleBuffer reports each buffer as taken
 * without reading it. The sink always reports itself ended with no pending data at position zero,
 * and supportsOutput accepts any channel count and encoding, so a renderer given this sink never
 * rejects a format.
 */
package jp.co.obvovan.rex.utility.exoplayer

import com.google.android.exoplayer2.PlaybackParameters

import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.AuxEffectInfo

import java.nio.ByteBuffer

class NullAudioSink : LegacyAudioSink {
  override fun setAudioAttributes(audioAttributes: AudioAttributes) {
  }

  override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
  }

  override fun setListener(listener: AudioSink.Listener) {
  }

  override fun configure(
    encoding: Int,
    channelCount: Int,
    sampleRate: Int,
    specifiedBufferSize: Int,
    outputChannels: IntArray?,
    trimStartFrames: Int,
    trimEndFrames: Int
  ) {
  }

  override fun disableTunneling() {
  }

  override fun enableTunnelingV21(audioSessionId: Int) {
  }

  override fun flush() {
  }

  override fun getCurrentPositionUs(sourceEnded: Boolean) = 0L

  override fun getPlaybackParameters(): PlaybackParameters = PlaybackParameters.DEFAULT

  /**
   * Returning true tells the caller the buffer was consumed, so it moves on to the next one; the
   * buffer is never read or advanced here.
   */
  override fun handleBuffer(
    buffer: ByteBuffer,
    presentationTimeUs: Long
  ) = true

  override fun handleDiscontinuity() {
  }

  override fun hasPendingData() = false

  /**
   * Together with hasPendingData returning false, end of stream counts as reached at once, whether
   * or not playToEndOfStream was called.
   */
  override fun isEnded() = true

  override fun pause() {
  }

  override fun play() {
  }

  override fun playToEndOfStream() {
  }

  override fun reset() {
  }

  override fun setAudioSessionId(audioSessionId: Int) {
  }

  override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
  }

  override fun setVolume(volume: Float) {
  }

  override fun supportsOutput(
    channelCount: Int,
    encoding: Int
  ) = true

}
