/*
 * Builds the dark-themed scoring ranking screen. onCreateView looks up every required child view,
 * packs them into one holder and wraps its parts in RankingScoringHelper helpers colored with
 * ScoringData.DARK. The view model's rankingScoringData drives all content. Each emission rebinds
 * the user's own rank block and the list-item helper, then refills the item list with at most 100
 * entries. It also switches between the list and an empty-state text and toggles the see-more
 * link. The tab listener is attached only while the fragment is resumed, and the holder exists
 * only between onCreateView and onDestroyView.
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
import com.google.android.gms.internal.ads.os
import com.google.android.gms.internal.ads.z50
import com.google.android.material.tabs.TabLayout
import app.ranking.RankingScoringHelper
import jp.co.renbezo.karaokeplus.R
import app.ranking2.RankingScoringListAdapter
import app.ranking2.RankingMenuItemListener
import app.karaoke.model.ScoreRanking
import app.karaoke.model.ScoreRankingItem
import app.request.RankingMenuViewModel
import app.request.ScoringClickListener
import app.request.ScoringData
import androidx.viewbinding.ViewBindings
/**
 * 採点ランキング一覧画面
 */
class RankingScoringListFragment : Fragment() {

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and outlives each view
     * instance. Its menuItem picks the starting tab, and its rankingScoringData feeds the observer
     * in onViewCreated.
     */
    val viewModel: RankingMenuViewModel by viewModels()

    /**
     * Non-null only from onCreateView until onDestroyView. Every later use dereferences it with
     * !!, so it must not be read outside that window.
     */
    var binding: os? = null

    // メニュー
    private lateinit var rankingScoringMenuHelper: RankingScoringHelper

    // 自分のランキング
    private lateinit var rankingScoringYourRankHelper: RankingScoringHelper

    // 一覧
    private lateinit var rankingScoringListItemHelper: RankingScoringHelper

    // selectedLitener
    private lateinit var scoreRankingTermItemSelectedListener: RankingMenuItemListener

    /**
     * Handed to the adapter when the view is built. The observer clears and refills this same
     * instance rather than replacing it, keeping it at 100 entries or fewer.
     */
    private val listItems: ArrayList<ScoreRankingItem> = ArrayList()

    @JvmField var rankingScoringData: ScoreRanking? = null

    @JvmField var rankingScoringDataLight: ScoreRanking? = null

