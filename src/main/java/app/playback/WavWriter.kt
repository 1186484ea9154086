/*
 * Appends 16-bit PCM samples to a WAV file and, after each append, rewrites the RIFF and data size
 * fields of its 44-byte header from the real file length. While raf or file is null the writes are
 * skipped. Each of the three steps catches and logs its own exception, so the later steps still
 * run.
 */
package app.playback

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.util.StreamUtil
import java.io.File
import java.io.RandomAccessFile

class WavWriter(activity: FragmentActivity) {
    val context: Context = activity
    var raf: RandomAccessFile? = null
    var file: File? = null
    var dataSize = 0
    /**
     * In the canonical 44-byte WAV header the data size sits at byte 40 and the RIFF size at byte
     * 4.
     */
    private val dataSizeOffset = 4L + 36
    val dataTag = "data".toByteArray()
    lateinit var songFilePath: String
    private val riffSizeOffset = 4L
    val riffTag = "RIFF".toByteArray()
    var riffSize = 36
    val waveTag = "WAVE".toByteArray()
    val fmtTag = "fmt ".toByteArray()
    val fmtChunkSize = 16
    val pcmFormat = byteArrayOf(1, 0)
    var channels: Short = 1
    var sampleRate = 44100
    /**
     * 88200 is 44100 samples per second times 2 bytes per mono sample.
     */
    var byteRate = 88200
    var blockAlign: Short = 2
    val bitsPerSample = 16.toShort()

    /**
     * Least significant byte first, e.g. 0x12345678 becomes 78 56 34 12.
     */
    fun toLittleEndianBytes(value: Int): ByteArray {
        return byteArrayOf(
            (value and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 24 and 0xFF).toByte()
        )
    }

    fun writeSamples(shortData: ShortArray) {
        try {
            val randomAccessFile = raf
            randomAccessFile?.seek(randomAccessFile.length())
            val randomAccessFile2 = raf
            randomAccessFile2?.write(ByteArray(shortData.size * 2).apply {
                // Each sample becomes two bytes, low byte first: -2 (0xFFFE) is written as FE FF.
                shortData.forEachIndexed { index, sample ->
                    this[index * 2] = (sample.toInt() and 0xFF).toByte()
                    this[index * 2 + 1] = (sample.toInt() shr 8 and 0xFF).toByte()
                }
            })
        } catch (e: Exception) {
            StreamUtil.logException(e)
        }
        try {
            // For 100 samples after the 44-byte header the file is 244 bytes, giving a RIFF size
            // of 236 and a data size of 200.
            file?.let { riffSize = (it.length() - 8).toInt() }
            val riffSizeBytes = toLittleEndianBytes(riffSize)
            raf?.seek(riffSizeOffset)
            raf?.write(riffSizeBytes)
        } catch (e: Exception) {
            StreamUtil.logException(e)
        }
        try {
            file?.let { dataSize = (it.length() - 44).toInt() }
            val dataSizeBytes = toLittleEndianBytes(dataSize)
            raf?.seek(dataSizeOffset)
            raf?.write(dataSizeBytes)
        } catch (e: Exception) {
            StreamUtil.logException(e)
        }
    }

    companion object {
        private val TAG = WavWriter::class.simpleName
    }
}
