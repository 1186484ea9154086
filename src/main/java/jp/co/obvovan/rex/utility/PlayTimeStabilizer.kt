/*
 * Estimates a smoothly advancing playback position from noisy timestamped position reports. Each
 * report is turned into an implied start time (report time minus position divided by speed); the
 * average of the most recent start times anchors the timeline, and their spread tells whether the
 * estimate is stable. Changing the speed freezes the current position and rebases the history.
 * Mutations and multi-field reads go through lockObj, while timeVariance and progressPerNanos are
 * volatile so they can also be read without the lock.
 */
package jp.co.obvovan.rex.utility

import kotlin.math.round
import kotlin.math.sqrt

class PlayTimeStabilizer(
    private val maxHistoryCount: Int = 30,
    private val minHistoryCount: Int = 5,
    private val precisionNs: Long = 500_000_000L,
) {
    private val lockObj: Any = Object()
    /**
     * Holds implied start times in nanoseconds, oldest first, capped at maxHistoryCount.
     */
    private val history = ArrayDeque<Double>(1)
    init {
        if (maxHistoryCount < minHistoryCount) {
            throw IllegalArgumentException("PlayTimeStabilizer : maxHistoryCount >= minHistoryCount.")
        }
    }
    private var lastPosition = 0.0
    /**
     * Starts at precisionNs squared, e.g. 500 ms gives 2.5e17 ns², and is restored to that by
     * reset.
     */
    @Volatile
    var timeVariance = initVariance
        private set
    @Volatile
    private var progressPerNanos = 1.0
    private val initVariance: Double
        get() {
            return precisionNs.toDouble() * precisionNs
        }
    /**
     * Average of the implied start times; callers check that history is not empty before using it.
     */
    private val startTimeNs: Double
        get() {
            return history.average()
        }
    val currentPosition: Double
        get() {
            return positionAt(currentTimeNs)
        }
    val progressPerNanosecond: Double
        get() {
            return progressPerNanos
        }
    val progressPerSecond: Double
        get() {
            return progressPerNanosecond * NS_PER_SECONDS
        }
    val timeStddev: Long
        get() {
            return sqrt(timeVariance).toLong()
        }

    /**
     * Example: at speed 1e-9 per ns, a report of position 2.0 at time 5e9 ns records a start time
     * of 3e9 ns. At speed zero no start time can be derived, so only lastPosition is kept.
     */
    fun addSample(timeNs: Long, lastPosition: Double) {
        synchronized(lockObj) {
            if (progressPerNanosecond != 0.0) {
                history.addLast(timeNs - lastPosition / progressPerNanosecond)
            }
            this.lastPosition = lastPosition
            if (history.size > maxHistoryCount) {
                // Drops the oldest start time so that only the most recent maxHistoryCount reports
                // shape the estimate.
                history.removeFirst()
            }
            timeVariance = history.variance()
        }
    }

    /**
     * True only once at least minHistoryCount samples exist and their variance is strictly below
     * precisionNs squared.
     */
    val isStable: Boolean
        get() {
            var result: Boolean
            synchronized(lockObj) {
                result = history.size >= minHistoryCount && timeVariance < initVariance
            }
            return result
        }

    fun positionAt(timeNs: Long): Double {
        var result: Double
        synchronized(lockObj) {
            // When stopped or without samples, the last reported or frozen position is returned
            // unchanged.
            if (progressPerNanosecond == 0.0 || history.isEmpty()) {
                result = lastPosition
            } else {
                // Example: start 3e9 ns and speed 1e-9 per ns give position 1.0 at time 4e9 ns.
                result = (timeNs - startTimeNs) * progressPerNanosecond
            }
        }
        return result
    }

    /**
     * Keeps lastPosition and the speed, so positionAt falls back to lastPosition until new samples
     * arrive.
     */
    fun reset() {
        synchronized(lockObj) {
            history.clear()
            timeVariance = initVariance
        }
    }

    fun setCurrentPosition(value: Double) {
        addSample(currentTimeNs, value)
    }

    fun setProgressPerNanosecond(value: Double) {
        setProgressSpeed(currentTimeNs, value)
    }

    /**
     * Example: 1.0 per second becomes 1e-9 per nanosecond.
     */
    fun setProgressPerSecond(value: Double) {
        setProgressPerNanosecond(value / NS_PER_SECONDS)
    }

    /**
     * Does nothing when the speed is unchanged. The nested positionAt call takes the same lock
     * again, which JVM monitors allow. With speed zero the history is cleared, so later positions
     * stay at the frozen lastPosition.
     */
    fun setProgressSpeed(timeNs: Long, progressPerNanos: Double) {
        synchronized(lockObj) {
            if (this.progressPerNanos != progressPerNanos) {
                lastPosition = positionAt(timeNs)
                if (progressPerNanos == 0.0) {
                    this.history.clear()
                } else {
                    // Every sample is replaced by the start time derived from the new speed
                    val newHistory = this.history.map { timeNs - lastPosition / progressPerNanos }
                    this.history.clear()
                    this.history.addAll(newHistory)
                }
                timeVariance = this.history.variance()
                this.progressPerNanos = progressPerNanos
            }
        }
    }

    fun timeAt(pos: Long): Long {
        var result: Long
        synchronized(lockObj) {
            if (progressPerNanosecond == 0.0 || history.isEmpty()) {
                result = currentTimeNs
            } else {
                // Inverse of positionAt: start 3e9 ns and speed 1e-9 per ns put position 2 at 5e9
                // ns.
                result = round(startTimeNs + pos / progressPerNanosecond).toLong()
            }
        }
        return result
    }

    companion object {
        private const val NS_PER_SECONDS = 1_000_000_000.0

        /**
         * System.nanoTime is monotonic, so samples and queries must use this clock rather than
         * wall-clock time.
         */
        private val currentTimeNs: Long
            get() {
                return System.nanoTime()
            }
    }
}
