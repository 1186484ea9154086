/*
 * Callback that shows a ranking response in its RankingGenreFragment (id 9, the only id used). An
 * error response shows the error layout; otherwise it is hidden and, when the list was updated,
 * the fragment's shared song list is refilled in place and the adapter redrawn. A response that
 * arrives after the view is gone is ignored.
 */
package callbacks

import android.view.View
import app.karaoke.model.SearchSongListResponse
import app.ranking3.RankingGenreFragment
import jp.co.renbezo.karaokejoysound.ui.data.Song

class ViewCallback(val id: Int, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val fragment = owner as RankingGenreFragment
        val response = value as SearchSongListResponse
        val binding = fragment.binding ?: return
        binding.rankingGenreErrorLayout.visibility = if (response.isError) View.VISIBLE else View.GONE
        if (response.isListUpdated) {
            fragment.adapterItems.clear()
            @Suppress("UNCHECKED_CAST")
            fragment.adapterItems.addAll(response.songList as List<Song>)
            binding.rankingGenreMusicList.adapter?.notifyDataSetChanged()
        }
    }
}
