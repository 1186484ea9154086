/*
 * Shows a paged list of the user's song score histories, filtered by a medal tab and ordered by
 * the sort spinner's choice. On resume the tab listener is attached and showProgress resets paging
 * and asks for the next page, which ends in loadPage. loadPage fetches on the IO dispatcher and
 * posts a RankedSongs into the view model's state, which is observed through CallbackObserver.
 * Medal counts and the sort choice live in the view model's saved-state handle, so tab badges and
 * the header survive view recreation. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! access relies on that.
 */
package app.mypage.scoring

import adapter.SortSpinnerAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.karaoke.model.MedalCount2
import app.model.ErrorResult
import app.model.SuccessResult
import app.ranking.CommunicationErrorBinding
import app.ranking.ScoringRecordBinding
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import app.ranking2.PagingFragment
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.ui.data.toUiSongs
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.delayedvisibility.ProgressIndicator
import jp.co.renbezo.karaokejoysound.entity.SongScoreHistories
import widget.SpinnerItemSelectedListener

class ScoringRecordFragment : PagingFragment() {

    @get:JvmName("scoringViewModel") private val viewModel by viewModels<ScoringRecordViewModel>()
    private var binding: ScoringRecordBinding? = null
    internal lateinit var progress: ProgressIndicator
    private val listener = SpinnerItemSelectedListener(SortSpinnerListener(this))
    /**
     * Attached in onResume and removed in onPause, so tab changes reach it only while the fragment
     * is resumed.
     */
    private val onTabSelectedListener = ScoringTabListener(ScoringRecordCallbacks(this))

    /**
     * Returns without touching the views when no counts have been saved yet. The list holds the
     * asList counts followed by the total, so a medal tab's ordinal picks its own entry.
     */
    fun getViewModel(): ScoringRecordViewModel = viewModel

    fun updateMedalLabel(tab: ScoringRecordTab) {
        val medalCount = viewModel.handle.get<MedalCount2>("MEDAL_COUNT") ?: return
        val medalCounts = (medalCount.asList() as List<Int>) + listOf(medalCount.total())
        binding!!.apply {
            when (tab) {
                ScoringRecordTab.ALL -> {
                    // The ALL label gets the total and the number of records with any medal, e.g.
                    // a total of 40 with 12 in none gives "40" and "28".
                    medalLabel.text = resources.getString(R.string.my_page_scoring_record_label_all, "${medalCount.total()}", "${medalCount.total() - medalCount.none}")
                    medalImage.visibility = View.GONE
                }
                else -> {
                    medalLabel.text = resources.getString(R.string.my_page_scoring_record_label_medal, "${medalCounts[tab.ordinal]}")
                    medalImage.setImageResource(tab.iconRes)
                    medalImage.visibility = View.VISIBLE
                }
            }
            header.visibility = View.VISIBLE
        }
    }

    /**
     * The counts are saved first so that updateMedalLabel and a later onCreateView can read them
     * back.
     */
    fun updateTabCounts(medalCount: MedalCount2) {
        viewModel.handle.set("MEDAL_COUNT", medalCount)
        val medalCounts = (medalCount.asList() as List<Int>) + listOf(medalCount.total())
        binding!!.apply {
            // apply returns the tab layout itself, so the tab bar is made visible only after every
            // badge has been filled.
            menu.apply {
                ScoringRecordTab.values()
                    .forEach {
                        // Tabs without a custom view are skipped.
                        getTabAt(it.ordinal)?.customView?.let { tabView -> ScoringTabItemBinding.bind(tabView) }?.apply {
                            val medal = medalCounts[it.ordinal]
                            // Integer division truncates: 2,345 shows "2K" and 12,345 shows "1M";
                            // values of 100,000 or more show in full.
                            count.text =
                                when (medal) {
                                    in 10000..99999 -> "${medal / 10000}M"
                                    in 1000..9999 -> "${medal / 1000}K"
                                    else -> "$medal"
                                }
                        }
                    }
            }.visibility = View.VISIBLE
        }
    }

