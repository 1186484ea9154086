/*
 * The score result that ScoreResultActivity places in score_result_view. It reads the result, the
 * karaoke status, the song, the song file and the event data from the arguments the activity builds
 * (upper-case keys), shows the song, the medal of the score's grade, the score and the scoring
 * mode, and the analysis: item scores, techniques and pitch hits. The analysis stays behind the
 * plan sections unless the plan is Standard or the song was sung in bonus time, the condition under
 * which the activity logs the analysis view; the sections' buttons open the plan screen and are
 * labelled for the first-week trial when the store offers it (PlanCheckLauncher). It observes
 * ScoreViewModel's states through ScoreResultCallback, one kind each. A score sung in this session
 * (RECORDING or SCORING, not a replay or a past result) starts the chain once: the ranking profile
 * (2), the song's weekly ranking (4), which posts the score with its rank and fills the ranking
 * panel, the post's outcome (7: the medal against the best score the detail gave, the song's key
 * range 8, a new medal 11); the song's voice range is posted (9) and the user's voice range shown
 * (10), and the song's average (3). Its buttons take the first commit's ScoreResultClickListener:
 * Sing again (0) relaunches the karaoke screen in REPLAY mode with the same song, song file and
 * event data (UiTask 3), the plan sections (1 to 4) open the plan screen, End (6) leaves the save
 * result for the screen underneath and closes, or while a playlist plays offers its next song or
 * the end in the result dialog, whose choice comes back here; Share (7) hands the result's
 * screenshot and text to Android's share sheet and Help (8) opens the how-to page; 9 to 11 retry
 * the voice range post, the ranking and the key range. The next song's gate and the count and save
 * outcomes reach ScoreResultCallback 0, 5 and 6: a free user's next song within the day's three
 * songs waits for the rewarded ad the result keeps loaded, past them the free-limit dialog offers
 * the plans (AdFlowAction). A recording session's Save stores the recording within the record count
 * and closes with SUCCESS_WITH_SAVE (in a playlist it stays, showing the save dialog).
 */
package app.karaoke.playback

import android.content.Intent
import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.entry.UiTask
import app.lockstate.StartupAdFragment
import app.model.KaraokeStatus
import app.model.PlanType
import app.model.ResultAction
import app.model.ResultMode
import app.model.SaveResult
import app.model.ScoreGrade
import app.model.ScoreResult
import app.karaoke.model.SongSetKeys
import app.playback.PlanCheckLauncher
import app.playback.PlaylistController
import app.playback.RecordingRepository
import app.remote.ContentService
import app.purchase.plan.PlanModalActivityArgs
import app.tasks.PlayHistoryLauncher
import app.util.DateFormatter
import com.google.android.gms.internal.ads.vi_2
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokeplus.R
import json.JsonReaderOptions
import kotlinx.coroutines.launch
import piano.PianoKeyRenderer
import ui.result.ActionCallback
import ui.result.ResultDialogFragment

class ScoreResultFragment : StartupAdFragment(), ActionCallback {

    lateinit var _binding: vi_2
    val binding: vi_2 get() = _binding

    lateinit var scoreResult: ScoreResult
    lateinit var karaokeStatus: KaraokeStatus
    var karaokeInfo: KaraokeInfo? = null

    /** When the back key was last accepted; presses within animDelay of it are dropped. */
    var timestamp: Long = 0
    val animDelay: Long = 500

    val scoreViewModel: ScoreViewModel by viewModels()

    /** Draws the song's key range and the user's voice range (KeyRangeTask, RecommendedKeyTask). */
    internal lateinit var pianoImage: PianoKeyRenderer

    /** The result dialog that End adds while a playlist plays (ScoreResultClickListener 6). */
    var childFragment: ResultDialogFragment? = null

