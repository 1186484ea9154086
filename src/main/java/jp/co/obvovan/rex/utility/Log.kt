/*
 * Wraps android.util.Log at every priority level behind one private switch, so that all logging
 * can be turned on or off in one place.
 */
package jp.co.obvovan.rex.utility

/**
 * ログ出力機能
 */
object Log {
    /**
     * With this constant false, every method returns without calling android.util.Log; only
     * changing it to true lets messages through.
     */
    private val enabled=false

    fun v(tag: String, msg: String) {
        if (enabled) {
            android.util.Log.v(tag, msg)
        }
    }

    fun d(tag: String, msg: String) {
        if (enabled) {
            android.util.Log.d(tag, msg)
        }
    }

    fun i(tag: String, msg: String) {
        if (enabled) {
            android.util.Log.i(tag, msg)
        }
    }

    fun w(tag: String, msg: String) {
        if (enabled) {
            android.util.Log.w(tag, msg)
        }
    }

    fun e(tag: String, msg: String) {
        if (enabled) {
            android.util.Log.e(tag, msg)
        }
    }

    fun wtf(tag: String, msg: String) {
        if (enabled) {
            android.util.Log.wtf(tag, msg)
        }
    }
}
