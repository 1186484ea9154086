/*
 * Shows paged song search results for a keyword or genre search, with sort choices and adding
 * songs to a playlist. onCreateView opens a database manager for the search category, wires the
 * adapter to the shared songList and works out two labels from the host activity and the category.
 * onViewCreated then observes the view model, whose results come back through
 * SearchAddSongHandler. applySearch launches the network load in viewModelScope. onDestroyView
 * caches the loaded list and scroll position in the database and saved state, so the next load can
 * skip the request.
 */
package search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.karaoke.model.SearchSongListResponse
import app.ranking.FragmentSearchResultListBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.result.SearchGenreResultActivity
import jp.co.renbezo.karaokejoysound.ui.search.result.SearchResultActivity
import kotlin.enums.EnumEntries
import kotlinx.coroutines.launch
import app.ranking2.ListItem
import app.ranking2.SongListAdapter
import app.ranking2.SortSpinnerItem

class SearchResultFragment2 : SearchPlaylistFragment() {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * The view model is scoped to the fragment, so it, its saved state and its database manager
     * outlive each view between onCreateView and onDestroyView.
     */
    val viewModel: SearchResultViewModel by viewModels()
    /**
     * This is non-null only between onCreateView and onDestroyView, so every method that uses !!
     * must run inside that window.
     */
    var binding: FragmentSearchResultListBinding? = null
    /**
     * The adapter holds this same list by reference, so changes made here show only after a notify
     * call.
     */
    private val songList = ArrayList<Song>()
    private var categoryLabel = ""
    private var sortLabel = ""

    override fun createSortAdapter(): EnumEntries<SortSpinnerItem> {
        return SortSpinnerItem.entries
    }

