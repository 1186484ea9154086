/*
 * Shows the fragment's favorite list as three kinds of row, chosen per item: a song row, an artist
 * header with a song count, and a row with a remove button for a SongInfo whose song is null.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout and wires its
 * click to DetailBindings, and onBindViewHolder fills in the row text. Clicks pass the holder's
 * current adapter position, so the receiver indexes into the same list this adapter reads.
 */
package favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import favorites.BaseParcelable
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewFavoriteListItemArtistBinding
import jp.co.renbezo.karaokeplus.databinding.ViewFavoriteListItemSongBinding
import jp.co.renbezo.karaokeplus.databinding.ViewFavoriteListItemUnsubscribeBinding

class FavoriteListAdapter(
    favoriteList: ArrayList<BaseParcelable>,
    private val listener: DetailBindings,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the caller's list object, not a copy, so changes made to that list followed by a
     * notify call are what the RecyclerView shows.
     */
    val items: List<BaseParcelable> = favoriteList


    override fun getItemCount(): Int = items.size

    /**
     * Type 0 is a SongInfo with a song, type 2 is a SongInfo whose song is null, and type 1 is an
     * ArtistInfo. onCreateViewHolder and the casts in onBindViewHolder depend on this mapping.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is SongInfo -> {
                item.song?.let { 0 } ?: 2
            }

            else -> {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FavoriteViewHolder -> {
                // The cast holds because only type 0 creates FavoriteViewHolder, and type 0 is
                // given only to a SongInfo.
                val record = items[position] as SongInfo
                record.song?.let { song ->
                    holder.binding.viewNameListItem.title.text = song.songName
                }
            }

            is SongViewHolder -> {
                // SongViewHolder is created only for type 1, so the item here is always an
                // ArtistInfo; its favoriteSongs value is formatted into the song-count string.
                val record = items[position] as ArtistInfo2
                holder.binding.favoriteListItemArtistName.text = record.artistName
                holder.binding.favoriteListItemArtistSongs.text = holder.binding.root.resources.getString(
                    R.string.my_page_favorite_number_of_songs,
                    record.favoriteSongs.toString()
                )
            }

            is EmptyViewHolder -> {
                // 何もしない
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = ViewFavoriteListItemSongBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_favorite_list_item_song,
                        parent,
                        false
                    )
                )
                val viewHolder = FavoriteViewHolder(binding)
                // bindingAdapterPosition is read at click time, so it follows later inserts and
                // removals. If the holder is no longer bound, it is RecyclerView.NO_POSITION (-1)
                // and the click is ignored.
                binding.root.setOnClickListener {
                    val position = viewHolder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) listener.onClickSong(position)
                }
                return viewHolder
            }

            1 -> {
                val binding = ViewFavoriteListItemArtistBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_favorite_list_item_artist,
                        parent,
                        false
                    )
                )
                val viewHolder = SongViewHolder(binding)
                binding.root.setOnClickListener {
                    val position = viewHolder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) listener.onClickArtist(position)
                }
                return viewHolder
            }

            2 -> {
                val binding = ViewFavoriteListItemUnsubscribeBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_favorite_list_item_unsubscribe,
                        parent,
                        false
                    )
                )
                val viewHolder = EmptyViewHolder(binding.root)
                // In this row only the remove button reacts to clicks, not the whole row.
                binding.favoriteListItemUnsubscribeRemove.setOnClickListener {
                    val position = viewHolder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) listener.onClickUnsubscribe(position)
                }
                return viewHolder
            }

            else -> {
                // Any type outside 0 to 2 cannot come from getItemViewType, so this throws.
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }
    }
}
