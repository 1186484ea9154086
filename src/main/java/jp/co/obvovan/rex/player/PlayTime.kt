/*
 * Playback snapshot that projects playback time linearly at timeScale between actual and playback
 * clocks. All fields are val, so advanced and with return new instances and never mutate.
 */
package jp.co.obvovan.rex.player

/**
 * Playback time together with the actual time (nanoseconds) at which it was
 * taken, so that the playback time can be estimated at other actual times.
 */
public data class PlayTime(
    /**
     * Playback time in seconds.
     */
    val time: Double = 0.0,

    /**
     * Playback speed.
     */
    val timeScale: Double = 1.0,

    /**
     * Whether playback is paused.
     */
    val paused: Boolean = false,

    /**
     * Actual time in nanoseconds at which [time] was taken; negative when unknown.
     */
    val actualTimeNs: Long = -1L,
) {

    /**
     * Negative whenever actualTimeNs is unknown.
     */
    val actualTime: Double get() = actualTimeNs / NANO_SEC

    /**
     * Whether the playback time can be estimated from the actual time.
     */
    val estimatable: Boolean get() =
        !paused && actualTimeNs >= 0L && timeScale != 0.0

    /**
     * Returns the playback seconds advanced between [actualTimeNs] and
     * `currentActualTimeNs`, or 0 when not estimatable.
     */
    fun progressUntil(currentActualTimeNs: Long): Double {
        // For example, time 10.0 with timeScale 2.0 taken at 1,000,000,000 ns gives
        // progressUntil(1,500,000,000) = 0.5e9 × 2 / 1e9 = 1.0 s, so timeAt returns 11.0.
        return if (estimatable)
            (currentActualTimeNs - actualTimeNs) * timeScale / NANO_SEC
        else
            0.0
    }


    /**
     * Returns the estimated playback time at the given actual time.
     */
    fun timeAt(currentActualTimeNs: Long): Double =
        time + progressUntil(currentActualTimeNs)

    /**
     * Returns the actual seconds elapsed between [time] and `currentTime`,
     * or 0 when not estimatable.
     */
    fun elapsedUntil(currentTime: Double): Double {
        // This is the inverse of progressUntil: for the same snapshot, elapsedUntil(11.0) = (11 −
        // 10) / 2 = 0.5 s, so actualTimeAt gives 1.5e9 ns. The timeScale check in estimatable
        // prevents division by zero.
        return if (estimatable) (currentTime - time) / timeScale else 0.0
    }

    /**
     * Returns the estimated actual time in nanoseconds at the given playback time.
     */
    fun actualTimeAt(currentTime: Double): Double =
        actualTimeNs + elapsedUntil(currentTime) * NANO_SEC

    /**
     * Rebases the snapshot to the given instant, for example time 11.0 at 1,500,000,000 ns. When
     * not estimatable, time is kept and only actualTimeNs changes.
     */
    fun advanced(currentActualTimeNs: Long): PlayTime {
        return with(time = timeAt(currentActualTimeNs), actualTimeNs = currentActualTimeNs)
    }

    fun with(
        time: Double = this.time,
        timeScale: Double = this.timeScale,
        paused: Boolean = this.paused,
        actualTimeNs: Long = this.actualTimeNs
    ): PlayTime {
        return PlayTime(time, timeScale, paused, actualTimeNs)
    }

    public companion object {
        /**
         * Being a Double, it keeps nanosecond divisions fractional rather than integer.
         */
        public const val NANO_SEC: Double = 1.0e+9
    }
}
