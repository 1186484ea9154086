/*
 * Adapts the fragment's shared list of history items to three row layouts: date headers, songs
 * with data, and songs whose song data is missing. Click listeners are attached once, when a
 * holder is created. Each one holds its holder and looks up the adapter position only when
 * clicked. Any change to historyList must be followed by a notify call, because the adapter reads
 * that list directly.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ranking2.ClickHandler
import app.ranking2.SongViewHolder
import jp.co.renbezo.karaokeplus.databinding.ViewHistoryListItemDateBinding
import app.history.InfoBase
import jp.co.renbezo.karaokeplus.databinding.ViewHistoryListItemMusicBinding
import jp.co.renbezo.karaokeplus.databinding.ViewHistoryListItemUnsubscribeBinding

class HistoryListAdapter(
    val lifecycleOwner: LifecycleOwner,
    val historyList: List<InfoBase>,
    val listener: PickerLauncher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Row types by ordinal, as getItemViewType numbers them. */
    enum class Type { DATE, MUSIC, UNSUBSCRIBE }

    override fun getItemCount(): Int {
        return historyList.size
    }

    /**
     * Type 0 is a date header. Type 1 is a song with data, and type 2 is a song entry whose song
     * is null. onCreateViewHolder must map the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = historyList[position]) {
            is DateInfo -> 0
            else -> {
                if ((item as MusicInfo).mdSong.song != null) 1 else 2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holder types follow from onCreateViewHolder: date rows get BindingViewHolder and full
        // song rows get ItemViewHolder.
        when (holder) {
            is BindingViewHolder -> {
                val dateInfo = historyList[position] as DateInfo
                holder.binding.historyListItemDate.text = dateInfo.date
            }
            is ItemViewHolder -> {

                val musicInfo = historyList[position] as MusicInfo

                val song = musicInfo.mdSong.song

                // The song view is filled through a SongViewHolder wrapped around the included
                // item layout.
                if (song != null) {
                    SongViewHolder(holder.binding.viewMusicListItem)
                        .bind(lifecycleOwner, song, true, null)
                }
            }
            is SimpleViewHolder -> {
            }
        }
    }

    /**
     * Any type other than 0, 1 or 2 throws, which can only happen if getItemViewType changes
     * without this method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                val binding = ViewHistoryListItemDateBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                BindingViewHolder(binding)
            }
            1 -> {
                val binding = ViewHistoryListItemMusicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val holder = ItemViewHolder(binding)
                // The row and its menu button get separate listeners over the same holder: kind 0
                // navigates and kind 1 opens the selection dialog.
                binding.root.setOnClickListener(HistoryClickListener(this, holder, 0))
                binding.viewMusicListItem.menu.setOnClickListener(HistoryClickListener(this, holder, 1))
                holder
            }
            2 -> {
                val binding = ViewHistoryListItemUnsubscribeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val holder = SimpleViewHolder(binding.root)
                // Rows without song data only get a menu listener, handled by ClickHandler with
                // this adapter and holder.
                binding.historyListItemUnsubscribeMenu.setOnClickListener(
                    ClickHandler(
                        this,
                        17,
                        holder
                    )
                )
                holder
            }
            else ->
                throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
