/*
 * The app's debug logger. Each call joins its arguments with spaces and writes the line to logcat
 * under one tag, at the level its name gives; a Throwable as the last argument adds its stack
 * trace. Most call sites pass no arguments, so their line is empty and only marks that the code
 * got there.
 */
package app.logger

import android.util.Log

object Log2 {
    private const val TAG = "Log2"

    private fun write(priority: Int, args: Array<out Any?>) {
        val throwable = args.lastOrNull() as? Throwable
        val message = (if (throwable != null) args.dropLast(1) else args.asList()).joinToString(" ")
        Log.println(priority, TAG, if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message)
    }

    @JvmStatic
    fun trace(vararg args: Any?) = write(Log.VERBOSE, args)

    @JvmStatic
    fun verbose(vararg args: Any?) = trace(*args)

    @JvmStatic
    fun debug(vararg args: Any?) = write(Log.DEBUG, args)

    @JvmStatic
    fun d(vararg args: Any?) = debug(*args)

    @JvmStatic
    fun logDebug(vararg args: Any?) = debug(*args)

    @JvmStatic
    fun log(vararg args: Any?) = debug(*args)

    @JvmStatic
    fun info(vararg args: Any?) = write(Log.INFO, args)

    @JvmStatic
    fun warn(vararg args: Any?) = write(Log.WARN, args)

    @JvmStatic
    fun error(vararg args: Any?) = write(Log.ERROR, args)

    @JvmStatic
    fun e(vararg args: Any?) = error(*args)

    @JvmStatic
    fun logError(vararg args: Any?) = error(*args)
}
