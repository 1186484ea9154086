/*
 * Routes one callback type to three behaviours chosen by kind: 0 treats the value as a song just
 * added to the fragment's playlist, 1 as a search result state, and any other kind as an optional
 * error message. The fragment creates kind 1 and kind 2 instances as LiveData observers in
 * onViewCreated. Every branch casts its input, so the kind must match what the caller passes.
 */
package search

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.play_billing.f3_2
import app.playback.AnalyticsEvents
import app.karaoke.model.SearchSongListResponse
import jp.co.obvovan.rex.components.a_2
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem

class SearchAddSongHandler(private val fragment: SearchResultFragment2, private val kind: Int) :
    (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything other than a PlaylistSongItem.
                val addSongItem = p1 as PlaylistSongItem
                val playlistItem = fragment.getPlaylistItem()
                val songItems = playlistItem?.songItems
                (songItems as MutableList<PlaylistSongItem>?)?.add(addSongItem)
                // The refresh is posted to the main looper rather than run inline, so it runs on
                // the UI thread after this callback returns.
                Handler(Looper.getMainLooper()).post(DelayedRefreshTask(fragment, 1))
                fragment.activity?.let {
                    f3_2.w(it)?.logScreenView(
                        AnalyticsEvents.playlistAddSong,
                        mapOf("add_from" to "検索画面")
                    )
                }
            }

            1 -> {
                val state = p1 as SearchSongListResponse
                // An error state restarts loading, and a non-error state whose list was not
                // updated is ignored.
                if (state.isError) {
                    fragment.restart()
                } else if (state.isListUpdated) {
                    fragment.onPageLoaded(state.hitCount, state.scrollToPosition, state.songList as List<Any>)
                }
            }

            else -> {
                val message = p1 as String?
                if (message != null) {
                    Handler(Looper.getMainLooper()).post(
                        a_2(
                            fragment,
                            26,
                            message
                        )
                    )
                    // The error event is logged only while the fragment is attached to an
                    // activity.
                    fragment.activity?.let {
                        f3_2.w(it)?.logScreenView(
                            AnalyticsEvents.playlistAddSongError,
                            mapOf("add_from" to "検索画面")
                        )
                    }
                }
            }
        }
    }
}
