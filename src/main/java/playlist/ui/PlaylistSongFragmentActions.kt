/*
 * Runs one of several song-list actions, picked by the index fixed at construction, as a
 * no-argument function that can be posted or passed as a callback. Index 0 and any unlisted index
 * reset the view model's state and then post a PlaylistSongDelayedAction to the main looper. Index
 * 1 shows the rewarded ad if one is loaded, and otherwise reloads directly. Indexes 2 and 3 only
 * reset state.
 */
package playlist.ui

import android.os.Handler
import android.os.Looper
import app.karaoke.playback.FragmentCallbacks
import app.karaoke.playback.ObserverCallback
import app.model.ProgressState
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment

class PlaylistSongFragmentActions(
    private val fragment: PlaylistSongFragment,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> PlaylistSongFragment.ZERO.also {
            }.let {
                fragment.songViewModel.resetState()
                // The delayed action is queued behind the current main-thread work, so it always
                // runs after this reset; it gets index 1 here and index 2 in the else branch.
                Handler(Looper.getMainLooper()).post(
                    PlaylistSongDelayedAction(fragment, 1)
                )
            }
            1 -> PlaylistSongFragment.ZERO.also {
            }.let {
                // Show the loaded ad if there is one, otherwise reset and reload directly
                // The ad's callbacks are the screen's branches of the merged ObserverCallback (2) and
                // FragmentCallbacks (3): the reward posts refreshing, the close starts the song.
                fragment.interstitialAd?.let { ad ->
                    ad.c.a = ObserverCallback(fragment, 2)
                    ad.b(
                        fragment.requireActivity(),
                        FragmentCallbacks(fragment, 3)
                    )
                } ?: run {
                    // Progress goes back to idle before the reload starts, and postValue allows
                    // this from any thread.
                    fragment.songViewModel.events.postValue(ProgressState.idle)
                    // and another ad is asked for, as after a shown one.
                    fragment.loadInterstitialAd()
                }
            }
            2 -> PlaylistSongFragment.ZERO.also {
            }.let {
                fragment.songViewModel.resetState()
            }
            3 -> PlaylistSongFragment.ZERO.also {
            }.let {
                fragment.songViewModel.resetState()
            }
            else -> PlaylistSongFragment.ZERO.also {
            }.let {
                fragment.songViewModel.resetState()
                Handler(Looper.getMainLooper()).post(
                    PlaylistSongDelayedAction(fragment, 2)
                )
            }
        }
    }
}
