/*
 * Builds the light-themed scoring ranking screen, colored with ScoringData.LIGHT. onCreateView
 * looks up the required child views, packs them into one holder and wraps its parts in
 * RankingScoringHelper helpers. Each emission of the view model's rankingScoringData rebinds the user's
 * rank block and the list-item helper, then refills the item list with at most 100 entries. It
 * then swaps between the list and the empty-state text. Unlike the dark screen there is no
 * see-more link, so entries beyond the hundredth are simply not shown. The tab listener is
 * registered only while the fragment is resumed.
 */
package jp.co.renbezo.karaokejoysound.ui.ranking.scoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import binding.AppConfig
import callback.MenuItemSelectedCallback
import com.google.android.gms.internal.ads.z50
import com.google.android.material.tabs.TabLayout
import app.ranking.RankingScoringHelper
import jp.co.renbezo.karaokeplus.R
import app.ranking2.RankingScoringListAdapter
import app.ranking2.RankingMenuItemListener
import app.karaoke.model.ScoreRankingItem
import app.request.RankingMenuViewModel
import app.request.ScoringData
import androidx.viewbinding.ViewBindings
/**
 * 採点ランキング一覧画面
 */
class RankingScoringListLightFragment : Fragment() {
    /**
     * Scoped to this fragment through viewModels(). menuItem chooses the initial tab, and
     * rankingScoringData drives the observer.
     */
    val viewModel: RankingMenuViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. Reads in between use !!, so it must not be
     * used once the view is destroyed.
     */
    var binding: RankingScoringListLightBinding? = null

    // メニュー
    private lateinit var rankingScoringMenuHelper: RankingScoringHelper

    // 自分のランキング
    private lateinit var rankingScoringYourRankHelper: RankingScoringHelper

    // 一覧
    private lateinit var rankingScoringListItemHelper: RankingScoringHelper

    // selectedLitener
    private lateinit var scoreRankingTermItemSelectedListener: RankingMenuItemListener

    /**
     * The adapter is built over this list. The observer clears and refills the same instance on
     * each emission.
     */
    private val listItems: ArrayList<ScoreRankingItem> = ArrayList()

