/*
 * Shows tie-up search results as a list. The view model's tieUpResult LiveData feeds the base
 * class's updateFragment, which works through the addItems and visibility hooks defined here.
 * Loaded items are kept in two parallel lists: the full TieUp objects and their names, and the
 * adapter shares the names list. applySearch turns the page and sort choice into a start index and
 * runs a view-model continuation on IO. When the view is destroyed, the loaded list, hit count and
 * scroll position are saved to the database and flagged in saved state, so the next fetch restores
 * from there instead of the network.
 */
package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ranking.FragmentSearchResultListBinding
import app.ranking2.NameListAdapter
import app.ranking2.SearchSortOrder
import app.ranking2.ListItem
import app.ranking2.NameClickListener
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.ui.data.TieUp
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.result.SearchGenreResultActivity
import jp.co.renbezo.karaokejoysound.ui.search.result.SearchResultActivity
import kotlin.enums.EnumEntries
import kotlinx.coroutines.launch
import jp.co.renbezo.karaokejoysound.ui.search.music.TieUpSearchType

class TieUpResultFragment : SearchPlaylistFragment() {
    companion object {
        /**
         * Zero serves both as the "nothing loaded" total count in onTieUpClick and as the position
         * passed by the retry click.
         */
        const val UNSET_VALUE: Int = 0
    }

    private var binding: FragmentSearchResultListBinding? = null
    private val viewModel: TieUpSearchViewModel by viewModels()
    /**
     * Kept index-aligned with tieUpNames: entry i of each list describes the same tie-up.
     */
    private val tieUps: MutableList<TieUp> = mutableListOf()
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private val tieUpNames: MutableList<String> = mutableListOf()
    /**
     * Filled in onCreateView from the host activity or the argument type, and reported as the
     * keyword.
     */
    private var searchLabel: String = ""
    private val analysisPageName: String = "番組名_番組一覧"

    /**
     * Counts the items loaded so far, not the server hit count.
     */
    override val totalCount: Int get() = tieUps.size
    override fun getKeyword(): String = searchLabel
    override fun getGenreName(): String = analysisPageName

    override fun getSpinner(): AppCompatSpinner {
        return binding!!.fixedHeader.listFixedHeaderSortSpinner
    }

    override fun refreshList() {
        // do nothing
    }

    override val recyclerView: RecyclerView
        get() = binding!!.resultList

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DB準備
        viewModel.dbManager = SearchResultSource(SearchCategory.TIE_UP).apply {
            // Opened for each created view and closed in onDestroyView, which also uses it to
            // persist the list.
            initDatabase(requireContext())
        }

        // View取得
        binding = FragmentSearchResultListBinding.inflateNameList(inflater, container)

        // Whether this is set later picks the "playlist" or "default" tag when the list is saved
        // to the database.
        viewModel.playlist.value = getPlaylistItem()

        // Adapter
        recyclerView.adapter = NameListAdapter(tieUpNames, NameClickListener { openSongList(TieUpSearchType(tieUps[it], getKeyword(), isGenreSearch())) })

        // Retries after a communication error. With nothing loaded the count is 0, so onTieUpClick
        // calls search() without a position.
        binding!!.communicationError.reloadButton.setOnClickListener {
            onTieUpClick(UNSET_VALUE)
        }
        val isMainApp = requireActivity() is MainActivity

        // Inside MainActivity the label follows the argument type, and a missing argument gets the
        // outside-app label.
        if (isMainApp) {
            val resultType = requireArguments().getParcelable<ResultType>(
                "SEARCH_RESULT_TYPE_BUNDLE_KEY"
            )
            searchLabel = when (resultType) {
                is KeywordSearch -> "フリーワード"
                is GenreSearchParam -> "ジャンル"
                null -> "アプリ外"
                else -> searchLabel
            }
        } else if (requireActivity() is SearchResultActivity) {
            searchLabel = "フリーワード"
        } else if (requireActivity() is SearchGenreResultActivity) {
            searchLabel = "ジャンル"
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Copied so the saved items are a snapshot that later clears do not affect.
        val currentList = tieUps.toList()
        // Falls back to 0 when no layout manager is set, and is stored so a restore can scroll
        // back.
        val scrollTo = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val model = viewModel
        // Saves only when a response exists and items are loaded. The flag makes the fetch
        // continuations try restoreFromDb before the network, and clearing the table first leaves
        // only this list stored.
        if (model.tieUpResult.value != null && currentList.isNotEmpty()) {
            model.savedStateHandle["IS_USED_DB"] = true
            model.savedStateHandle["HIT_COUNT"] = (model.tieUpResult.value as TieUpItemResponse).hitCount
            model.savedStateHandle["SCROLL_TO_POSITION"] = scrollTo
            model.dbManager.deleteAll()
            model.dbManager.saveItems(
                currentList,
                TieUp::class.java,
                if (model.playlist.value != null) "playlist" else "default"
            )
        }
        // LiveData redelivers its latest value to a new observer, so this empty response is what
        // the next view receives instead of the old result.
        model.tieUpResult.value = TieUpItemResponse()
        model.dbManager.close()
        // Drops the adapter, whose callbacks refer to this fragment, before the binding is
        // released.
        recyclerView.adapter = null
        // After this, every binding!! access throws until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.tieUpResult.observe(viewLifecycleOwner) { onTieUpResponse(it as TieUpItemResponse?) }
    }

