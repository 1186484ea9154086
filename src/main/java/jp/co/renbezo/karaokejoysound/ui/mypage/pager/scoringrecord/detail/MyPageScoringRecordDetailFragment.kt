/*
 * Shows one song's scoring record detail. The header holds the title, artist, medal jacket, score,
 * number of singings and rank, and below it is a paged list of past scoring records, with a
 * free-plan cover and a bonus-time countdown on top. onCreateView binds the views by hand, wires
 * numbered ScoringRecordClickListener codes and stores the navigation song in the view model's
 * saved state. onViewCreated reads that song back, fills the header, requests the score detail and
 * observes seven LiveData sources through ScoringRecordCallback codes 0 to 6. Scroll listeners and
 * the countdown tick are attached only between onResume and onPause.
 */
package jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail

import app.playback.AnalyticsEvents
import android.os.Bundle
import jp.co.renbezo.karaokeplus.databinding.ViewFreePlanCoverBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lockstate.LockedFragment
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import databinding.FragmentMyPageScoringRecordDetailBinding
import app.ranking.CommunicationErrorBinding
import app.util.DateFormatter
import app.recycler.PageScrollListener
import app.heartbeat.ImageLoader
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.ui.data.SongMedalHelper
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import app.karaoke.model.CustomerType
import app.karaoke.model.DeleteResponse
import app.karaoke.model.ProductsResponse
import app.karaoke.model.ScoreDetailHistoryResponse
import app.mypage.scoring2.FragmentHolder
import app.mypage.scoring2.HeaderOffsetDecoration
import app.mypage.scoring2.ScoreHistoriesResponse
import app.mypage.scoring2.ScoringRecordCallback
import app.mypage.scoring2.ScoringRecordClickListener
import app.mypage.scoring2.ScoringRecordDetailAdapter
import app.mypage.scoring2.ScoringRecordDetailArgs
import app.mypage.scoring2.ScoringRecordDetailViewModel
import app.mypage.scoring2.ScrollResetListener
import ui.delayedvisibility.ProgressIndicator
import app.remote.ContentService
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding
import jp.co.renbezo.karaokeplus.databinding.ViewBonusTimeBinding

/**
 * 採点履歴 のFragment
 */
class MyPageScoringRecordDetailFragment : LockedFragment() {

    /**
     * Fragment-scoped view model. Its savedStateHandle carries the song under "MD_SONG" from
     * onCreateView to onViewCreated and to every later page request.
     */
    val viewModel: ScoringRecordDetailViewModel by viewModels()
    /**
     * Scoped to the parent fragment through ownerProducer, so this instance is shared with the
     * parent. Its status is observed with callback code 6, and onDestroyView calls reset() on it.
     */
    val argsViewModel: MyPageViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Starts enabled. updateFreePlanView disables it for the free plan and enables it otherwise,
     * and it is registered on the list only while the fragment is resumed.
     */
    val scrollStateListener = ScrollResetListener().apply { scrollToTopEnabled = true }
    /**
     * Second scroll listener on the list, built around SearchCallbacks with this fragment and code
     * 1. It is added in onResume and removed in onPause together with scrollStateListener.
     */
    val pageListener = PageScrollListener { loadScoringRecords(false) }
    /**
     * Passed by reference to the list adapter in onCreateView, so the adapter shows whatever this
     * list holds after a notify call.
     */
    val items = ArrayList<Any>()
    /**
     * Non-null only from onCreateView until onDestroyView. Every method here dereferences it with
     * !!, so calling one outside that window throws NullPointerException.
     */
    var binding: FragmentMyPageScoringRecordDetailBinding? = null

    /**
     * Assigned in onCreateView. onPause calls cancelTick on it, which relies on the view having
     * been created first.
     */
    lateinit var bonusTime: CountdownView
    /**
     * Built from the list's adapter, so it can only be created after the adapter is assigned.
     * updateFreePlanView adds it for the free plan and removes it otherwise.
     */
    lateinit var freePlanItemDecoration: HeaderOffsetDecoration
    var progressCompat: ProgressIndicator? = null

