/*
 * The karaoke session's position clock, written from its caller (KaraokeScoreViewModel, kind 7):
 * posted to the main looper when the song starts, it reads the audio engine's position (seconds),
 * hands it to the piano-roll renderer and to the seek bar's value, and posts itself again until
 * the view model removes it on pause or stop.
 */
package tasks

import app.karaoke.playback.KaraokeScoreViewModel

class PositionUpdater(private val kind: Int, private val viewModel: KaraokeScoreViewModel) : Runnable {
    override fun run() {
        val position = viewModel._karaokePlayerEngine.getPosition()
        viewModel._elriVikViewRenderer.currentPosition = position
        viewModel.isRecording.value = position
        viewModel.mainHandler.value.postDelayed(this, 50L)
    }
}
