/*
 * Holds the shared logger and the one-line outcome logs that the repository callers write after a
 * request: logSuccess at debug level, logError at error level.
 */
package app.logging

import app.logger.Log2

object AppLogging {
    @JvmField
    val logger: Log2 = Log2

    @JvmStatic
    fun log(vararg args: Any?) = Log2.log(*args)

    @JvmStatic
    fun logSuccess(vararg args: Any?) = Log2.debug(*args)

    @JvmStatic
    fun logError(vararg args: Any?) = Log2.error(*args)
}