    /**
     * Posting to the main looper defers the refresh until the current work finishes and keeps it
     * on the UI thread.
     */
    override fun refreshList() {
        Handler(Looper.getMainLooper()).post(DelayedRefreshTask(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val searchCategory = this.getSearchCategory()
        // The manager is opened here and closed in onDestroyView, so its lifetime matches the
        // view's.
        val dbManager = SearchResultSource(searchCategory)
        dbManager.initDatabase(context)
        this.viewModel.dbManager = dbManager
        this.binding = FragmentSearchResultListBinding.inflateMusicList(inflater, container)
        // The playlist is stored in the view model before the adapter is built, because the
        // adapter gets the value read back from it.
        this.viewModel.playlist.value = this.getPlaylistItem()
        val recyclerView = this.recyclerView
        val arrayList = this.songList
        val songItemListener = SongItemListener(this)
        val playlistItem = this.viewModel.playlist.value
        recyclerView.adapter = SongListAdapter(
            viewLifecycleOwner,
            arrayList,
            songItemListener,
            playlistItem
        )
        // The error view's reload button (l_2 29): loads the first page again.
        this.binding!!.communicationError.reloadButton.setOnClickListener {
            resetPaging()
            requestNextPage()
        }
        val activity = this.requireActivity()
        if (activity is MainActivity) {
            // Inside MainActivity the label follows the bundled search type: genre, keyword, or
            // outside-app when no type was passed.
            val searchResultType = this.requireArguments()
                .getParcelable<ResultType>("SEARCH_RESULT_TYPE_BUNDLE_KEY")
            if (searchResultType != null) {
                if (searchResultType is GenreSearchParam) {
                    categoryLabel = "ジャンル"
                } else {
                    if (searchResultType !is KeywordSearch) {
                        // Any other SearchResultType subtype throws here instead of leaving the
                        // label unset.
                        throw NoWhenBranchMatchedException()
                    }
                    categoryLabel = "フリーワード"
                }
            } else {
                // Launched from outside the app
                categoryLabel = "アプリ外"
            }
        } else if (activity is SearchResultActivity) {
            categoryLabel = "フリーワード"
        } else if (activity is SearchGenreResultActivity) {
            categoryLabel = "ジャンル"
        }
        // The label is chosen by enum ordinal, so reordering SearchCategory entries changes which
        // label each category gets, and a fifth entry throws.
        this.sortLabel = when (this.getSearchCategory().ordinal) {
            0 -> "すべて"
            1 -> "曲名"
            2 -> "歌手名_歌手一覧"
            3 -> "番組名_番組一覧"
            else -> throw NoWhenBranchMatchedException()
        }
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = this.viewModel
        val list = this.songList
        val layoutManager = this.recyclerView.layoutManager
        // Without a layout manager, the saved scroll position falls back to the top.
        val intValue =
            if (layoutManager != null) (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 0
        val liveData = viewModel.result
        val state = liveData.value
        // Cache the loaded list so it can be restored from the database instead of searching again
        if (state != null && !list.isEmpty()) {
            val savedStateHandle = viewModel.savedState
            savedStateHandle["IS_USED_DB"] = true
            savedStateHandle["HIT_COUNT"] = state.hitCount
            savedStateHandle["SCROLL_TO_POSITION"] = intValue
            // The table is cleared first so it holds only the current list, and the tag records
            // whether a playlist was attached.
            viewModel.dbManager.deleteAll()
            viewModel.dbManager.saveItems(
                list,
                Song::class.java,
                if (viewModel.playlist.value != null) "playlist" else "default"
            )
        }
        // The result is reset whether or not a cache was written, so an observer on a new view
        // receives this fresh response and not the previous result.
        liveData.value = SearchSongListResponse()
        viewModel.dbManager.close()
        // Dropping the adapter and the binding releases view references that the fragment would
        // otherwise keep after its view is gone.
        this.recyclerView.adapter = null
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resultHandler = SearchAddSongHandler(this, 1)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which
        // matches the binding's lifetime.
        this.viewModel.result.observe(this.viewLifecycleOwner) { resultHandler(it) }
        val errorHandler = SearchAddSongHandler(this, 2)
        this.viewModel.playlistError.observe(this.viewLifecycleOwner) { errorHandler(it) }
    }

    fun getSearchCategory(): SearchCategory {
        // This throws if the argument is missing or is not a SearchCategory, because the cast is
        // to a non-null type.
        val serializable = this.requireArguments().getSerializable("SEARCH_CATEGORY_BUNDLE_KEY")
        return serializable as SearchCategory
    }

    override fun showEmptyState() {
        // Here 0 and 8 are View.VISIBLE and View.GONE, so this shows communicationErrorLayout and
        // hides both the list and communicationError.
        this.binding!!.searchEmpty.setVisibility(0)
        this.recyclerView.setVisibility(8)
        this.binding!!.communicationErrorLayout.setVisibility(8)
    }

    override fun clearList() {
        // Shows communicationError alone and hides the list and the other error layout.
        this.binding!!.communicationErrorLayout.setVisibility(0)
        this.recyclerView.setVisibility(8)
        this.binding!!.searchEmpty.setVisibility(8)
    }

    override fun notifyListChanged() {
        // Shows the list and hides both error views.
        this.recyclerView.setVisibility(0)
        this.binding!!.communicationErrorLayout.setVisibility(8)
        this.binding!!.searchEmpty.setVisibility(8)
    }

    override fun addItems(list: List<Any?>, clearBeforeAdd: Boolean) {
        val songs = this.songList
        // For a fresh result set the list is emptied and scrolled to the top; otherwise the new
        // items are appended as the next page.
        if (clearBeforeAdd) {
            songs.clear()
            this.recyclerView.scrollToPosition(0)
        }
        for (item in list) {
            // Each item must be a Song, because the cast throws otherwise.
            songs.add(item as Song)
        }
        // A full notify is used because the list may have been cleared and refilled.
        this.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun setCountLabel(countText: String) {
        val arguments = this.requireArguments()
        val searchResultType = arguments.getParcelable<ResultType>("SEARCH_RESULT_TYPE_BUNDLE_KEY")
        if (searchResultType != null) {
            val searchEmpty: TextView = binding!!.fixedHeader.listFixedHeaderLabel
            // Only a genre search with an empty keyword uses the genre format with the genre's
            // display name; every other search uses the category's plain count format, and a
            // missing search type leaves the text unchanged.
            if (searchResultType is GenreSearchParam && isKeywordEmpty()) {
                searchEmpty.text = this.resources.getString(
                    this.getSearchCategory().genreCountFormat,
                    searchResultType.searchGenre.genre.genreName,
                    countText
                )
            } else {
                searchEmpty.text =
                    this.resources.getString(this.getSearchCategory().countFormat, countText)
            }
        }
    }

    override fun applySearch(keyword: String?, item: ListItem?, page: Int) {
        val arguments = requireArguments()
        // With no search type in the arguments, nothing is requested.
        val searchResultType =
            arguments.getParcelable<ResultType>("SEARCH_RESULT_TYPE_BUNDLE_KEY")
                ?: return
        // When no sort is chosen, POPULAR is the default, and a non-null item must be a
        // SortSpinnerItem.
        val sortSpinnerItem = if (item != null) item as SortSpinnerItem else SortSpinnerItem.POPULAR
        if (searchResultType is GenreSearchParam) {
            val viewModel = this.viewModel
            val activity = this.requireActivity()
            val applicationContext = activity.application
            val songRepository = (applicationContext as JoysoundPlusApp).searchRepository
            val genre = searchResultType.searchGenre
            val searchCategory = this.getSearchCategory()
            // 30 results per page, start index is 1-based
            val startIndex = (page - 1) * 30 + 1
            // Launched in viewModelScope, the request keeps running across view recreation.
            viewModel.viewModelScope.launch {
                searchGenreLauncher(
                    viewModel,
                    songRepository,
                    genre,
                    keyword,
                    searchCategory,
                    sortSpinnerItem,
                    startIndex
                )
            }
        } else if (searchResultType is KeywordSearch) {
            val viewModel = this.viewModel
            val activity2 = this.requireActivity()
            val applicationContext2 = activity2.application
            val songRepository2 = (applicationContext2 as JoysoundPlusApp).searchRepository
            val word = searchResultType.word
            val searchCategory = this.getSearchCategory()
            // Paging works as in the genre branch, so page 3 gives (3 - 1) * 30 + 1 = 61.
            val startIndex = (page - 1) * 30 + 1
            viewModel.viewModelScope.launch {
                searchResultLoadLauncher(
                    viewModel,
                    songRepository2,
                    word,
                    searchCategory,
                    sortSpinnerItem,
                    startIndex
                )
            }
        }
    }

    /**
     * Returns the category label computed in onCreateView, not the search word.
     */
    override fun getKeyword(): String {
        return categoryLabel
    }

    override fun getSpinner(): AppCompatSpinner {
        val spinner = binding!!.fixedHeader.listFixedHeaderSortSpinner
        return spinner
    }

    /**
     * Returns the sort label derived from the search category.
     */
    override fun getGenreName(): String {
        return sortLabel
    }

    /**
     * Counts only the songs loaded so far, not the server's hit count.
     */
    override val totalCount: Int
        get() = this.songList.size

    override val recyclerView: RecyclerView
        get() = this.binding!!.resultList
}