    // region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Each lookup below first records its ID in id, so the exception at the end names the
        // first view that is missing. For example, a layout without ranking_scoring_list leaves id
        // at that value, and the message carries its resource name.
        val view = inflater.inflate(R.layout.fragment_ranking_scoring_list, container, false)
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
                        id = R.id.ranking_scoring_see_more
                        val seeMore =
                            ViewBindings.findChildViewById(view, R.id.ranking_scoring_see_more) as AppCompatTextView?
                        if (seeMore != null) {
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
                                        // Reached only after every lookup above succeeded, so all
                                        // parts given to the holder are non-null.
                                        this.binding = os(
                                            view as ConstraintLayout, dividingLine, list, listLayout,
                                            noParticipants, seeMore, listItem, menu, yourRank, 11,
                                        )

                                        // Created here but attached to the tab layout only in
                                        // onResume, so it receives no tab events before the
                                        // fragment resumes.
                                        scoreRankingTermItemSelectedListener =
                                            RankingMenuItemListener(
                                                requireContext(),
                                                MenuItemSelectedCallback(this, 0),
                                            )

                                        val binding = this.binding!!
                                        rankingScoringMenuHelper =
                                            RankingScoringHelper(requireContext(), binding.i as RankingScoringHelper)
                                                .also {
                                                    it.applyColors(ScoringData.DARK)
                                                }
                                        // The menu item's enum ordinal is used directly as a tab
                                        // index, so the tab order must follow the enum's
                                        // declaration order. getTabAt returns null for an index
                                        // out of range, and then no tab is selected. The listener
                                        // is not attached yet, so this initial selection does not
                                        // reach it.
                                        val tabPosition = viewModel.menuItem.ordinal
                                        val tabAt =
                                            ((rankingScoringMenuHelper.binding as RankingScoringHelper).binding as TabLayout)
                                                .getTabAt(tabPosition)
                                        tabAt?.select()
                                        rankingScoringYourRankHelper =
                                            RankingScoringHelper(requireContext(), binding.j as AppConfig)
                                                .also {
                                                    it.applyColors(ScoringData.DARK)
                                                }
                                        ((rankingScoringYourRankHelper.binding as AppConfig)
                                            .rankingScoringUse as AppCompatImageView)
                                            .setOnClickListener(ScoringClickListener(this, 0))
                                        rankingScoringListItemHelper =
                                            RankingScoringHelper(requireContext(), binding.h as z50)
                                                .also {
                                                    it.applyColors(ScoringData.DARK)
                                                }

                                        // The list is still empty here. It is filled later by the
                                        // observer in onViewCreated.
                                        val adapter = RankingScoringListAdapter(listItems).also {
                                            it.extra = ScoringData.DARK
                                        }
                                        (binding.d as RecyclerView).adapter = adapter
                                        (binding.g as AppCompatTextView)
                                            .setOnClickListener(ScoringClickListener(this, 1))

                                        // Returns the holder's e() result as the fragment's view.
                                        // Any failed lookup skips this and falls through to the
                                        // throw below.
                                        return binding.e()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. id then holds the ID of that first missing
        // view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Detaches the adapter before dropping the holder, so the RecyclerView no longer refers to it
     * once the view is gone. binding stays null until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.d as RecyclerView).adapter = null
        binding = null
    }

    /**
     * Removing the listener here pairs with adding it in onResume. Each resume therefore registers
     * it exactly once, and repeated pause/resume cycles never stack duplicates.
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

        // Tied to viewLifecycleOwner, so delivery stops at onDestroyView and the binding!! reads
        // below run only while the holder exists. The helpers are lateinit but already set by
        // onCreateView at this point.
        viewModel.rankingScoringData.observe(viewLifecycleOwner) { scoreRankingData ->
            bindRankingData(this, scoreRankingData)
        }
    }
    // endregion activate


    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The observer's body, also run by ScoringRunnable for a period's held ranking.
         */
        @JvmStatic
        fun bindRankingData(fragment: RankingScoringListFragment, scoreRankingData: ScoreRanking) = with(fragment) {
            rankingScoringYourRankHelper.bindRankText()
            rankingScoringListItemHelper.bindDefaults()
            rankingScoringYourRankHelper.bindScore(scoreRankingData)
            rankingScoringListItemHelper.bindParticipation(scoreRankingData)

            // 一覧は最大100件まで
            val rankingList = scoreRankingData.rankingList
            listItems.clear()
            for (userRankItem in rankingList) {
                listItems.add(userRankItem)
                // The size is checked after each add, so when more entries exist the loop stops
                // with exactly 100. Traces: 150 entries keep the first 100, 30 keep all 30, and an
                // empty ranking leaves the list empty.
                if (listItems.size == 100) {
                    break
                }
            }
            // After the adapter is notified, a non-empty list shows the RecyclerView and hides the
            // text view in f; an empty list does the reverse. The see-more check below compares
            // the uncapped rankingList size: 150 or exactly 100 entries show the link, 99 hide it.
            val binding = binding!!
            (binding.d as RecyclerView).adapter?.notifyDataSetChanged()

            //ScoringListListItem List <=> empty
            if (listItems.isNotEmpty()) {
                (binding.d as RecyclerView).setVisibility(View.VISIBLE)
                (binding.f as AppCompatTextView).setVisibility(View.GONE)
            } else {
                (binding.f as AppCompatTextView).setVisibility(View.VISIBLE)
                (binding.d as RecyclerView).setVisibility(View.GONE)
            }

            // 100件以上ある場合は「もっと見る」を表示
            (this.binding!!.g as AppCompatTextView).setVisibility(
                if (rankingList.size >= 100) View.VISIBLE else View.GONE,
            )
        }
    }
}