    /**
     * The same list instance is handed to the adapter, so addItems changes what the RecyclerView
     * displays and totalCount reports its size.
     */
    val records: ArrayList<MDSong> = arrayListOf()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_page_scoring_record, container, false)

        // Every view of the layout is required; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The medal container is looked up only to require that it exists; its view is not kept in
        // the binding.
        binding = ScoringRecordBinding(
            root = view as ConstraintLayout,
            communicationError = requireChild(R.id.my_page_scoring_record_communication_error),
            empty = requireChild(R.id.my_page_scoring_record_empty),
            header = requireChild(R.id.my_page_scoring_record_header),
            recyclerView = requireChild<RecyclerView>(R.id.my_page_scoring_record_list)
                .also { requireChild<ConstraintLayout>(R.id.my_page_scoring_record_medal) },
            medalImage = requireChild(R.id.my_page_scoring_record_medal_image),
            medalLabel = requireChild(R.id.my_page_scoring_record_medal_label),
            menu = requireChild(R.id.my_page_scoring_record_menu),
            sort = requireChild(R.id.my_page_scoring_record_sort),
            sortSpinner = requireChild(R.id.my_page_scoring_record_sort_spinner),
            use = requireChild(R.id.my_page_scoring_record_use),
            communicationErrorBinding = requireChild<View>(R.id.view_communication_error).let {
                CommunicationErrorBinding.bind(
                    it
                )
            },
            progressCompat = requireChild<ConstraintLayout>(R.id.view_progress_compat).let {
                ViewProgressCompatBinding.bind(
                    it
                )
            }
        )
        return binding!!.run {
            use.setOnClickListener(ScoringRecordClickListener(this@ScoringRecordFragment, 0))
            // The header stays hidden until medal counts are known, and the tab bar is hidden the
            // same way below.
            header.visibility = View.GONE
            sortSpinner.apply {
                adapter =
                    SortSpinnerAdapter(requireContext(), ScoreRanking.values().toList())
                onItemSelectedListener = listener
            }
            menu.apply {
                visibility = View.GONE
                ScoringRecordTab.values()
                    .forEach {
                        newTab().apply {
                            setCustomView(R.layout.view_scoring_record_menu_item)
                            customView?.let { tabView ->
                                ScoringTabItemBinding.bind(tabView).apply {
                                    root.setOnTouchListener(
                                        TabTouchListener(2, this)
                                    )
                                    icon.setImageResource(it.iconRes)
                                    count.text = "0"
                                }
                            }
                            // The first tab added is selected, so a tab is selected before the
                            // saved one is restored.
                            addTab(this, it.ordinal, tabCount == 0)
                        }
                    }
                val selectedRecordTab = viewModel.selectedTab()
                // The tab listener is only attached in onResume, so restoring the saved tab here
                // does not trigger it.
                getTabAt(selectedRecordTab.ordinal)?.select()
                // When counts survived in saved state, the badges and header are refilled at once
                // instead of waiting for the first fetch.
                viewModel.handle.get<MedalCount2>("MEDAL_COUNT")?.let {
                    updateTabCounts(it)
                    updateMedalLabel(selectedRecordTab)
                }
            }
            recyclerView.run {
                layoutManager = GridLayoutManager(requireContext(), 1)
                adapter = ScoringRecordAdapter(viewLifecycleOwner, records, ScoringRecordCallbacks(this@ScoringRecordFragment))
            }
            // The reload button reruns the same reset-and-load path as onResume.
            communicationErrorBinding.reloadButton.setOnClickListener { showProgress() }
            progress = ProgressIndicator(progressCompat, android.R.color.transparent)
            // The indicator is shown from the start, because every view creation is followed by a
            // load in onResume.
            progress.setShown(true)
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view's lifecycle stops delivery once the view is destroyed, while the
        // binding is null.
        viewModel.state.observe(viewLifecycleOwner, CallbackObserver(ScoringResultCallback(8, this)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its latest value to a new observer, so the state is reset to an empty
        // RankedSongs to keep an old result from reaching the next view.
        viewModel.state.value = RankedSongs()
        // The recyclerView getter goes through binding!!, so the adapter must be cleared before
        // the binding is dropped.
        recyclerView.adapter = null
        binding = null
    }

    override fun onPause() {
        binding!!.menu.removeOnTabSelectedListener(onTabSelectedListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.menu.addOnTabSelectedListener(onTabSelectedListener)
        // Every resume reloads from a reset page state and logs a screen view.
        showProgress()
        f3_2.w(requireActivity())?.trackScreen(ScreenType.mypageScoring, ScoringRecordFragment::class.java.simpleName)
    }

    /**
     * The request runs in viewModelScope rather than the view's scope, and results are posted with
     * postValue because they come from the IO thread. Without a saved sort choice the order is
     * CREATE_AT_DESC. The selected tab's grade filters the request. An ErrorResult posts a
     * RankedSongs with hasError set; any other result type posts nothing.
     */
    override fun loadPage(page: Int) {
        val musicRepository = (requireActivity().application as JoysoundPlusApp).userRepository
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val sortItem = viewModel.handle.get<ScoreRanking>("SORT_SPINNER_ITEM") ?: ScoreRanking.CREATE_AT_DESC
                val result = musicRepository.fetchSongScoreHistories(viewModel.selectedTab().grade, sortItem.songInfo, sortItem.userInfo, page)
                when (result) {
                    is SuccessResult -> (result.data as SongScoreHistories).let { contentList ->
                        viewModel.state.postValue(
                            RankedSongs(
                                false,
                                true,
                                contentList.results,
                                contentList.page,
                                contentList.medalCount.let { mc ->
                                    MedalCount2(
                                        mc.rainbow,
                                        mc.gold,
                                        mc.silver,
                                        mc.bronze,
                                        mc.none
                                    )
                                },
                                MDSong.toUiSongs(contentList.data)
                            )
                        )
                    }
                    is ErrorResult -> viewModel.state.postValue(RankedSongs(true, false, 0, null, null, emptyList()))
                    else -> Unit
                }
            }
        }
    }

    override val totalCount: Int
        get() = records.size
    override val recyclerView: RecyclerView
        get() = binding!!.recyclerView
    /**
     * The page reported by the last state plus one, e.g. page 0 gives 1; null when there is no
     * state or no page.
     */
    override val pageCount: Int?
        get() = viewModel.state.value?.page?.let { it.toInt() + 1 }

    /**
     * Hides the list behind the indicator, then resets paging before requesting a page, so the
     * load starts over from the reset state.
     */
    fun showProgress() {
        progress.setShown(true)
        recyclerView.visibility = View.GONE
        resetPaging()
        requestNextPage()
    }

    /**
     * Only the ALL tab switches to the empty view; on a medal tab nothing changes, so the header
     * and tab bar keep showing.
     */
    override fun showEmptyState() {
        if (viewModel.selectedTab() == ScoringRecordTab.ALL) {
            binding!!.apply {
                communicationError.visibility = View.GONE
                header.visibility = View.GONE
                menu.visibility = View.GONE
                recyclerView.visibility = View.GONE
                empty.visibility = View.VISIBLE
            }
        }
    }

    override fun setCountLabel(label: String) = Unit

    /**
     * Leaves the communication error panel as the only visible part of the screen.
     */
    override fun clearList() {
        binding!!.apply {
            communicationError.visibility = View.VISIBLE
            header.visibility = View.GONE
            menu.visibility = View.GONE
            recyclerView.visibility = View.GONE
            empty.visibility = View.GONE
        }
    }

    /**
     * Shows the header, tab bar and list together and hides both the empty view and the error
     * panel.
     */
    override fun notifyListChanged() {
        binding!!.apply {
            header.visibility = View.VISIBLE
            menu.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            empty.visibility = View.GONE
            communicationError.visibility = View.GONE
        }
    }

    /**
     * With clear set, the old records are dropped and the list scrolls back to the top before the
     * new ones are added. Each item is cast to MDSong, so an item of another type throws
     * ClassCastException. The whole adapter is then refreshed.
     */
    override fun addItems(items: List<*>, clear: Boolean) {
        if (clear) {
            records.clear()
            recyclerView.scrollToPosition(INITIAL_POSITION)
        }
        items.forEach { records.add(it as MDSong) }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