    // region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // id is updated before every lookup, so the final exception names the first required view
        // that is absent. No see-more view is looked up in this layout.
        val view = inflater.inflate(R.layout.fragment_ranking_scoring_list_light, container, false)
        var id = R.id.ranking_scoring_dividing_line
        val dividingLine = ViewBindings.findChildViewById<View>(view, R.id.ranking_scoring_dividing_line)
        if (dividingLine != null) {
            id = R.id.ranking_scoring_list
            val list = ViewBindings.findChildViewById(view, R.id.ranking_scoring_list) as RecyclerView?
            if (list != null) {
                id = R.id.ranking_scoring_list_layout
                val listLayout =
                    ViewBindings.findChildViewById(view, R.id.ranking_scoring_list_layout) as ConstraintLayout?
                if (listLayout != null) {
                    id = R.id.ranking_scoring_no_participants
                    val noParticipants =
                        ViewBindings.findChildViewById(view, R.id.ranking_scoring_no_participants) as AppCompatTextView?
                    if (noParticipants != null) {
                        id = R.id.view_ranking_scoring_list_item
                        val listItemView = ViewBindings.findChildViewById<View>(view, R.id.view_ranking_scoring_list_item)
                        if (listItemView != null) {
                            val listItem = z50.a(listItemView)
                            id = R.id.view_ranking_scoring_menu
                            val menuView = ViewBindings.findChildViewById<View>(view, R.id.view_ranking_scoring_menu)
                            if (menuView != null) {
                                val menu = RankingScoringHelper.bind(menuView)
                                id = R.id.view_ranking_scoring_your_rank
                                val yourRankView =
                                    ViewBindings.findChildViewById<View>(view, R.id.view_ranking_scoring_your_rank)
                                if (yourRankView != null) {
                                    val yourRank = AppConfig.bind(yourRankView)
                                    // Built only after all lookups succeeded, so none of the parts
                                    // passed in is null.
                                    this.binding = RankingScoringListLightBinding(
                                        view as ConstraintLayout, dividingLine, list, listLayout,
                                        noParticipants, listItem, menu, yourRank, 9,
                                    )

                                    // Only attached in onResume, so no tab events reach it while
                                    // the view is being set up.
                                    scoreRankingTermItemSelectedListener =
                                        RankingMenuItemListener(
                                            requireContext(),
                                            MenuItemSelectedCallback(this, 1),
                                        )

                                    val binding = this.binding!!
                                    rankingScoringMenuHelper =
                                        RankingScoringHelper(requireContext(), binding.h as RankingScoringHelper)
                                            .also {
                                                it.applyColors(ScoringData.LIGHT)
                                            }
                                    // Uses the enum ordinal as the tab index, so the tabs must be
                                    // in the enum's order. An out-of-range index gives null and
                                    // leaves the selection unchanged. The listener is not yet
                                    // attached, so restoring the tab does not trigger it.
                                    val tabPosition = viewModel.menuItem.ordinal
                                    val tabAt =
                                        ((rankingScoringMenuHelper.binding as RankingScoringHelper).binding as TabLayout)
                                            .getTabAt(tabPosition)
                                    tabAt?.select()
                                    rankingScoringYourRankHelper =
                                        RankingScoringHelper(requireContext(), binding.i as AppConfig)
                                            .also {
                                                it.applyColors(ScoringData.LIGHT)
                                            }
                                    ((rankingScoringYourRankHelper.binding as AppConfig)
                                        .rankingScoringUse as AppCompatImageView)
                                        .setOnClickListener(RankingRulesClickListener(this))
                                    rankingScoringListItemHelper =
                                        RankingScoringHelper(requireContext(), binding.g as z50)
                                            .also {
                                                it.applyColors(ScoringData.LIGHT)
                                            }

                                    // The list is still empty at this point. Content arrives
                                    // through the observer in onViewCreated.
                                    val adapter = RankingScoringListAdapter(listItems).also {
                                        it.extra = ScoringData.LIGHT
                                    }
                                    (binding.d as RecyclerView).adapter = adapter

                                    // The holder's c() result becomes the fragment's view. A
                                    // failed lookup skips this return and ends at the throw below.
                                    return binding.c()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null, with id holding that view's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Clears the adapter first so the RecyclerView releases it, then drops the holder until the
     * next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.d as RecyclerView).adapter = null
        binding = null
    }

    /**
     * Pairs with onResume, so the listener is registered once per resumed period and never twice.
     */
    override fun onPause() {
        ((rankingScoringMenuHelper.binding as RankingScoringHelper).binding as TabLayout)
            .removeOnTabSelectedListener(scoreRankingTermItemSelectedListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ((rankingScoringMenuHelper.binding as RankingScoringHelper).binding as TabLayout)
            .addOnTabSelectedListener(scoreRankingTermItemSelectedListener)
    }
    // endregion lifecycle

    // region activate
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so no emission is delivered after onDestroyView has nulled
        // the holder.
        viewModel.rankingScoringData.observe(viewLifecycleOwner) { scoreRankingData ->
            // 自分のランキング
            rankingScoringYourRankHelper.bindRankText()
            rankingScoringListItemHelper.bindDefaults()
            rankingScoringYourRankHelper.bindScore(scoreRankingData)
            rankingScoringListItemHelper.bindParticipation(scoreRankingData)

            // リスト（最大100件まで）
            listItems.clear()
            for (userRankItem in scoreRankingData.rankingList) {
                listItems.add(userRankItem)
                // Checked after each add, so more than 100 entries stop at exactly 100. For
                // example, 250 entries keep the first 100, and 0 leave the list empty.
                if (listItems.size == 100) {
                    break
                }
            }
            //ScoringListListItem List <=> empty
            val binding = binding!!
            (binding.d as RecyclerView).adapter?.notifyDataSetChanged()
            // A non-empty list shows the RecyclerView and hides the text view in f; an empty one
            // shows that text view and hides the list.
            if (listItems.isNotEmpty()) {
                (binding.d as RecyclerView).setVisibility(View.VISIBLE)
                (binding.f as AppCompatTextView).setVisibility(View.GONE)
            } else {
                (binding.f as AppCompatTextView).setVisibility(View.VISIBLE)
                (binding.d as RecyclerView).setVisibility(View.GONE)
            }
        }
    }
    // endregion activate
}
