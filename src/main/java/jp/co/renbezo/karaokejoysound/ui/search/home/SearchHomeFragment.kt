/*
 * Builds the search home screen: three menu entries that open the genres, lyric search or new songs, an
 * auto-scrolling horizontal banner list, and a tabbed ranking pager. The banner adapter is given
 * the shared bannerItems list. When the activity-scoped view model emits a Show state, that list
 * is refilled in place and the adapter is told to redraw. Selecting a ranking page turns its
 * position into an analytics screen type and passes it to the view model. The banner scroll
 * listener is created in onCreateView, attached in onResume and detached in onPause, so
 * onCreateView must run before either.
 */
package jp.co.renbezo.karaokejoysound.ui.search.home

import banner.BannerListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import banner.BannerViewScrollListener
import app.ranking3.RankingTabTitles
import com.google.android.material.tabs.TabLayoutMediator
import common.SearchHomeUiState
import common.SearchHomeViewModel
import app.nav.ActionMainToSearchGenreResult
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentSearchHomeBinding
import listeners.BannerListener
import app.ranking3.RankingPagerAdapter
import app.ranking3.RankingType
import snap.BannerSnapHelper

class SearchHomeFragment : Fragment() {
    /**
     * Nullable so onDestroyView can release the view hierarchy; it is set only between
     * onCreateView and onDestroyView, which every binding!! below relies on.
     */
    var binding: FragmentSearchHomeBinding? = null
    private lateinit var bannerViewScrollListener: BannerViewScrollListener
    /**
     * Passed to BannerListAdapter by reference and only ever mutated in place, so the adapter
     * always reads the current banners without being rebuilt.
     */
    private val bannerItems: ArrayList<app.karaoke.model.BannerInfo> = arrayListOf()

    /**
     * Scoped to the host activity, so the same instance and its state outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    private val viewModel: SearchHomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local val gives non-null access inside this method while also stores the same
        // binding in the field for the lifecycle callbacks.
        val binding = FragmentSearchHomeBinding.inflate(inflater, container, false)
            .also { this.binding = it }

        binding.searchHomeMenuGenre.setOnClickListener {
            findNavController().navigate(R.id.search_genre)
        }

        binding.searchHomeMenuLyric.setOnClickListener {
            findNavController().navigate(R.id.action_main_to_searchLyric)
        }

        binding.searchHomeMenuNewMusic.setOnClickListener {
            navigateToSearchGenre(SearchGenre.NEW_MUSIC)
        }

        // bannerView
        binding.searchHomeBannerView.run {
            BannerSnapHelper(0).attachToRecyclerView(this)
            // Kept in a lateinit field because onPause and onResume need it; reading it before
            // onCreateView has run throws.
            bannerViewScrollListener = BannerViewScrollListener(this)
            adapter = BannerListAdapter(
                viewLifecycleOwner,
                bannerItems,
                BannerListener(this@SearchHomeFragment)
            )
        }

        // viewPager
        binding.searchHomeRankingGenreViewPager.offscreenPageLimit = 1
        binding.searchHomeRankingGenreViewPager.adapter = RankingPagerAdapter(
            this
        )

        // tabLayout
        TabLayoutMediator(
            binding.searchHomeRankingGenreTabLayout,
            binding.searchHomeRankingGenreViewPager,
            RankingTabTitles()
        ).attach()
        binding.searchHomeRankingGenreViewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Example: selecting the page whose index equals RankingType.ANIME.ordinal reports
            // rankingAnime to the view model.
            override fun onPageSelected(position: Int) {
                val screenType = toScreenType(position)
                viewModel.selectRankingTab(screenType)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

        })

        return binding.root
    }

    // region override method
    override fun onPause() {
        super.onPause()

        // Pending auto-scroll runnables are cancelled and the listener detached so the banner
        // stops moving while the fragment is paused.
        bannerViewScrollListener.apply {
            recyclerView.removeCallbacks(scrollNextRunnable)
            recyclerView.removeCallbacks(scrollBackRunnable)  // If the function has been posted, cancel it.
        }
        binding!!.searchHomeBannerView.removeOnScrollListener(bannerViewScrollListener)
    }

    override fun onResume() {
        super.onResume()

        // Re-added here after onPause removed it, so the listener is registered once per resume
        // rather than accumulating.
        binding!!.searchHomeBannerView.addOnScrollListener(bannerViewScrollListener)
        bannerViewScrollListener.apply {
            // Clearing both runnables first leaves exactly one pending auto-scroll even if
            // onResume runs repeatedly.
            recyclerView.removeCallbacks(scrollNextRunnable)
            recyclerView.removeCallbacks(scrollBackRunnable)
            // If content remains to the right, scroll forward after 5000 ms; at the right end,
            // switch to scrolling back toward the start instead.
            if (recyclerView.canScrollHorizontally(1)) {
                recyclerView.postDelayed(scrollNextRunnable, 5000) // delay
            } else {
                isScrollingBack = true
                recyclerView.postDelayed(scrollBackRunnable, 5000) // delay
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load runs each time the view is created; the observer is tied to viewLifecycleOwner, so
        // it stops with the view and a new one replaces it.
        viewModel.load()
        viewModel.uiState.observe(viewLifecycleOwner) {
            uiState -> uiState.run {
                when {
                    // States other than Show are ignored, leaving the banners already shown;
                    // notifyDataSetChanged is used because the whole list is replaced.
                    this is SearchHomeUiState.Show -> {
                        bannerItems.clear()
                        bannerItems.addAll(this.bannerItem)
                        binding!!.searchHomeBannerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    // endregion

    // region private method
    /**
     * Used by the New Music menu entry; the selected genre travels as the navigation
     * action's argument.
     */
    fun navigateToSearchGenre(searchGenre: SearchGenre) {
        findNavController().navigate(
            ActionMainToSearchGenreResult(searchGenre)
        )
    }
    // endregion

    companion object {
        const val DEFAULT_INDEX = 0

        fun toScreenType(position: Int): AnalyticsHelper.ScreenType {
            // Positions are compared with RankingType ordinals, so the tab order must follow that
            // enum's declaration order; any position matching none of the listed types reports none.
            var screenType = AnalyticsHelper.ScreenType.none
            if (position == RankingType.GENERAL_RANKINGS.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingTotal
            } else if (position == RankingType.ANIME.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingAnime
            } else if (position == RankingType.VOCALOID.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingVocaloid
            } else if (position == RankingType.WESTERN_MUSIC.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingForeignMusic
            } else if (position == RankingType.MOVIE_MUSICAL.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingMovieMusical
            } else if (position == RankingType.TV_RADIO.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingTvRedio
            } else if (position == RankingType.K_POP.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingKpop
            } else if (position == RankingType.ENKA.ordinal) {
                screenType = AnalyticsHelper.ScreenType.rankingEnka
            }
            return screenType
        }
    }
}
