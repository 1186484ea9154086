/*
 * Logs an exception that the caller handles itself, as the recording writer and the karaoke
 * session do when closing or writing a file fails.
 */
package app.util

import app.logger.Log2

object StreamUtil {
    @JvmStatic
    fun logException(e: Throwable) = Log2.error(e)
}
