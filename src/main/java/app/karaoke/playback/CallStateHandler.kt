/*
 * The karaoke screen's call-state handler that CallStateCallback hands each state to: the call
 * branch (switch 1) of the merged KaraokeFragmentObserver, moved here; the observer calls it.
 */
package app.karaoke.playback

import app.logging.AppLogging

class CallStateHandler(private val fragment: KaraokeFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val progress = (p1 as Number).toInt()
        // Only a progress value of exactly 1 reacts, and it pauses only when isPlaying is
        // true and isPaused is false. A null isPlaying value, or a session already paused,
        // is left alone.
        if (progress == 1) {
            AppLogging.logger.logDebug()
            val fragment = fragment
            if (fragment.viewModel3.isPlaying.value == true && fragment.viewModel3.isPaused.value == false) {
                fragment.viewModel3.pauseKaraoke(false)
            }
        }
    }
}
