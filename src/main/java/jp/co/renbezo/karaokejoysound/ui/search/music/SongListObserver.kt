/*
 * Applies each SearchSongListResponse from the view model to SearchMusicListFragment, reading and
 * writing the fragment's paging state directly. An error or a zero hit count is handed to
 * showLoadingState. A list update fills an empty title from the first song, appends the songs to
 * the fragment's shared songList, updates the hit count label and advances page. isLoading is
 * cleared after every list update, which lets fetchSongs request the next page.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormatter
import jp.co.renbezo.karaokeplus.R
import app.ranking.ListFixedHeaderBinding
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import app.karaoke.model.SearchSongListResponse
import jp.co.renbezo.karaokejoysound.ui.data.Song

class SongListObserver(private val fragment: SearchMusicListFragment) :
    Function1<SearchSongListResponse, Unit> {

    /**
     * A response that is neither an error nor a list update changes nothing, and isLoading stays
     * as it was.
     */
    override fun invoke(state: SearchSongListResponse) = with(fragment) {
        when {
            state.isError -> showLoadingState()

            state.isListUpdated -> {
                val newSongs = state.songList as List<Song>
                if (newSongs.isNotEmpty()) {
                    val artist = newSongs[0]
                    // The name falls back from the song's own field to its artistInfo, then to an
                    // empty string; tie-up searches never set the title here.
                    val artistName = artist.artistName ?: artist.artistInfo?.artistName ?: ""
                    when (val requireAc = requireActivity()) {
                        is SearchMusicListActivity -> {
                            requireAc.viewTitleHeaderCloseBinding.apply {
                                // Written only while the title is empty, so later pages do not
                                // overwrite it.
                                if (title.text.isNullOrEmpty()) {
                                    when (_searchType) {
                                        is ArtistSearchType, is GroupArtistSearchType -> {
                                            title.text = artistName
                                        }
                                        is TieUpSearchType -> {}
                                    }
                                }
                            }
                        }
                        else -> {
                            (binding!!.viewTitleHeader as ViewTitleHeaderBinding).apply {
                                if ((titleHeaderTitle as AppCompatTextView).text.isNullOrEmpty()) {
                                    when (_searchType) {
                                        is ArtistSearchType, is GroupArtistSearchType -> {
                                            ((binding!!.viewTitleHeader as ViewTitleHeaderBinding).titleHeaderTitle as AppCompatTextView).text =
                                                artistName
                                        }
                                        is TieUpSearchType -> {}
                                    }
                                }
                            }
                        }
                    }
                }
                when {
                    // Zero hits show the error layout even if a title was set above.
                    state.hitCount == 0 -> showLoadingState()
                    !isAllLoaded -> {
                        val isFirstPage = page == 1
                        val songList = songList
                        // The first page replaces the held list and scrolls to the top, while
                        // later pages append to it.
                        if (isFirstPage) {
                            songList.clear()
                            (binding!!.searchMusicList as RecyclerView).scrollToPosition(0)
                        }
                        newSongs.forEach {
                            songList.add(it)
                        }
                        (binding!!.searchMusicList as RecyclerView).adapter?.notifyDataSetChanged()
                        ((binding!!.viewListFixedHeader as ListFixedHeaderBinding).listFixedHeaderLabel as AppCompatTextView).text =
                            resources.getString(
                                R.string.music_list_header_label,
                                DateFormatter.format(state.hitCount)
                            )
                        (binding!!.searchMusicList as RecyclerView).visibility = View.VISIBLE
                        (binding!!.searchMusicListCommunicationError as RelativeLayout).visibility =
                            View.GONE
                        // For example, with hitCount 75 and 75 songs held after the third page,
                        // isAllLoaded becomes true and further fetches stop.
                        isAllLoaded = songList.size >= state.hitCount
                        page += 1
                        val page = page
                        // Keep the next page in step with the number of songs actually held (30 per page)
                        if (page != (songList.size / 30) + 1) {
                            this.page = (songList.size / 30) + 1
                        }
                        // A positive scrollToPosition restores a saved list position, while 0
                        // leaves the list where the first-page branch put it.
                        val scrollPosition = state.scrollToPosition
                        if (scrollPosition > 0) {
                            (binding!!.searchMusicList as RecyclerView).scrollToPosition(scrollPosition)
                        }
                    }
                }
                // Cleared after every list update, whether or not songs were appended.
                isLoading = false
            }
            else -> {}
        }
    }
}
