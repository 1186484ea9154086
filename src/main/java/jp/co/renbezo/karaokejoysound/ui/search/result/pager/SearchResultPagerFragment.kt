/*
 * The result pager of a search: one tab per SearchCategory page (all, songs, artists, tie-ups),
 * built by SearchResultPagerAdapter for the search type in the arguments. Each search gives the
 * pager a new adapter for its word and posts the word on bridge.playlistEvent, which each page
 * observes to start again from its first page. The selected tab is tracked as its screen type.
 * A playlist's song search gives the pager its playlist, which the pages add songs to.
 */
package jp.co.renbezo.karaokejoysound.ui.search.result.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import app.karaoke.playback.FragmentCallbacks
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewPagerBinding
import search.GenreSearchParam
import search.KeywordSearch
import search.ResultType
import search.SearchCategory
import search.SearchResultPagerAdapter

class SearchResultPagerFragment : Fragment() {

    /** What the pages observe: playlistEvent carries each word searched. */
    class Bridge : ViewModel() {
        val playlistEvent = MutableLiveData<String>()
    }

    val bridge: Bridge by viewModels()

    /** Set between onCreateView and onDestroyView. */
    var binding: ViewPagerBinding? = null

    private var mediator: TabLayoutMediator? = null

    private val resultType: ResultType
        get() = requireArguments().getParcelable(RESULT_TYPE_KEY)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewPagerBinding.bind(inflater.inflate(R.layout.view_pager, container, false))
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                f3_2.w(requireActivity())?.trackScreen(toScreenType(position), SearchResultPagerFragment::class.java.simpleName)
            }
        })
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = resultType
        showPages(type, if (type is KeywordSearch) type.word else bridge.playlistEvent.value.orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediator?.detach()
        mediator = null
        binding = null
    }

    /** Searches word: a keyword pager gets new pages for it; a genre pager narrows its pages by it. */
    fun performSearch(word: String) {
        val type = if (resultType is KeywordSearch) KeywordSearch(word) else resultType
        requireArguments().putParcelable(RESULT_TYPE_KEY, type)
        showPages(type, word)
    }

    private fun showPages(type: ResultType, word: String) {
        val pager = binding!!.viewPager
        mediator?.detach()
        pager.adapter = SearchResultPagerAdapter(this, type, requireArguments().getParcelable(PLAYLIST_ITEM_KEY))
        mediator = TabLayoutMediator(binding!!.tabLayout, pager, FragmentCallbacks(this, 3)).also { it.attach() }
        bridge.playlistEvent.value = word
    }

    /** The analytics screen of a tab: all and songs are the search itself, then the artist and tie-up lists. */
    fun toScreenType(position: Int): ScreenType {
        val genre = resultType is GenreSearchParam
        return when (SearchCategory.pages[position]) {
            SearchCategory.ARTIST -> if (genre) ScreenType.searchGenreSingernameList else ScreenType.searchFreewordsSingernameList
            SearchCategory.TIE_UP -> if (genre) ScreenType.searchGenreShownameList else ScreenType.searchFreewordsShownameList
            else -> if (genre) ScreenType.searchGenre else ScreenType.searchFreewords
        }
    }

    companion object {
        private const val RESULT_TYPE_KEY = "SEARCH_RESULT_TYPE_BUNDLE_KEY"
        private const val PLAYLIST_ITEM_KEY = "SEARCH_PLAYLIST_ITEM_KEY"

        fun create(word: String): SearchResultPagerFragment = create(KeywordSearch(word))

        fun create(resultType: ResultType, playlistItem: PlaylistItem? = null): SearchResultPagerFragment =
            SearchResultPagerFragment().apply {
                arguments = bundleOf(RESULT_TYPE_KEY to resultType, PLAYLIST_ITEM_KEY to playlistItem)
            }
    }
}
