/*
 * Callbacks of the new-playlist dialog opened from the my-page playlists page (moved here out of
 * the merged SearchCallbacks, where it was kind 2): a created playlist reloads the page's list and
 * is logged; an error message shows as a toast. The other callbacks do nothing.
 */
package app.mypage

import android.os.Handler
import android.os.Looper
import app.playback.AnalyticsEvents
import app.playlist.PlaylistActionListener
import app.playlist.PlaylistSelection
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem

class PlaylistCreateListener(val owner: PlaylistFragment) : PlaylistActionListener {
    /** The dialog reports the playlist it created. */
    override fun onItemRemoved(item: PlaylistItem) {
        // Posting to the main looper makes the reload run on the UI thread, whichever thread
        // delivered this callback.
        Handler(Looper.getMainLooper()).post {
            owner.getViewModel().sortPlaylists(owner.getViewModel().sortOrder)
        }
        // activity is null once the fragment is detached, and then the event is skipped instead
        // of throwing.
        owner.activity?.let { activity ->
            f3_2.w(activity)?.logEvent(AnalyticsEvents.playlistCreate, mapOf("create_from" to "マイページ"))
        }
    }

    override fun onNameEntered(name: String) {
        Handler(Looper.getMainLooper()).post(ToastRunnable(owner, name, 0))
    }

    override fun onCancel() {}

    override fun onClear() {}

    override fun onConfirm() {}

    override fun onDismiss() {}

    override fun onItemAdded(item: PlaylistItem) {}

    override fun onSelectionChanged(selection: PlaylistSelection) {}
}
