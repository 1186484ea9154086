/*
 * Handles taps on a history song row. Kind 0 is a tap on the whole row and opens the song's detail
 * screen. Any other kind is a tap on the row's menu and opens the selection dialog for that row.
 */
package app.history

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import directions.NavActions

class HistoryClickListener(
    private val adapter: HistoryListAdapter,
    private val holder: ItemViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        when (kind) {
            0 -> {
                // The position is read at click time, so it follows the row after earlier
                // removals.
                val info = adapter.historyList[holder.bindingAdapterPosition] as MusicInfo

                val song = info.mdSong

                // Rows whose song data is missing do not navigate.
                if (song.song != null) {
                    val action = NavActions.searchMusicDetail(song.selSongNo)
                    adapter.listener.fragment.findNavController().navigate(action)
                }
            }
            else -> {
                adapter.listener.showSelectionDialog(holder.bindingAdapterPosition)
            }
        }
    }
}
