/*
 * The replay track's clock, the ReplayTrack branch of the merged UiTask moved into a class of its
 * own (UiTask calls it there): run on the track's worker thread, it keeps the track's current time
 * and, outside recording, dispatches the track's events at that time.
 */
package app.playback

import app.model.KaraokeStatus

class ReplayClock(private val track: ReplayTrack) : Runnable {
    override fun run() {
        // Only the first run of the loop on a track sees 0 and starts the clock at now. A
        // later run resumes from currentTime: with currentTime 5000 and now 100000,
        // startMillis becomes 95000, so the time carries on from 5000.
        val andIncrement = track.counter.getAndIncrement()
        while (true) {
            val currentThread = Thread.currentThread()
            // The loop ends when the thread is interrupted or the track's loaded flag is
            // cleared.
            if (currentThread.isInterrupted || !track.loaded.get()) break
            val now = System.currentTimeMillis()
            if (track.ready) {
                track.startMillis = if (andIncrement == 0) now else now - track.currentTime.toLong()
                track.ready = false
            }
            track.currentTime = (now - track.startMillis).toUInt()
            // filterByType acts as a seek request. For example, a seekPosition of 30000
            // sets startMillis to now − 30000 and currentTime to 30000, and startTime is
            // reset to 0.
            if (track.filterByType) {
                // The seek position is read as an unsigned value
                val seek = track.seekPosition.toLong() and 0xffffffffL
                track.startMillis = now - seek
                track.currentTime = seek.toUInt()
                track.startTime = 0u
            }
            try {
                val lock = track.lock
                lock.lock()
                try {
                    // Events are dispatched only when not recording. The seek flag is
                    // cleared inside the lock after dispatch, so it is used for exactly
                    // one tick.
                    if (track.mode != KaraokeStatus.RECORDING) {
                        track.dispatchTechnicEvents()
                        track.dispatchControl()
                        track.updateLevel()
                        track.dispatchDetectedEvents()
                        if (track.filterByType) track.filterByType = false
                    }
                } finally {
                    lock.unlock()
                }
                // An interrupt during this 1 ms pause ends run() at once.
                Thread.sleep(1L)
            } catch (e: InterruptedException) {
                return
            }
            // Stores this tick's time as startTime, where the next tick finds it.
            track.startTime = track.currentTime
        }
    }
}
