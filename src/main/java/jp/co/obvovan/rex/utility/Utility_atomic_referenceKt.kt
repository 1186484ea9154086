/*
 * Thin delegates to AtomicReference's update methods; the function may run several times under
 * contention.
 */
package jp.co.obvovan.rex.utility

import java.util.concurrent.atomic.AtomicReference

fun <T> AtomicReference<T>.getAndUpdateExt(updateFunction: (T) -> T): T =
    getAndUpdate(updateFunction)

fun <T> AtomicReference<T>.updateAndGetExt(updateFunction: (T) -> T): T =
    updateAndGet(updateFunction)
