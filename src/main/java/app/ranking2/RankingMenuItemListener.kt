/*
 * Reacts to a ranking menu choice by switching the owning fragment to that ranking. The title of
 * the chosen entry is mapped to a ranking item, and the handler's kind decides whether the owner
 * is treated as the full or the light scoring list fragment. In either case nothing happens if the
 * item is already the current one. Otherwise a screen view is logged and the item is saved to the
 * view model's saved state. If a selected song number is saved, the ranking for it is then shown
 * or fetched.
 */
package app.ranking2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import callback.MenuItemSelectedCallback
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import app.playback.AnalyticsEvents
import app.request.ScoringRunnable
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListLightFragment

class RankingMenuItemListener(
    private val context: Context,
    private val handler: MenuItemSelectedCallback
) : OnTabSelectedListener {
    override fun onTabSelected(item: Tab?) {
        item?.let {
            // A title that maps to no ranking item ends the handler without any change.
            val rankingMenuItem = RankingMenuItem.fromValue(context, it.text.toString()) ?: return

            val owner = handler.owner

            when (handler.kind) {
                0 -> {
                    // Kind 0 requires the owner to be the full fragment; the cast throws
                    // otherwise.
                    with (owner as RankingScoringListFragment) {
                        if (viewModel.menuItem != rankingMenuItem) {
                            val tracker = f3_2.w(requireActivity())
                            // Only weekly and monthly choices log a screen view; any other item
                            // logs nothing.
                            when (rankingMenuItem) {
                                RankingMenuItem.WEEKLY -> {
                                    tracker?.logScreenView(AnalyticsEvents.singWeeklyScoringranking, null)
                                }

                                RankingMenuItem.MONTHLY -> {
                                    tracker?.logScreenView(AnalyticsEvents.singMonthlyScoringranking, null)
                                }

                                else -> {}
                            }
                            viewModel.savedState.set("MENU_ITEM", rankingMenuItem)
                            viewModel.savedState.get<String>("SEL_SONG_NO")?.let {
                                // When data for the matching period is already held, a runnable is
                                // posted to the main looper 300 ms later instead of fetching
                                // again; runnable variant 0 goes with weekly, 1 with monthly.
                                if (viewModel.menuItem == RankingMenuItem.WEEKLY && rankingScoringData != null) {
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        ScoringRunnable(this, 0),
                                        300
                                    )
                                } else if (viewModel.menuItem == RankingMenuItem.MONTHLY && rankingScoringDataLight != null) {
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        ScoringRunnable(this, 1),
                                        300
                                    )
                                } else {
                                    // Otherwise the ranking is requested with the application's
                                    // billing repository, the saved song number and the new item.
                                    viewModel.fetchRanking((requireActivity().application as JoysoundPlusApp).scoreRankingRepository, it, rankingMenuItem)
                                }
                            }
                        }
                    }
                }

                else -> {
                    with (owner as RankingScoringListLightFragment) {
                        if (viewModel.menuItem != rankingMenuItem) {
                            val tracker = f3_2.w(requireActivity())
                            when (rankingMenuItem) {
                                RankingMenuItem.WEEKLY -> {
                                    tracker?.logScreenView(AnalyticsEvents.tapRecordsOfWeeklyScoreRanking, null)
                                }

                                RankingMenuItem.MONTHLY -> {
                                    tracker?.logScreenView(AnalyticsEvents.tapRecordsOfMonthlyScoreRanking, null)
                                }

                                else -> {}
                            }
                            viewModel.savedState.set("MENU_ITEM", rankingMenuItem)
                            viewModel.savedState.get<String>("SEL_SONG_NO")?.let {
                                // The light list scrolls back to its first row before the new
                                // ranking is requested; this branch always fetches and has no
                                // held-data path.
                                (binding!!.d as RecyclerView).scrollToPosition(0)
                                viewModel.fetchRanking((requireActivity().application as JoysoundPlusApp).scoreRankingRepository, it, rankingMenuItem)
                            }
                        }
                    }
                }
            }
        }
    }
    override fun onTabUnselected(item: Tab?) {}
    override fun onTabReselected(item: Tab?) {}
}
