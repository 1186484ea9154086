/*
 * Rows of the recordings page, one per recorded song: jacket, title, artist, and how many
 * recordings are saved with the latest date. It reads the fragment's shared list, which the
 * listing observer refills in place before notifying.
 */
package app.mypage2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.heartbeat.ImageLoader
import app.karaoke.model.RecSong2
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewMyPageRecordingListItemBinding

class RecordingAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val items: List<RecSong2>,
    private val callback: RecordingItemCallback,
) : RecyclerView.Adapter<RecordingAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewMyPageRecordingListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ViewMyPageRecordingListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.root.setOnClickListener { callback.onItemClick(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        ImageLoader.loadImage(lifecycleOwner, binding.recordingListItemJacket,
            item.song.outsideUrlInfo?.amazonInfo?.songImageUrl ?: "", R.drawable.jacket_empty)
        binding.recordingListItemTitle.text = item.song.songName
        binding.recordingListItemArtist.text = item.song.artistName
        binding.recordingListItemCount.text = binding.root.resources.getString(
            R.string.my_page_recording_list_count, item.recCountInDB, item.latestCreatedDateInDB ?: "")
    }
}
