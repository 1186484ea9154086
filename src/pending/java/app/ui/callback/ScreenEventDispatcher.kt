/*
 * Turns ViewPager2 page events into side effects chosen by an integer mode fixed at construction,
 * with target cast to a different type for each mode. Mode 1 acts as a fan-out, replaying
 * scroll-state, scroll and selection events to every callback in a list. Mode 0 reacts only to
 * scroll-state and selection changes, and modes 2 and up react only to page selection, mapping the
 * selected position to analytics screen events. Every analytics call goes through f3_2.w on the
 * target's activity and is skipped when that returns null. A target that does not match its mode
 * fails with a ClassCastException at the first event that mode handles.
 */
package app.ui.callback

import app.playback.AnalyticsEvents
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import callback.FragmentCallback
import com.google.android.gms.internal.play_billing.f3_2
import java.util.ConcurrentModificationException
import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.SearchHomeFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.pager.SearchLyricPagerFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.zennezo.SearchZenneZoFragment
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import kotlinx.coroutines.launch
import app.search.coroutine.SearchLyricCategory
import zennezo.ZenneZoCategory
import app.ranking3.RankingType
import search.PlaylistFetchLauncher
import search.SearchPlaylistFragment
import search.SearchPlaylistObserver
import search.SearchResultPagerAdapter
import app.ui.callback.d_2

/**
 * Page change callback whose behaviour is chosen by [mode], acting on [target]:
 * 0 calls [d_2.b] with false, 1 forwards every event to a list of callbacks,
 * 2 to 6 log analytics for the MyPage, search home, lyric, newly songs and
 * search result pagers.
 */
class ScreenEventDispatcher(
    @JvmField val mode: Int,
    @JvmField val target: Any?
) : ViewPager2.OnPageChangeCallback() {

    /**
     * The no-argument form builds a fan-out dispatcher over an empty list with initial capacity 3;
     * callbacks must be added to target from outside, since nothing in this class adds them.
     */
    constructor() : this(1, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    /**
     * Modes other than 0 and 1 ignore scroll-state changes.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            0 -> (target as d_2).b(false)
            // The for loop walks the list's iterator, so with a fail-fast list such as the default
            // ArrayList, a callback that adds or removes entries during dispatch raises
            // ConcurrentModificationException, which is rethrown as IllegalStateException with the
            // original as its cause.
            1 -> try {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as List<ViewPager2.OnPageChangeCallback>
                for (callback in callbacks) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
        }
    }

    /**
     * Only the fan-out mode reacts to scroll offsets; mode 0 and the analytics modes ignore them.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            1 -> try {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as List<ViewPager2.OnPageChangeCallback>
                for (callback in callbacks) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            // Mode 0 treats a selection the same as a scroll-state change.
            0 -> (target as d_2).b(false)
            1 -> try {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as List<ViewPager2.OnPageChangeCallback>
                for (callback in callbacks) {
                    callback.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }

            /**
             * MyPageFragment
             */
            2 -> {
                // Positions map to tabs in this order: 0 scoring, 1 history, 2 recording, 3
                // favourite, 4 playlist. For example, selecting position 3 logs the favourite
                // event, and any position above 4 logs nothing.
                (target as MyPageFragment).logPageSelected(position)
            }

            /**
             * SearchHomeFragment
             */
            3 -> (target as SearchHomeFragment).apply {
                // Positions are compared against RankingType ordinals, so reordering that enum
                // changes which event each page logs. A position matching none of the listed types
                // logs no tap event but still reaches the screen tracking below.
                if (position == RankingType.GENERAL_RANKINGS.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapTotalRanking, null)
                } else if (position == RankingType.ANIME.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapAnimeRanking, null)
                } else if (position == RankingType.VOCALOID.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapVocaloidRanking, null)
                } else if (position == RankingType.WESTERN_MUSIC.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapForeignMusicRanking, null)
                } else if (position == RankingType.MOVIE_MUSICAL.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapMoviesRanking, null)
                } else if (position == RankingType.TV_RADIO.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapTVRadioRanking, null)
                } else if (position == RankingType.K_POP.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapKpopRanking, null)
                } else if (position == RankingType.ENKA.ordinal) {
                    val activity = requireActivity()
                    f3_2.w(activity)?.logScreenView(AnalyticsEvents.tapEnkaRanking, null)
                }
                // Screen tracking runs for every selected page, whether or not a ranking tap was
                // logged.
                val type = toScreenType(position)
                val activity = requireActivity()
                f3_2.w(activity)?.trackScreen(type, SearchHomeFragment::class.java.simpleName)
            }

            /**
             * SearchLyricPagerFragment
             */
            4 -> {
                // Only the popular and new-arrival tabs are tracked; any other position returns
                // from onPageSelected before the fragment is cast or any tracker is looked up.
                val type = when (position) {
                    SearchLyricCategory.POPULAR.ordinal -> ScreenType.searchLyricsPopularity
                    SearchLyricCategory.NEW_ARRIVALS.ordinal -> ScreenType.searchLyricsNewarrival
                    else -> return
                }
                val activity = (target as SearchLyricPagerFragment).requireActivity()
                val tracker = f3_2.w(activity) ?: return
                tracker.trackScreen(type, SearchLyricPagerFragment::class.java.simpleName)
            }

            /**
             * SearchZenneZoFragment
             */
            5 -> (target as SearchZenneZoFragment).apply {
                // The loading flag is set on every selection, whatever the position, before
                // tracking.
                loading = true

                // Positions other than the CD sales and digital ordinals are still tracked, as
                // ScreenType.none.
                val type = when (position) {
                    ZenneZoCategory.CD_SALES.ordinal -> ScreenType.searchArrivalNewarrival
                    ZenneZoCategory.DIGITAL.ordinal -> ScreenType.searchArrivalAdditional
                    else -> ScreenType.none
                }
                val activity = requireActivity()
                f3_2.w(activity)?.trackScreen(type, SearchZenneZoFragment::class.java.simpleName)
            }

            /**
             * SearchResultPagerFragment
             */
            else -> (target as SearchResultPagerFragment).apply {
                // Every mode from 6 up lands here. Loading is set first, then the screen is
                // tracked from toScreenType, before any view checks.
                loading = true

                val screenType = toScreenType(position)
                val activity = requireActivity()
                f3_2.w(activity)?.trackScreen(screenType, SearchResultPagerFragment::class.java.simpleName)

                // With no content view the binding is never read, so the non-null assertion below
                // only runs once the view exists.
                if (contentView == null) return@apply

                // Reload the playlist of the selected page when it shows one
                val pagerAdapter = binding!!.viewPager.adapter as SearchResultPagerAdapter
                // The cached fragment at the selected position is used only when it is a
                // SearchPlaylistFragment; a missing entry or another page type ends handling here.
                val playlistFragment = pagerAdapter.fragmentCache[position] as? SearchPlaylistFragment
                    ?: return@apply
                val item = playlistFragment.playlistItem
                // Nothing is launched for a page without a playlist item or for one that is not
                // added to its activity.
                if (item != null && playlistFragment.isAdded) {
                    val viewModel = playlistFragment.viewModel
                    // The fetch runs in the view model's scope, so it is cancelled with that view
                    // model rather than with this callback. It fetches by item.id and hands the
                    // playlist fragment to both the observer and the callback.
                    viewModel.viewModelScope.launch(
                        block = PlaylistFetchLauncher(
                            viewModel,
                            item.id,
                            SearchPlaylistObserver(playlistFragment, 1),
                            FragmentCallback(8, playlistFragment),
                            null
                        )
                    )
                }
            }
        }
    }
}
