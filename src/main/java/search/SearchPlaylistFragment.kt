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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragmentArgs
import jp.co.renbezo.karaokeplus.R
import app.ranking2.ListItemListener
import com.google.android.gms.internal.play_billing.f3_2
import app.playback.AnalyticsEvents
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import kotlin.enums.EnumEntries
import app.ranking2.PagingFragment
import app.ranking2.ListItem
import widget.SpinnerItemSelectedListener

/**
 * Base fragment for search results that hold a playlist item from the arguments,
 * a sort spinner and a keyword observed from the parent pager.
 */
abstract class SearchPlaylistFragment : PagingFragment() {

    /**
     * This is the argument key read by getPlaylistItem.
     */
    @JvmField
    val playlistItemKey = "SEARCH_PLAYLIST_ITEM_KEY"

    val sortViewModel: ErrorInfo by viewModels()

    @JvmField
    var keyword: String? = null

    var initialized: Boolean = false

    abstract fun getSpinner(): AppCompatSpinner

    abstract fun createSortAdapter(): EnumEntries<*>

    abstract fun getKeyword(): String

    abstract fun getGenreName(): String

    abstract fun applySearch(keyword: String?, sortItem: ListItem?, page: Int)

    abstract fun refreshList()

    /**
     * Returns true for both a null and an empty keyword.
     */
    fun isKeywordEmpty(): Boolean = keyword.isNullOrEmpty()

    override fun loadPage(page: Int) {
        // Every page reuses the current keyword and the sort item saved under SORT_SPINNER_ITEM;
        // if nothing is saved, null is passed.
        applySearch(keyword, sortViewModel.savedState.get<ListItem>("SORT_SPINNER_ITEM"), page)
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
            .observe(viewLifecycleOwner, Observer(SearchPlaylistObserver(0, this@SearchPlaylistFragment)))
    }

    /**
     * requireArguments throws IllegalStateException when no arguments are set; an absent key
     * yields null.
     */
    fun getPlaylistItem(): PlaylistItem? =
        requireArguments().getParcelable(playlistItemKey)

    /** Whether this page lists a genre's results. */
    fun isGenreSearch(): Boolean =
        requireArguments().getParcelable<ResultType>("SEARCH_RESULT_TYPE_BUNDLE_KEY") is GenreSearchParam

    /**
     * A tapped artist or tie-up opens its song list (global action_main_to_search_music_list),
     * with this page's playlist and the screen it came from.
     */
    fun openSongList(searchType: SearchMusicListFragment.SearchType) {
        val from = if (isGenreSearch()) SearchMusicListDatabaseManager.From.SEARCH_GENRE_RESULT else SearchMusicListDatabaseManager.From.SEARCH_RESULT
        findNavController().navigate(
            R.id.action_main_to_search_music_list,
            SearchMusicListFragmentArgs(searchType, getPlaylistItem(), from).toBundle()
        )
    }

    companion object {
        const val DEFAULT_SORT_INDEX = 0
    }

    /**
     * Selection events go to onSortSelected (SearchCallbacks, built with this fragment and the
     * value 2).
     */
    private val onSpinnerSelected = SpinnerItemSelectedListener(ListItemListener { onSortSelected(it) })

    /**
     * A sort picked in the spinner (the branch of SearchCallbacks for these pages): a pick equal
     * to the saved one is ignored; the new sort is saved and the list loaded again from the first
     * page.
     */
    fun onSortSelected(selected: ListItem) {
        // Unlike the other branches, this one uses structural equality. A null stored
        // value means no sort has been saved yet, so the first selection always goes
        // through.
        val currentSelectedItem = sortViewModel.savedState.get("SORT_SPINNER_ITEM") as ListItem?
        if (currentSelectedItem != null && currentSelectedItem == selected) return
        // The first selection, made while initialized is still false, is not logged. The
        // flag is set right after, so only later changes are logged.
        if (initialized) {
            f3_2.w(requireActivity())?.logEvent(
                AnalyticsEvents.searchSort,
                mapOf(
                    "search_content" to getKeyword(),
                    "search_object" to getGenreName(),
                    "sort_content" to selected.title
                )
            )
        }
        initialized = true
        sortViewModel.savedState["SORT_SPINNER_ITEM"] = selected
        // The new sort is saved before the reload so that the results follow the selection
        // just made.
        restart()
        requestNextPage()
    }
}
