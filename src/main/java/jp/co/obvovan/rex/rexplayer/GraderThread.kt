/*
 * Grades audio on a dedicated HandlerThread. input posts each chunk to the thread's looper, where
 * an elapsed-time clock advances by the chunk's length. On the first chunk, or when the clock
 * drifts more than half a second from the given time, the grader position is reset. key and result
 * read the grader directly, and quit clears the handler so later input is dropped.
 */
package jp.co.obvovan.rex.rexplayer

import android.os.Handler
import android.os.HandlerThread
import jp.co.obvovan.rex.karaoke.Grader
import jp.co.obvovan.rex.karaoke.GraderInfo
import jp.co.obvovan.rex.karaoke.GraderOptions
import jp.co.obvovan.rex.karaoke.GraderResult
import kotlin.math.abs

/**
 * Grader を別スレッドで処理する
 */
class GraderThread(criteriaData: String, options: GraderOptions, handler: Grader.IHandler) :
    HandlerThread(TAG) {
    companion object {
        val TAG = GraderThread::class.simpleName
    }

    private val grader = Grader(criteriaData, options, handler)
    private val sampleRate = options.pitchExtraction.sampleRate
    private var init = true
    private var currentTime = 0.0
    private var graderHandler: Handler? = null

    val info: GraderInfo

    init {
        // The thread must be started first, because its looper is only ready once the thread runs.
        start()
        graderHandler = Handler(looper)
        info = grader.info
    }

    val result: GraderResult
        get() = grader.currentResult

    var key: Int
        get() = grader.key
        set(value) {
            grader.key = value
        }

    fun input(time: Double, voices: ShortArray) {
        graderHandler?.post {
            currentTime += voices.size / sampleRate
            // 最初の入力か、再生位置が大きくずれた場合は位置を合わせ直す
            if (init || abs(time - currentTime) > 0.5) {
                init = false
                currentTime = time
                grader.position = time
            }
            // Scales signed 16-bit samples to floats, so 16384 becomes 0.5.
            grader.input(voices.map { (it / 32768f) }.toFloatArray())
        }
    }

    override fun quit(): Boolean {
        graderHandler = null
        return super.quit()
    }
}
