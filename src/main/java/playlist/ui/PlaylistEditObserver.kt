/*
 * Turns values observed on the playlist edit screen into view updates and actions, with the
 * constructor's kind choosing the branch. Kind 1 copies loaded songs into both the working and
 * original lists. The other kinds pass load events to onStateChanged, which shows progress or
 * errors, saves edited songs or pops back. Kind 2 saves only when isModified returns true.
 */
package playlist.ui

import android.os.Handler
import android.os.Looper
import app.entry.LoadEvent
import androidx.navigation.fragment.NavHostFragment
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistEditFragment

class PlaylistEditObserver(
  val fragment: PlaylistEditFragment,
  val kind: Int,
) : Function1<Any?, Unit> {

  /**
   * Index 1 hides the error view, 3 shows it, and both 2 and 3 hide the progress indicator; the
   * raw visibility values 8 and 0 are View.GONE and View.VISIBLE.
   */
  fun onStateChanged(state: LoadEvent?) {
    when (kind) {
      0 -> {
        val playlistEditFragment = fragment
        // Branch index of the state, -1 when there is no state
        val i = if (state != null) SyncStateSwitchMap.`$SwitchMap$app$entry$LoadEvent`[state.ordinal] else -1
        if (i == 1) {
          playlistEditFragment.progress.setShown(true)
          val binding = playlistEditFragment.binding!!
          binding.viewCommunicationError.root.visibility = 8
        } else if (i == 2 || i == 3) {
          if (i == 3) {
            val binding2 = playlistEditFragment.binding!!
            binding2.viewCommunicationError.root.visibility = 0
          }
          playlistEditFragment.progress.setShown(false)
        }
      }
      2 -> {
        val playlistEditFragment2 = fragment
        val i2 = if (state != null) RequestStateSwitchMap.`$SwitchMap$app$entry$LoadEvent`[state.ordinal] else -1
        // Index 1 sends the edited list for update, or pops straight back when nothing changed;
        // index 2 posts PlaylistErrorToaster 0 to the main looper, so it runs after the current
        // dispatch returns.
        if (i2 == 1) {
          if (playlistEditFragment2.isModified()) {
            val viewModel = playlistEditFragment2.viewModel
            val safeInt = playlistEditFragment2.playlistItem.id
            val list = playlistEditFragment2.songs
            viewModel.updatePlaylistSongs(safeInt, list)
          } else {
            NavHostFragment.findNavController(playlistEditFragment2).popBackStack()
          }
        } else if (i2 == 2) {
          val mainHandler = Handler(Looper.getMainLooper())
          mainHandler.post(PlaylistErrorToaster(playlistEditFragment2, 0))
        }
      }
      else -> {
        val playlistEditFragment3 = fragment
        // Index 1 pops back; index 2 posts PlaylistErrorToaster 1 on the main looper.
        val i3 = if (state != null) LoadStateSwitchMap.`$SwitchMap$app$entry$LoadEvent`[state.ordinal] else -1
        if (i3 == 1) {
          NavHostFragment.findNavController(playlistEditFragment3).popBackStack()
        } else if (i3 == 2) {
          val mainHandler2 = Handler(Looper.getMainLooper())
          mainHandler2.post(PlaylistErrorToaster(playlistEditFragment3, 1))
        }
      }
    }
  }

  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> onStateChanged(p1 as LoadEvent?)
      1 -> {
        val songs = p1 as List<PlaylistSongItem>?
        val playlistEditFragment = fragment
        // Both lists start with the same items; songs is the list that kind 2 later passes to
        // updatePlaylistSongs.
        playlistEditFragment.songs.clear()
        playlistEditFragment.songs.addAll(songs!!)
        playlistEditFragment.originalSongs.clear()
        playlistEditFragment.originalSongs.addAll(songs)
        val binding3 = playlistEditFragment.binding!!
        binding3.playlistSongCountText.text = String.format("%s曲", playlistEditFragment.songs.size)
        binding3.playlistSongList.adapter?.notifyDataSetChanged()
      }
      2 -> onStateChanged(p1 as LoadEvent?)
      else -> onStateChanged(p1 as LoadEvent?)
    }
  }
}
