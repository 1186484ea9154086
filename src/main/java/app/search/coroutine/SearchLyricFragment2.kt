/*
 * One tab of the lyric search results: the songs whose lyrics hold the word the pager's view model
 * carries, sorted by the tab's category, 30 a page. Each new word starts again from the first
 * page; scrolling to the end of the list asks for the next page until all hits are listed. A
 * tapped song opens its detail. onDestroyView keeps the list, hit count and scroll position in the
 * tab's table, so the next load restores them without a request.
 */
package app.search.coroutine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.karaoke.model.SearchSongListResponse
import app.ranking.CommunicationErrorBinding
import app.ranking2.SongClickListener
import app.ranking2.SongListAdapter
import directions.NavActions
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.pager.SearchLyricPagerFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import music.MusicDbManager

class SearchLyricFragment2 : Fragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val viewModel: SearchLyricViewModel by viewModels()

    /** The adapter holds this same list, so it is changed in place. */
    private val songList = ArrayList<Song>()

    private var list: RecyclerView? = null
    private var errorLayout: View? = null

    private var hitCount = 0
    private var loading = false

    /** The 1-based start of the page asked for last; 1 replaces the list, others append to it. */
    private var requestedStart = 1

    /** The request for the page asked for last, if it is still running. */
    private var pageJob: Job? = null

    private val category get() = requireArguments().getSerializable("SEARCH_LYRIC_CATEGORY_BUNDLE_KEY") as SearchLyricCategory

    private val pagerViewModel get() = (requireParentFragment() as SearchLyricPagerFragment).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.dbManager = SearchLyricDbManager(category).apply { open(requireContext()) }
        val view = inflater.inflate(R.layout.fragment_search_result_music_list, container, false)
        errorLayout = view.findViewById(R.id.search_result_music_list_communication_error)
        CommunicationErrorBinding.bind(view.findViewById(R.id.view_communication_error)).reloadButton.setOnClickListener {
            resetPaging()
            requestNextPage()
        }
        list = view.findViewById<RecyclerView>(R.id.search_result_music_list).apply {
            adapter = SongListAdapter(viewLifecycleOwner, songList, SongClickListener { openSongDetail(it) }, null)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) requestNextPage()
                }
            })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveData.observe(viewLifecycleOwner) { onLoadSongList(it) }
        pagerViewModel.searchWord.observe(viewLifecycleOwner) {
            resetPaging()
            requestNextPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val position = (list!!.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        if (songList.isNotEmpty()) {
            viewModel.savedStateHandle["IS_USED_DB"] = true
            viewModel.savedStateHandle["HIT_COUNT"] = hitCount
            viewModel.savedStateHandle["SCROLL_TO_POSITION"] = position
            viewModel.dbManager.deleteAll()
            MusicDbManager.insertSongs(viewModel.dbManager, songList)
        }
        // A fresh response, so the next view's observer does not redraw the old one.
        viewModel.liveData.value = SearchSongListResponse()
        viewModel.dbManager.close()
        list!!.adapter = null
        list = null
        errorLayout = null
    }

    fun resetPaging() {
        pageJob?.cancel()
        pageJob = null
        songList.clear()
        hitCount = 0
        loading = false
        list?.adapter?.notifyDataSetChanged()
    }

    /** Asks for the page after the songs listed, unless one is loading or every hit is listed. */
    fun requestNextPage() {
        val word = pagerViewModel.searchWord.value ?: return
        if (loading || (songList.isNotEmpty() && songList.size >= hitCount)) return
        loading = true
        requestedStart = songList.size + 1
        val repository = (requireActivity().application as JoysoundPlusApp).searchRepository
        pageJob = viewModel.viewModelScope.launch {
            searchLauncher(viewModel, repository, word, category, requestedStart)
        }
    }

    private fun onLoadSongList(response: SearchSongListResponse) {
        errorLayout?.visibility = if (response.isError) View.VISIBLE else View.GONE
        if (!response.isListUpdated) {
            loading = false
            return
        }
        if (requestedStart == 1) songList.clear()
        @Suppress("UNCHECKED_CAST")
        songList.addAll(response.songList as List<Song>)
        hitCount = response.hitCount
        loading = false
        list?.adapter?.notifyDataSetChanged()
        if (requestedStart == 1) list?.scrollToPosition(response.scrollToPosition)
    }

    /** A tapped song (SearchCallbacks 1): opens its detail; a song without selSongNo does nothing. */
    fun openSongDetail(song: Song) {
        song.selSongNo?.let {
            NavHostFragment.findNavController(this).navigate(NavActions.searchMusicDetail(it))
        }
    }
}
