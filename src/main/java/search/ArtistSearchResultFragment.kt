/*
 * Shows artist search results as a paged list of names by filling in the hooks of PagingFragment.
 * applySearch launches a loader in the view model's scope, and loaded items come back through
 * addItems. addItems appends to artistList and to the index-aligned artistNames list that the
 * adapter displays. When the view is destroyed, the loaded artists are written to the view model's
 * local store, and flags in savedStateHandle record this. The next load can then restore the list
 * from the store instead of sending a new request.
 */
package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.ui.data.Artist
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.result.SearchGenreResultActivity
import jp.co.renbezo.karaokejoysound.ui.search.result.SearchResultActivity
import app.ranking.FragmentSearchResultListBinding
import app.ranking2.ListItem
import app.ranking2.NameListAdapter
import app.ranking2.NameClickListener
import app.ranking2.SearchSortOrder
import kotlin.enums.EnumEntries
import kotlinx.coroutines.launch
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType

class ArtistSearchResultFragment : SearchPlaylistFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access, including the
     * recyclerView getter, throws outside that window.
     */
    private var binding: FragmentSearchResultListBinding? = null
    private val viewModel by viewModels<ArtistSearchViewModel>()

    /**
     * artistList and artistNames always grow and clear together, so index i in the adapter's names
     * matches artist i here.
     */
    private val artistList = ArrayList<Artist>()
    private val artistNames = ArrayList<String>()
    private val title = "歌手名_歌手一覧"
    /**
     * Stays empty if the host activity matches none of the cases in onCreateView.
     */
    private var searchTypeLabel = ""

    override val recyclerView: RecyclerView
        get() = binding!!.resultList

    override val totalCount: Int
        get() = artistList.size

    /** A tapped artist opens the artist's song list. */
    private val adapterCallback = NameClickListener { openSongList(ArtistSearchType(artistList[it], getKeyword(), isGenreSearch())) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fresh source is created and prepared for each view; onDestroyView closes it.
        viewModel.dbManager = SearchResultSource(SearchCategory.ARTIST).apply {
            initDatabase(requireContext())
        }
        binding = FragmentSearchResultListBinding.inflateNameList(inflater, container)
        viewModel.playlist.value = getPlaylistItem()
        // The adapter keeps the artistNames list object itself, so later changes in addItems
        // appear once notifyDataSetChanged runs.
        recyclerView.adapter = NameListAdapter(artistNames, adapterCallback)

        // The error view's reload button (l_2 28): loads the first page again.
        binding!!.communicationError.reloadButton.setOnClickListener {
            resetPaging()
            requestNextPage()
        }
        // The label depends on the host activity; for example, under MainActivity with no
        // SEARCH_RESULT_TYPE_BUNDLE_KEY argument, the label becomes "アプリ外".
        searchTypeLabel = when (requireActivity()) {
            is MainActivity -> {
                requireArguments().getParcelable<ResultType>("SEARCH_RESULT_TYPE_BUNDLE_KEY")
                    ?.run {
                        when (this) {
                            is GenreSearchParam -> "ジャンル"
                            is KeywordSearch -> "フリーワード"
                            else -> searchTypeLabel
                        }
                    } ?: "アプリ外"
            }
            is SearchResultActivity -> "フリーワード"
            is SearchGenreResultActivity -> "ジャンル"
            else -> searchTypeLabel
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reads the scroll position while binding is still set and the adapter still attached,
        // because both are cleared at the end of this method.
        val position = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val result = viewModel.artistResult.value as ArtistItemResponse?
        // Cache the loaded list so it can be restored when the view is recreated
        if (result != null && artistList.isNotEmpty()) {
            viewModel.savedStateHandle["IS_USED_DB"] = true
            viewModel.savedStateHandle["HIT_COUNT"] = result.hitCount
            viewModel.savedStateHandle["SCROLL_TO_POSITION"] = position
            // Clears the store before inserting, so it holds only the current list; the tag
            // depends on whether a playlist is set.
            viewModel.dbManager.deleteAll()
            viewModel.dbManager.saveItems(
                artistList,
                Artist::class.java,
                if (viewModel.playlist.value != null) "playlist" else "default"
            )
        }
        viewModel.artistResult.value = ArtistItemResponse()
        viewModel.dbManager.close()
        recyclerView.adapter = null
        // Must come last, because every step above reaches views through binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A failed search clears the list for the error view; a new page is handed to the paging.
        val onPageChangeListener = Observer<ArtistItemResponse> { result ->
            if (result.isError) {
                restart()
            } else if (result.isListUpdated) {
                onPageLoaded(result.hitCount, result.scrollToPosition, result.artistList as List<Any>)
            }
        }
        viewModel.artistResult.observe(viewLifecycleOwner, onPageChangeListener)
    }


    /**
     * Each of these three methods leaves exactly one of recyclerView, communicationError and
     * communicationErrorLayout visible.
     */
    override fun clearList() {
        binding!!.communicationErrorLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        binding!!.searchEmpty.visibility = View.GONE
    }

    override fun showEmptyState() {
        binding!!.searchEmpty.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        binding!!.communicationErrorLayout.visibility = View.GONE
    }

    override fun notifyListChanged() {

        recyclerView.visibility = View.VISIBLE
        binding!!.searchEmpty.visibility = View.GONE
        binding!!.communicationErrorLayout.visibility = View.GONE
    }

    override fun addItems(items: List<*>, isClear: Boolean) {
        // A cleared load also scrolls back to the top, so a new search or sort starts at position
        // 0; otherwise the page is appended.
        if (isClear) {
            artistList.clear()
            artistNames.clear()
            recyclerView.scrollToPosition(0)
        }

        for (item in items) {
            // The cast throws if the items list holds anything other than Artist.
            val artist = item as Artist
            artistList.add(artist)
            artistNames.add(artist.artistName)
        }

        recyclerView.adapter?.notifyDataSetChanged()

    }

    override fun getKeyword(): String = searchTypeLabel
    override fun getGenreName(): String = title
    override fun getSpinner(): AppCompatSpinner = binding!!.fixedHeader.listFixedHeaderSortSpinner

    override fun createSortAdapter(): EnumEntries<*> = SearchSortOrder.entries

    override fun setCountLabel(totalCount: String) {
        // Does nothing when the argument is missing; the genre format is used only for a
        // GenreSearchParam whose genre label is enabled.
        requireArguments().getParcelable<ResultType>("SEARCH_RESULT_TYPE_BUNDLE_KEY")?.apply {
            binding!!.fixedHeader.listFixedHeaderLabel.text = if (this is GenreSearchParam && isKeywordEmpty()) {
                resources.getString(SearchCategory.ARTIST.genreFormat, searchGenre.genre.genreName, totalCount)
            } else {
                resources.getString(SearchCategory.ARTIST.format, totalCount)
            }
        }
    }


    override fun refreshList() {
    }

    override fun applySearch(keyword: String?, sortItem: ListItem?, page: Int) {
        // Nothing is requested when the argument is missing.
        requireArguments().getParcelable<ResultType>("SEARCH_RESULT_TYPE_BUNDLE_KEY")?.run {
            // A null sort item falls back to NAME_ASC.
            val sortOrder = sortItem as SearchSortOrder? ?: SearchSortOrder.NAME_ASC
            when (this) {
                is GenreSearchParam -> {
                    val repository = (requireActivity().application as JoysoundPlusApp).searchRepository
                    // Launched in viewModelScope, so the request keeps running after the view is
                    // destroyed, until the view model is cleared.
                    viewModel.viewModelScope.launch {
                        // Pages hold 30 items; the request takes the 1-based index of the first item
                        viewModel.launchGenreTieUpsContinuation(
                            repository,
                            searchGenre,
                            keyword,
                            sortOrder,
                            (page - 1) * 30 + 1
                        )
                    }
                }

                is KeywordSearch -> {
                    val repository = (requireActivity().application as JoysoundPlusApp).searchRepository
                    viewModel.viewModelScope.launch {
                        // Keyword searches are switched to the IO dispatcher by this job; page 3,
                        // for example, sends start index 61.
                        ArtistSearchDispatchJob(
                            viewModel,
                            repository,
                            word,
                            sortOrder,
                            (page - 1) * 30 + 1
                        ).invoke()
                    }
                }
            }
        }
    }

}
