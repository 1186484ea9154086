/*
 * Holds shared search-result behaviour for fragments that get a playlist item from their arguments
 * and page results by keyword and sort order. Subclasses supply the spinner, sort entries and
 * search call. On view creation the spinner gets its adapter and selection listener. The fragment
 * must sit inside a SearchResultPagerFragment, whose playlist event updates the keyword and
 * restarts paging.
 */
package search

import adapter.SortSpinnerAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import app.search.SearchCallbacks
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import kotlin.enums.EnumEntries
import app.ranking2.PagingFragment
import app.ranking2.ListItem as SortItem
import widget.SpinnerItemSelectedListener

/**
 * Base fragment for search results that hold a playlist item from the arguments,
 * a sort spinner and a keyword observed from the parent pager.
 */
abstract class SearchPlaylistFragment : PagingFragment() {

    /**
     * This is the argument key read by getPlaylistItem.
     */
    private val PLAYLIST_ITEM_KEY = "SEARCH_PLAYLIST_ITEM_KEY"

    val viewModel: ErrorInfo by viewModels()

    @JvmField
    var keyword: String? = null

    var initialized: Boolean = false

    abstract fun getSpinner(): AppCompatSpinner

    abstract fun createSortAdapter(): EnumEntries<*>

    abstract fun getKeyword(): String

    abstract fun getGenreName(): String

    abstract fun applySearch(keyword: String?, sortItem: SortItem?, page: Int)

    abstract fun refreshList()

    /**
     * Returns true for both a null and an empty keyword.
     */
    fun isKeywordEmpty(): Boolean = keyword.isNullOrEmpty()

    override fun loadPage(page: Int) {
        // Every page reuses the current keyword and the sort item saved under SORT_SPINNER_ITEM;
        // if nothing is saved, null is passed.
        applySearch(keyword, viewModel.savedState.get<SortItem>("SORT_SPINNER_ITEM"), page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getSpinner()) {
            // The adapter is set only when the spinner has a context, but the listener is set in
            // either case.
            context?.let { ctx ->
                adapter = SortSpinnerAdapter(ctx, createSortAdapter())
            }
            onItemSelectedListener = onSpinnerSelected
        }
        (parentFragment as SearchResultPagerFragment).bridge.playlistEvent
            .observe(viewLifecycleOwner, SearchPlaylistObserver(0, this@SearchPlaylistFragment))
    }

    /**
     * requireArguments throws IllegalStateException when no arguments are set; an absent key
     * yields null.
     */
    fun getPlaylistItem(): PlaylistItem? =
        requireArguments().getParcelable(PLAYLIST_ITEM_KEY)

    companion object {
        const val DEFAULT_SORT_INDEX = 0
    }

    /**
     * Selection events go through SearchCallbacks, built with this fragment and the value 2.
     */
    private val onSpinnerSelected = SpinnerItemSelectedListener(SearchCallbacks(this@SearchPlaylistFragment, 2))
}
