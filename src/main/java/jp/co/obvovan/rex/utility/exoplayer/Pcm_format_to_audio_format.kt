/*
 * Translates between ExoPlayer's integer PCM encoding codes and the app's PcmFormat. It also
 * derives from a PcmFormat the encoding, channel mask, minimum AudioTrack buffer size and
 * AudioFormat that the Android audio APIs expect. convertEncoding and
 * PcmFormat.Encoding.audioFormatEncoding are inverse tables over the same five encodings, so a
 * change to one must be mirrored in the other to keep round trips exact. minBufferSize and the
 * AudioFormat builders all read channelConfig and the same platform encoding, so they always agree
 * on those values.
 */
package jp.co.obvovan.rex.utility.exoplayer

import android.media.AudioFormat
import android.media.AudioTrack

import jp.co.obvovan.rex.utility.PcmFormat
import jp.co.obvovan.rex.utility.channelMaskFromChannelCount

/**
 * ExoPlayer の PcmEncoding を [PcmFormat.Encoding] に変換する
 *
 * @param [pcmEncoding] ExoPlayer の PcmEncoding
 * @return [PcmFormat.Encoding]
 */
fun convertEncoding(
  pcmEncoding: Int
): PcmFormat.Encoding {
  // Any code outside these five, including the compressed AudioFormat encodings, throws instead of
  // falling back to a default, so only linear PCM codes may be passed.
  return when (pcmEncoding) {
    AudioFormat.ENCODING_PCM_8BIT -> PcmFormat.Encoding.Pcm8i
    AudioFormat.ENCODING_PCM_16BIT -> PcmFormat.Encoding.Pcm16i
    // Must stay equal to the value returned for Pcm24i in audioFormatEncoding below, or the round
    // trip breaks.
    0x20000000 -> PcmFormat.Encoding.Pcm24i
    0x30000000 -> PcmFormat.Encoding.Pcm32i
    AudioFormat.ENCODING_PCM_FLOAT -> PcmFormat.Encoding.Pcm32f
    else -> throw IllegalArgumentException("Invalid PcmEncoding = $pcmEncoding")
  }
}

/**
 * [PcmFormat] から [AudioFormat.getEncoding] と同じ値を取得する
 *
 * @receiver [PcmFormat]
 * @return [AudioFormat.getEncoding] と同じ値
 */
val PcmFormat.audioFormatEncoding: Int
  get() {
    return encoding.audioFormatEncoding
  }

/**
 * [PcmFormat.Encoding] から [AudioFormat.getEncoding] と同じ値を取得する
 *
 * 24bit / 32bit の整数 PCM は AudioFormat の定数ではなく 0x20000000 / 0x30000000 を返す
 *
 * @receiver [PcmFormat.Encoding]
 * @return エンコーディングの値
 */
val PcmFormat.Encoding.audioFormatEncoding: Int
  get() {
    // The when has no else branch, so adding a member to PcmFormat.Encoding stops compilation here
    // until that member is mapped.
    return when (this) {
      PcmFormat.Encoding.Pcm8i -> AudioFormat.ENCODING_PCM_8BIT
      PcmFormat.Encoding.Pcm16i -> AudioFormat.ENCODING_PCM_16BIT
      PcmFormat.Encoding.Pcm24i -> 0x20000000
      PcmFormat.Encoding.Pcm32i -> 0x30000000
      PcmFormat.Encoding.Pcm32f -> AudioFormat.ENCODING_PCM_FLOAT
    }
  }

private val PcmFormat.platformEncoding: Int
  get() {
    return when (encoding) {
      PcmFormat.Encoding.Pcm24i -> AudioFormat.ENCODING_PCM_24BIT_PACKED
      PcmFormat.Encoding.Pcm32i -> AudioFormat.ENCODING_PCM_32BIT
      else -> audioFormatEncoding
    }
  }

/**
 * [PcmFormat] から [AudioFormat.getChannelConfig] と同じ値を取得する
 *
 * @receiver [PcmFormat]
 * @return [AudioFormat.getChannelConfig] と同じ値
 */
val PcmFormat.channelConfig: Int
  get() {
    // Only the channel count feeds the mask, so no layout detail beyond the count reaches the
    // AudioFormat.
    return channelMaskFromChannelCount(channelCount)
  }

/**
 * [PcmFormat] と同じフォーマットで作成された [AudioTrack] を作るのに必要な最低バッファサイズを取得する
 *
 * @return 必要な最低バッファサイズ
 */
val PcmFormat.minBufferSize: Int
  get() {
    // AudioTrack.getMinBufferSize returns a negative error code instead of throwing for an
    // unsupported combination, and this getter passes it through unchanged, so a result below one
    // must be treated as failure.
    return AudioTrack.getMinBufferSize(
      sampleRate,
      channelConfig,
      platformEncoding
    )
  }

/**
 * [PcmFormat] を [AudioFormat] に変換する
 *
 * @receiver [PcmFormat]
 * @return [PcmFormat] と同じ設定の [AudioFormat]
 */
fun PcmFormat.toAudioFormat(): AudioFormat {
  return toAudioFormatBuilder().build()
}

/**
 * [PcmFormat] に設定されている値を設定した [AudioFormat.Builder] を生成して返す
 *
 * @receiver [PcmFormat]
 * @return [PcmFormat] の値を設定した [AudioFormat.Builder]
 */
fun PcmFormat.toAudioFormatBuilder(): AudioFormat.Builder {
  // Returns the builder unbuilt so callers can add more settings before build(); toAudioFormat is
  // this builder with build() applied.
  return AudioFormat.Builder()
    .setChannelMask(channelConfig)
    .setEncoding(platformEncoding)
    .setSampleRate(sampleRate)
}
