/*
 * Callbacks of the playlist dialogs that the song detail opens (moved here out of the merged
 * SearchCallbacks, where they were kinds 0 and 1 for a SearchMusicDetailFragment owner). Kind 1
 * listens to the add-song list: the free plan's cover opens the plan screen, the new-playlist row
 * opens the name dialog with this song and a kind 0 listener, and a song added to a playlist or an
 * error is told in a toast. Kind 0 listens to that name dialog: the playlist created with the song
 * is told the same way.
 */
package app.search.actions

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.playback.AnalyticsEvents
import app.playlist.AddSongType
import app.playlist.PlaylistActionListener
import app.playlist.PlaylistDialogFragment
import app.playlist.PlaylistSelection
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition

class DetailPlaylistListener(val owner: SearchMusicDetailFragment, val kind: Int) : PlaylistActionListener {

    override fun onConfirm() {
        // Only kind 1 reacts, by sending the detail fragment's nav controller to the purchase
        // destination for the playlist transition.
        if (kind == 1) {
            NavHostFragment.findNavController(owner).navigate(PurchaseTransitions.createTransition(PurchaseTransition.PLAYLIST))
        }
    }

    override fun onClear() {
        if (kind == 1) {
            // Without a song the method returns early and no dialog is shown.
            val songNo = owner.args.getSongNo() ?: return
            val fragment = PlaylistDialogFragment()
            fragment.type = AddSongType.CREATE_PLAYLIST_FROM_MENU
            fragment.songTitle = songNo
            // The name dialog gets a new listener with kind 0, so its callbacks are handled by the
            // kind 0 branches for this same detail fragment.
            fragment.showWithCallback(owner.requireActivity().supportFragmentManager, DetailPlaylistListener(owner, 0))
        }
    }

    override fun onItemAdded(item: PlaylistItem) {
        // Kind 0 logs both a playlist creation and a song add, kind 1 only the song add; both post
        // a toast whose last argument is the kind.
        Handler(Looper.getMainLooper()).post(PlaylistAddToast(owner, item, kind))
        owner.activity?.let { activity ->
            if (kind == 0) {
                f3_2.w(activity)?.logEvent(AnalyticsEvents.playlistCreate, mapOf("create_from" to "曲詳細"))
            }
            f3_2.w(activity)?.logEvent(AnalyticsEvents.playlistAddSong, mapOf("add_from" to "曲詳細"))
        }
    }

    override fun onNameEntered(name: String) {
        Handler(Looper.getMainLooper()).post(MessageToast(owner, name, kind))
        if (kind == 1) {
            owner.activity?.let { activity ->
                f3_2.w(activity)?.logEvent(AnalyticsEvents.playlistAddSongError, mapOf("add_from" to "曲詳細"))
            }
        }
    }

    override fun onCancel() {}

    override fun onDismiss() {}

    override fun onItemRemoved(item: PlaylistItem) {}

    override fun onSelectionChanged(selection: PlaylistSelection) {}
}
