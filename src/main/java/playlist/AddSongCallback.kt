/*
 * Reacts to the outcome of adding a song to a playlist from the search screen. It posts a UI
 * update to the main thread and logs an analytics event tagged with the search screen as its
 * source. Mode 0 treats the argument as the added item, and any other mode treats it as an error
 * message.
 */
package playlist

import android.os.Handler
import android.os.Looper
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import androidx.core.os.bundleOf

// mode 0 handles an added song; any other mode handles an add error message.
class AddSongCallback(
    val fragment: SearchMusicListFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (this.mode) {
            0 -> {
                // The cast only checks the type, and a value of any other type throws
                // ClassCastException.
                obj as PlaylistSongItem
                // Posted to the main looper because addSongLauncher invokes callbacks on the IO
                // dispatcher.
                Handler(Looper.getMainLooper()).post { this.fragment.onPlaylistSongAdded() }
                // Logging is skipped when the fragment has no activity, for example after it has
                // detached.
                this.fragment.activity?.let { f3_2.w(it) }?.logScreenView(
                    AnalyticsEvents.playlistAddSong,
                    bundleOf(Pair("add_from", "検索画面"))
                )
            }
            else -> {
                // A null message skips both the error display and the error event.
                val message = obj as String?
                if (message != null) {
                    Handler(Looper.getMainLooper()).post { this.fragment.showPlaylistError(message) }
                    this.fragment.activity?.let { f3_2.w(it) }?.logScreenView(
                        AnalyticsEvents.playlistAddSongError,
                        bundleOf(Pair("add_from", "検索画面"))
                    )
                }
            }
        }
    }
}