    val scoringModeName: String
        get() = getString(
            if (scoreResult.scoringType == ResultMode.ANALYSIS) R.string.score_result_mode_analysis
            else R.string.score_result_mode_simple
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        scoreResult = args.getSerializable("SCORE_RESULT") as ScoreResult
        karaokeStatus = args.getSerializable("KARAOKE_STATUS") as KaraokeStatus
        karaokeInfo = args.getSerializable("KARAOKE_INFO") as KaraokeInfo?
        scoreViewModel._scoreResult = scoreResult
        scoreViewModel._karaokeRepositoryWrapper = JoysoundPlusApp.instance!!.run {
            RecordingRepository(playbackRepository, userRepository, scoreRankingRepository, searchRepository, userRepository)
                .also { it.billingRepository = billingRepository }
        }
        pianoImage = PianoKeyRenderer(requireContext(), SongSetKeys.findSongSetKey(karaokeInfo?.key))
        _binding = vi_2(inflater.inflate(R.layout.fragment_score_result, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val detail = scoreResult.scoreDetail
        (binding.songName as TextView).text = scoreResult.songName
        (binding.artistName as TextView).text = scoreResult.artistName
        (binding.score as TextView).text = DateFormatter.formatScore(detail.karaokeScore, true)
        (binding.scoringMode as TextView).text = scoringModeName
        (binding.l.l as AppCompatImageView).setImageResource(medalImage(ScoreGrade.fromScore(detail.karaokeScore)))
        (binding.analysis as TextView).text = getString(
            R.string.score_result_analysis, detail.anaPitchScore, detail.anaStabilityScore,
            detail.anaIntonationScore, detail.anaLongtoneScore, detail.anaTechCount,
            detail.kobCount, detail.shakuCount, detail.vibratoCount, detail.pitchHitInfos.size
        )
        val plan = (requireActivity().application as JoysoundPlusApp).billingRepository.getCurrentPlan()
        val unlocked = plan == PlanType.STANDARD_YEARLY || plan == PlanType.STANDARD_MONTHLY || scoreResult.isBonusTime
        binding.analysis.visibility = if (unlocked) View.VISIBLE else View.GONE
        listOf(binding.planSection, binding.secondPlanSection.b, binding.thirdPlanSection.root, binding.noticePlanSection.r.root).forEach {
            (it as View).visibility = if (unlocked) View.GONE else View.VISIBLE
        }
        binding.planButton.setOnClickListener(ScoreResultClickListener(this, 1))
        (binding.secondPlanSection.d as JsonReaderOptions).button.setOnClickListener(ScoreResultClickListener(this, 2))
        (binding.thirdPlanSection.l as JsonReaderOptions).button.setOnClickListener(ScoreResultClickListener(this, 3))
        binding.noticePlanSection.r.button.setOnClickListener(ScoreResultClickListener(this, 4))
        binding.root.findViewById<View>(R.id.score_result_voice_post_retry).setOnClickListener(ScoreResultClickListener(this, 9))
        (binding.rankingLayout.q as View).setOnClickListener(ScoreResultClickListener(this, 10))
        binding.root.findViewById<View>(R.id.score_result_song_range_reload).setOnClickListener(ScoreResultClickListener(this, 11))
        binding.root.findViewById<View>(R.id.score_result_replay).setOnClickListener(ScoreResultClickListener(this, 0))
        binding.root.findViewById<View>(R.id.score_result_share).setOnClickListener(ScoreResultClickListener(this, 7))
        binding.root.findViewById<View>(R.id.score_result_help).setOnClickListener(ScoreResultClickListener(this, 8))
        val end = ScoreResultClickListener(this, 6)
        binding.f.setOnClickListener {
            // A song that no playlist goes on from is put into the play history as it is left (a
            // playlist's songs are put there as the play goes on or ends).
            if (PlaylistController.instance?.isContinuous != true) postPlay()
            end.onClick(it)
        }
        // A recording session's save asks the record count first; a song with no saves left is
        // refused (ScoreResultCallback 5), a saved one ends the session (ScoreResultRunnable).
        val save = binding.n.c as View
        save.visibility = if (karaokeStatus == KaraokeStatus.RECORDING) View.VISIBLE else View.GONE
        save.setOnClickListener {
            scoreViewModel._karaokeRepositoryWrapper.requestRecordingCount(scoreViewModel.viewModelScope, karaokeInfo!!, ResultCallback(scoreViewModel, 1))
        }
        scoreViewModel.shareState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 1))
        scoreViewModel.rankState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 2))
        scoreViewModel.songInfoState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 3))
        scoreViewModel.scoreState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 4))
        scoreViewModel.progressState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 5))
        scoreViewModel.recordingState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 6))
        scoreViewModel.errorState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 7))
        scoreViewModel.resultState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 8))
        scoreViewModel.lyricsState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 9))
        scoreViewModel.pitchState.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 10))
        scoreViewModel.medal.asLiveData().observe(viewLifecycleOwner, ScoreResultCallback(this, 11))
        val nextSong = ScoreResultCallback(this, 0)
        scoreViewModel.state.asLiveData().observe(viewLifecycleOwner) { if (it != null) nextSong(it) }
        scoreViewModel.errorState.asLiveData().observe(viewLifecycleOwner) {
            if (it != null) (binding.saveStatus as TextView).setText(if (it) R.string.score_result_saved else R.string.score_result_save_error)
        }
        // The rewarded ad that a free user's next song in a playlist may ask for (AdFlowAction 1).
        loadInterstitialAd()
        if (savedInstanceState != null) return
        scoreViewModel.viewModelScope.launch { PlanCheckLauncher(StateHolder(scoreViewModel), scoreViewModel._karaokeRepositoryWrapper)() }
        // Only a score sung in this session (the song detail starts it as RECORDING) is posted,
        // once, after the song's ranking (ScoreResultCallback 4), with its voice range.
        val info = karaokeInfo
        if ((karaokeStatus == KaraokeStatus.RECORDING || karaokeStatus == KaraokeStatus.SCORING) && info != null) {
            scoreViewModel.fetchLatestScores()
            scoreViewModel.requestScore(detail.voiceRangeMin, detail.voiceRangeMax, info.selSongNo)
            scoreViewModel.refreshSong(info.selSongNo)
        }
    }

    /** Sings the song again: the karaoke screen in REPLAY mode with this result's song and files (UiTask 3). */
    fun onReplayButtonClick() = UiTask(3, requireActivity()).run()

    /** The plan screen from the result's plan section. */
    fun openPlanFromScore() = startPlanModal(PurchaseTransition.SCORE)

    /** The result dialog's choice while a playlist plays: its next song's gate, or the play's end. */
    override fun onAction(resultAction: ResultAction, optionChecked: Boolean) {
        when (resultAction) {
            ResultAction.NEXT_SONG -> scoreViewModel.loadNextSong(requireActivity().application as JoysoundPlusApp)
            ResultAction.FINISH_CONTINUOUS -> {
                postPlay()
                f3_2.j(requireActivity(), SaveResult.NONE)
            }
            else -> removeChildFragment()
        }
    }

    /** Before the next song starts, the result dialog goes. */
    fun prepareNextSong() = removeChildFragment()

    /** The share's screenshot of the result, handed to [handler]. */
    fun shareScreenshot(handler: ScreenshotShareHandler) = ScreenshotTask(handler, this).run()

    /** Where the plays are posted. */
    fun historyRepository() = (requireActivity().application as JoysoundPlusApp).userRepository as ContentService

    private fun postPlay() {
        karaokeInfo?.let { PlayHistoryLauncher.launchAddSongsPlayHistory((requireActivity().application as JoysoundPlusApp).appScope, historyRepository(), it.selSongNo) }
    }

    /** The plan screen, entered from the score result. */
    fun startPlanModal(transition: PurchaseTransition) {
        val intent = Intent(JoysoundPlusApp.instance!!, PlanModalActivity::class.java)
        intent.putExtra("scoring", karaokeInfo?.scoring ?: false)
        intent.putExtras(PlanModalActivityArgs(transition, null).toBundle())
        startActivity(intent)
    }

    /** Takes the result dialog out of the dialog container (the back key while it shows). */
    fun removeChildFragment() {
        val child = childFragmentManager.findFragmentById(binding.u.id) ?: return
        childFragmentManager.beginTransaction().remove(child).commit()
    }

    private fun medalImage(grade: ScoreGrade) = when (grade) {
        ScoreGrade.BRONZE -> R.drawable.img_medal04_bronze
        ScoreGrade.SILVER -> R.drawable.img_medal03_silver
        ScoreGrade.GOLD -> R.drawable.img_medal02_gold
        ScoreGrade.RAINBOW -> R.drawable.img_medal01_rainbow
        else -> R.drawable.img_medal00_none
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** The medal a score reaches, by name, as the analytics events give it. */
        @JvmStatic
        fun getMedalName(score: Float): String = ScoreGrade.fromScore(score).name

        /** Blurs [view]'s text while [glow] is set (what a free plan sees of the recommended key), and clears it. */
        @JvmStatic
        fun setTextGlow(view: TextView, glow: Boolean) {
            view.setLayerType(if (glow) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_NONE, null)
            view.paint.maskFilter = if (glow) BlurMaskFilter(view.textSize / 3, BlurMaskFilter.Blur.NORMAL) else null
            view.invalidate()
        }

        @JvmStatic
        fun getEventDataUri(fragment: ScoreResultFragment): String? = fragment.arguments?.getString("EVENT_DATA_URI")
    }
}
