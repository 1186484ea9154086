/*
 * Wraps the native grader of the rex-player library. It is built from the song's criteria data
 * (JSON) and the options, takes the singer's voice as float samples from -1 to 1, and calls back
 * the handler as notes are judged, singing techniques are detected and pitch frames are extracted.
 * The grader info and the current result come back from the native side as JSON.
 */
package jp.co.obvovan.rex.karaoke

import jp.co.obvovan.rex.utility.JacksonWrapper

class Grader(criteriaData: String, options: GraderOptions, handler: IHandler) {
    /**
     * Called on the thread that feeds input.
     */
    interface IHandler {
        /**
         * value is the sung pitch (note number) for the note, 0 while undecided.
         */
        fun onProgress(phrase: Int, criteria: Int, note: Int, value: Float)
        fun onDetect(time: Double, phrase: Int, criteria: Int, type: GraderDetectType)
        fun onPitch(frameIndex: Long, windowIndex: Int, pitch: FloatArray, dbfs: FloatArray)
    }

    // DON'T access this member directly under Kotlin code.
    // It may be bound to Java's primitive type (long/jlong).
    private var nativePointer: Long = 0L

    init {
        allocate(criteriaData, JacksonWrapper.toJson(options), handler)
    }

    val info: GraderInfo by lazy { JacksonWrapper.fromJson<GraderInfo>(getInfoJson()) }

    val currentResult: GraderResult
        get() = JacksonWrapper.fromJson(getResultJson())

    /**
     * Key shift in semitones applied to the expected notes.
     */
    var key: Int
        external get
        external set

    /**
     * Song position in seconds that the next input starts at.
     */
    var position: Double
        external get
        external set

    external fun input(samples: FloatArray)
    external fun dispose()
    private external fun allocate(criteriaData: String, optionsJson: String, handler: IHandler)
    private external fun getInfoJson(): String
    private external fun getResultJson(): String

    private fun finalize() {
        dispose()
    }
}