    // Set while a request for scoring records is pending
    var loading = false

    // While set, no further scoring records are requested
    var destroyed = false
    /**
     * Page number sent with each scoring records request. It starts at the first page.
     */
    var pageIndex = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = R.layout.fragment_my_page_scoring_record_detail
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(layoutId, container, false)

        // Looks up a required child view and fails like a generated view binding when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only the views the binding constructor needs are kept. The rest are looked up purely so
        // a layout missing one of them fails here with the resource name.
        val communicationError =
            requireChild<RelativeLayout>(R.id.my_page_scoring_record_detail_communication_error)
        val dividingLineRank = requireChild<View>(R.id.my_page_scoring_record_detail_dividing_line_rank)
        val dividingLineScore = requireChild<View>(R.id.my_page_scoring_record_detail_dividing_line_score)
        val dividingLineTimes = requireChild<View>(R.id.my_page_scoring_record_detail_dividing_line_times)
        // The result is discarded; this call only checks that the view exists.
        requireChild<Guideline>(R.id.my_page_scoring_record_detail_guide_line)
        val header = requireChild<ConstraintLayout>(R.id.my_page_scoring_record_detail_header)
        requireChild<ConstraintLayout>(R.id.my_page_scoring_record_detail_info)
        requireChild<CardView>(R.id.my_page_scoring_record_detail_jacket)
        val jacketFrame = requireChild<AppCompatImageView>(R.id.my_page_scoring_record_detail_jacket_frame)
        val jacketImage = requireChild<AppCompatImageView>(R.id.my_page_scoring_record_detail_jacket_image)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_label_rank)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_label_score)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_label_times)
        val list = requireChild<RecyclerView>(R.id.my_page_scoring_record_detail_list)
        requireChild<AppCompatImageView>(R.id.my_page_scoring_record_detail_next)
        requireChild<ConstraintLayout>(R.id.my_page_scoring_record_detail_rank)
        val rankParameter = requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_rank_parameter)
        val rankUse = requireChild<AppCompatImageView>(R.id.my_page_scoring_record_detail_rank_use)
        val rankingBoard = requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_ranking_board)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_this_week_rank)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_unit_rank)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_unit_score)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_unit_times)
        val valueRank = requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_value_rank)
        val valueScore = requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_value_score)
        val valueTimes = requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_value_times)
        requireChild<ConstraintLayout>(R.id.my_page_scoring_record_detail_your_rank)
        val yourRankText = requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_your_rank_text)
        requireChild<AppCompatTextView>(R.id.my_page_scoring_record_detail_your_rank_unit)
        val viewBonusTime = ViewBonusTimeBinding.bind(requireChild<View>(R.id.view_bonus_time))
        val viewCommunicationError =
            CommunicationErrorBinding.bind(requireChild<View>(R.id.view_communication_error))
        val viewFreePlanCover = ViewFreePlanCoverBinding.bind(requireChild<View>(R.id.view_free_plan_cover))
        val viewProgressCompat =
            ViewProgressCompatBinding.bind(requireChild<View>(R.id.view_progress_compat) as ConstraintLayout)
        val viewTitleHeader = ViewTitleHeaderBinding.bind(requireChild<View>(R.id.view_title_header))
        // Arguments are positional and must stay in the order the binding constructor declares.
        binding = FragmentMyPageScoringRecordDetailBinding(
            view as ConstraintLayout, communicationError, dividingLineRank, dividingLineScore,
            dividingLineTimes, header, jacketFrame, jacketImage, list,
            rankParameter, rankUse, rankingBoard, valueRank, valueScore,
            valueTimes, yourRankText, viewBonusTime, viewCommunicationError, viewFreePlanCover,
            viewProgressCompat, viewTitleHeader
        )

        val args: ScoringRecordDetailArgs by navArgs()
        // Stored before onViewCreated runs, because that method, and later loadScoringRecords,
        // read the song back from the handle rather than from the navigation args.
        viewModel.savedStateHandle.set("MD_SONG", args.song)
        val binding = binding!!
        // Each control gets its own code, 0 and 1 here and 2 to 6 below, and
        // ScoringRecordClickListener chooses the action by that code. Reusing a code would make
        // two controls do the same thing.
        with(binding.viewTitleHeader) {
            (titleHeaderBack as AppCompatImageView)
                .setOnClickListener(ScoringRecordClickListener(this@MyPageScoringRecordDetailFragment, 0))
            (titleHeaderButton as AppCompatTextView)
                .setOnClickListener(ScoringRecordClickListener(this@MyPageScoringRecordDetailFragment, 1))
        }

        binding.myPageScoringRecordDetailHeader.setOnClickListener(ScoringRecordClickListener(this@MyPageScoringRecordDetailFragment, 2))
        binding.myPageScoringRecordDetailRankUse.setOnClickListener(ScoringRecordClickListener(this@MyPageScoringRecordDetailFragment, 3))
        binding.myPageScoringRecordDetailRankingBoard.setOnClickListener(ScoringRecordClickListener(this@MyPageScoringRecordDetailFragment, 4))
        // The adapter holds this fragment through FragmentHolder, which is why onDestroyView
        // detaches it.
        binding.myPageScoringRecordDetailList.adapter = ScoringRecordDetailAdapter(items, FragmentHolder(this))
        // Must follow the adapter assignment, since the decoration takes the adapter from the
        // list.
        freePlanItemDecoration = HeaderOffsetDecoration(binding.myPageScoringRecordDetailList.adapter as ScoringRecordDetailAdapter)
        binding.viewFreePlanCover.root.apply {
            setBackgroundResource(R.color.smoke_white_95)
        }
        binding.viewFreePlanCover.freePlanCoverTransparentBg.apply {
            setBackgroundResource(R.color.dark_8)
        }
        binding.viewFreePlanCover.freePlanCoverMessage.apply {
            text = this@MyPageScoringRecordDetailFragment.resources.getString(R.string.plan_free_scoring_record_message)
        }
        binding.viewFreePlanCover.freePlanCoverTrial.apply {
            setOnClickListener(ScoringRecordClickListener(this@MyPageScoringRecordDetailFragment, 5))
        }

        // The retry button on the communication error view uses click code 6.
        binding.viewCommunicationError.reloadButton.setOnClickListener(
            ScoringRecordClickListener(this@MyPageScoringRecordDetailFragment, 6)
        )

        // The countdown drives the bonus-time remaining text and reports through
        // BonusTimeCallback. Its tick is cancelled in onPause.
        bonusTime = CountdownView(
            binding.viewBonusTime.root,
            binding.viewBonusTime.bonusTimeRemaining as AppCompatTextView,
            { onBonusTimeExpired() }
        ).apply {
            setNavigationClick(requireActivity(), findNavController())
        }

        // The progress indicator is shown at once, before any data has been requested, with a
        // transparent background color.
        progressCompat = ProgressIndicator(binding.viewProgressCompat, android.R.color.transparent)
        progressCompat?.setShown(true)
        // Logged once per view creation. The screen tracking in onResume fires on every resume
        // instead.
        f3_2.w(requireActivity())?.logScreenView(AnalyticsEvents.appearMyPageScoringDetail, null)
        return binding.root
    }

    /**
     * Posts fresh empty instances to the view model's LiveData, so a re-created view's observers
     * receive those as the latest values rather than results from the previous view. postValue
     * delivers them on the main thread later, not immediately.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.error.postValue(ScoreHistoriesResponse(false, false, null, false, emptyList<Any>()))
        viewModel.histories.postValue(DeleteResponse(false, null, null, null))
        viewModel.detailResult.postValue(ScoreDetailHistoryResponse(false, null, null))
        viewModel.selectedScoring.postValue(null)
        viewModel.updateEvent.postValue(ProductsResponse(false, null, null))
        argsViewModel.onViewDestroyed()
        // The adapter is detached before the binding is dropped, so the list no longer references
        // the adapter or, through it, this fragment.
        binding!!.myPageScoringRecordDetailList.adapter = null
        binding = null
    }

    override fun onPause() {
        // Listeners are removed so a list scrolled while paused requests no pages. This mirrors
        // the adds in onResume.
        binding!!.myPageScoringRecordDetailList.removeOnScrollListener(pageListener)
        binding!!.myPageScoringRecordDetailList.removeOnScrollListener(scrollStateListener)
        // Stops the countdown while the screen is not in the foreground. onResume does not restart
        // it directly.
        bonusTime.cancelTick()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.myPageScoringRecordDetailList.addOnScrollListener(scrollStateListener)
        binding!!.myPageScoringRecordDetailList.addOnScrollListener(pageListener)
        // The current billing plan is read again on every resume, so a plan change made while away
        // reaches the selectedScoring observer (code 4).
        viewModel.selectedScoring.postValue(
            CustomerType.fromPlan(
                (requireActivity().application as JoysoundPlusApp).billingRepository.getCurrentPlan())
        )
        f3_2.w(requireActivity())?.trackScreen(
            AnalyticsHelper.ScreenType.mypageScoringDetail,
            "MyPageScoringRecordDetailFragment",
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no song is stored, the header stays as inflated and no detail is requested, but the
        // observers below are still registered.
        viewModel.savedStateHandle.get<MDSong>("MD_SONG")?.let { song ->
            val binding = binding!!
            song.song?.let { song ->
                with(binding.viewTitleHeader) {
                    (titleHeaderTitle as AppCompatTextView).text = song.songName
                    // The artist line is shown only when an artist name exists; otherwise it is
                    // removed from the layout with GONE.
                    song.artistName?.let {
                        (titleHeaderSubTitle as AppCompatTextView).text = it
                        (titleHeaderSubTitle as AppCompatTextView).visibility = View.VISIBLE
                    } ?: let {
                        (titleHeaderSubTitle as AppCompatTextView).visibility = View.GONE
                    }
                }
            }

            // The jacket frame is chosen from the song's medal by SongMedalHelper.
            SongMedalHelper(song.medal).loadJacketFrame(binding.myPageScoringRecordDetailJacketFrame)
            // The image load is tied to viewLifecycleOwner, and jacket_empty serves as the
            // placeholder.
            ImageLoader.loadImage(
                viewLifecycleOwner,
                binding.myPageScoringRecordDetailJacketImage,
                song.song?.outsideUrlInfo?.amazonInfo?.songImageUrl.orEmpty(),
                R.drawable.jacket_empty,
            )

            // Each stat is written only when present; otherwise the text from the layout stays.
            // The score is formatted by DateFormatter.formatScore with false, and singings and
            // rank are shown as whole numbers through toInt().
            song.score?.let { binding.myPageScoringRecordDetailValueScore.text = DateFormatter.formatScore(it.toFloat(), false) }
            song.singings?.let { binding.myPageScoringRecordDetailValueTimes.text = it.toInt().toString() }
            song.rank?.let { binding.myPageScoringRecordDetailValueRank.text = it.toInt().toString() }
            // The score detail comes from scoreRankingRepository, while page requests in
            // loadScoringRecords go through userRepository.
            viewModel.getScoreDetail(
                (requireActivity().application as JoysoundPlusApp).scoreRankingRepository,
                song.selSongNo,
            )
        }

        // All observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. Each code from 0 to 6 tells ScoringRecordCallback which source fired.
        viewModel.status.observe(
            viewLifecycleOwner,
            ScoringRecordCallback(
                fragment = this,
                callbackCode = 0,
            )
        )

        viewModel.error.observe(
            viewLifecycleOwner,
            ScoringRecordCallback(
                fragment = this,
                callbackCode = 1,
            )
        )

        viewModel.histories.observe(
            viewLifecycleOwner,
            ScoringRecordCallback(
                fragment = this,
                callbackCode = 2,
            )
        )

        viewModel.detailResult.observe(
            viewLifecycleOwner,
            ScoringRecordCallback(
                fragment = this,
                callbackCode = 3,
            )
        )

        viewModel.selectedScoring.observe(
            viewLifecycleOwner,
            ScoringRecordCallback(
                fragment = this,
                callbackCode = 4,
            )
        )

        viewModel.updateEvent.observe(
            viewLifecycleOwner,
            ScoringRecordCallback(
                fragment = this,
                callbackCode = 5,
            )
        )

        argsViewModel.expiryLive.observe(
            viewLifecycleOwner,
            ScoringRecordCallback(
                fragment = this,
                callbackCode = 6,
            )
        )
    }

    /**
     * When the bonus-time countdown runs out (the kind 1 branch of the merged
     * BonusTimeExpiredListener), the progress shows and the bonus time is loaded again.
     */
    fun onBonusTimeExpired() {
        progressCompat?.setShown(true)
        argsViewModel.refresh((requireActivity().application as JoysoundPlusApp).bonusTimeRepository)
    }

    /**
     * Switches the list between the free plan and the regular presentation.
     */
    fun updateFreePlanView(isFreePlan: Boolean) {
        // The free plan hides the edit button, disables scrollStateListener and adds the offset
        // decoration. The other plan restores the edit label and visibility, enables the listener,
        // removes the decoration and hides the free-plan cover.
        val binding = binding!!
        val titleHeader = binding.viewTitleHeader
        val list = binding.myPageScoringRecordDetailList
        if (isFreePlan) {
            (titleHeader.titleHeaderButton as AppCompatTextView).visibility = View.GONE
            scrollStateListener.scrollToTopEnabled = false
            list.addItemDecoration(freePlanItemDecoration)
        } else {
            val editButton = titleHeader.titleHeaderButton as AppCompatTextView
            editButton.text = editButton.resources.getString(R.string.edit)
            editButton.visibility = View.VISIBLE
            scrollStateListener.scrollToTopEnabled = true
            list.removeItemDecoration(freePlanItemDecoration)
            this.binding!!.viewFreePlanCover.root.visibility = View.GONE
        }
        // Edit mode is always turned off, and the whole list is redrawn because the decoration
        // change affects every row's offsets.
        val adapter = list.adapter as ScoringRecordDetailAdapter
        adapter.isRemoveVisible = false
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the standard plan's monthly price on the free plan cover.
     */
    fun updateStandardPlanPrice() {
        // The monthly price string is inserted into the plan_free_standard_monthly template shown
        // on the cover.
        val price = getString(R.string.standard_monthly_price)
        binding!!.viewFreePlanCover.freePlanCoverMonthly.text =
            resources.getString(R.string.plan_free_standard_monthly, price)
    }

    /**
     * Requests the next page of scoring records for the current song.
     */
    fun loadScoringRecords(isChangingSort: Boolean) {
        // Skip while a request is pending or further requests are stopped
        if (loading || destroyed) return
        // The flag is set before the request is sent, so a scroll callback arriving while the
        // request is pending returns early instead of asking for the same page again.
        loading = true
        // The page number is captured when the request is made, so it stays fixed for this call.
        val currentIndex = pageIndex

        // Nothing is requested when no song is stored in the saved state.
        viewModel.savedStateHandle.get<MDSong>("MD_SONG")?.let { song ->
            viewModel.getScoreHistories(
                getAppComponent(),
                song.selSongNo,
                isChangingSort,
                currentIndex,
            )
        }
    }

    /**
     * Returns the application's userRepository as a ContentService. This is the repository
     * getScoreHistories receives from loadScoringRecords.
     */
    fun getAppComponent(): ContentService {
        return (requireActivity().application as JoysoundPlusApp).userRepository
    }
}