    private fun onTieUpResponse(response: TieUpItemResponse?) {
        // A failed search clears the list for the error view; a new page is handed to the paging.
        if (response == null) return
        if (response.isError) {
            restart()
        } else if (response.isListUpdated) {
            onPageLoaded(response.hitCount, response.scrollToPosition, response.tieUpList as List<Any>)
        }
    }

    /**
     * This method, clearList and notifyListChanged each show one of the empty state, the error
     * area or the list, and hide the other two.
     */
    override fun showEmptyState() {
        binding!!.searchEmpty.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        binding!!.communicationErrorLayout.visibility = View.GONE
    }

    override fun clearList() {
        binding!!.communicationErrorLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        binding!!.searchEmpty.visibility = View.GONE
    }

    override fun notifyListChanged() {
        recyclerView.visibility = View.VISIBLE
        binding!!.searchEmpty.visibility = View.GONE
        binding!!.communicationErrorLayout.visibility = View.GONE
    }

    override fun addItems(items: List<*>, clear: Boolean) {
        // A clear starts a fresh result; without it, items are appended as the next page.
        if (clear) {
            tieUps.clear()
            tieUpNames.clear()
            recyclerView.scrollToPosition(0)
        }
        for (item in items) {
            // Any element that is not a TieUp throws ClassCastException here.
            item as TieUp
            tieUps.add(item)
            tieUpNames.add(item.tieUpName)
        }
        // Rebinds everything, because both appends and clears reach this point.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun setCountLabel(hitCount: String) {
        // Without a result-type argument, the label is left unchanged.
        val resultType = requireArguments().getParcelable<ResultType>(
            "SEARCH_RESULT_TYPE_BUNDLE_KEY"
        ) ?: return

        // The genre format with the genre name is used only for a genre search with an empty
        // keyword; otherwise only the hit count is shown.
        val label = when {
            resultType is GenreSearchParam && isKeywordEmpty() -> {
                resources.getString(SearchCategory.TIE_UP.genreFormat, resultType.searchGenre.genre.genreName, hitCount)
            }
            else -> resources.getString(SearchCategory.TIE_UP.format, hitCount)
        }
        
        binding!!.fixedHeader.listFixedHeaderLabel.text = label
    }

    override fun applySearch(keyword: String?, sortItem: ListItem?, page: Int) {
        val resultType = requireArguments().getParcelable<ResultType>(
            "SEARCH_RESULT_TYPE_BUNDLE_KEY"
        ) ?: return

        // A null sort item falls back to name ascending, and any other ListItem type fails the
        // cast.
        val order = (sortItem as SearchSortOrder?) ?: SearchSortOrder.NAME_ASC

        when (resultType) {
            is GenreSearchParam -> {
                val model = viewModel
                val repository = (requireActivity().application as JoysoundPlusApp).searchRepository
                val genre = resultType.searchGenre
                // Runs in viewModelScope, so the request continues even if the view is destroyed.
                // The start index is 1-based: for example, page 3 gives (3 - 1) * 30 + 1 = 61.
                model.viewModelScope.launch {
                    // 1ページ30件として開始位置を算出
                    model.launchGenreRefreshContinuation(repository, genre, keyword, order, (page - 1) * 30 + 1)
                }
            }
            is KeywordSearch -> {
                val model = viewModel
                val repository = (requireActivity().application as JoysoundPlusApp).searchRepository
                val word = resultType.word
                model.viewModelScope.launch {
                    // 1ページ30件として開始位置を算出
                    model.launchWordTieUpsContinuation(repository, word, order, (page - 1) * 30 + 1)
                }
            }
        }
    }

    /**
     * The sort spinner offers every SearchSortOrder value.
     */
    override fun createSortAdapter(): EnumEntries<SearchSortOrder> = SearchSortOrder.entries

    private fun onTieUpClick(position: Int) {
        // With nothing loaded, the position is dropped and a plain search is run.
        when (totalCount) {
            UNSET_VALUE -> search()
            else -> search(position)
        }
    }

    /** Loads the list again from the first page (search/ClickHandler 0), then scrolls to position. */
    private fun search(position: Int = UNSET_VALUE) {
        resetPaging()
        requestNextPage()
        if (position > UNSET_VALUE) recyclerView.scrollToPosition(position)
    }

}
