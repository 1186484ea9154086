/*
 * Runs the detail screen for a single song: it inflates the layout, builds the view bindings by
 * hand, and fills the header, key, tempo and favorite controls from LiveData on a fragment-scoped
 * view model. The song number itself comes from a view model shared with the activity. A change of
 * that number calls fetchSong, and the result comes back through viewModel.song into the header
 * texts. Fragment results, activity results and the playlist dialog all lead to refresh(), which
 * reloads stored settings. Per-song ghost mode and key/tempo choices are stored in preferences as
 * JSON, and user actions are logged as analytics events.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music.detail

import androidx.lifecycle.viewModelScope
import app.search.actions.ExtraScoreSyncLauncher
import kotlinx.coroutines.launch
import favorites.RadioCheckedListener
import android.app.Dialog
import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.lockstate.StartupBaseFragment
import bonustime.BonusTimeBinding
import com.airbnb.lottie.LottieAnimationView
import androidx.appcompat.app.AlertDialog.Builder as do0
import com.google.android.gms.internal.ads.y90
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.playback.SecurePreferences
import app.playback.SongSettingStorage
import databinding.FooterBinding
import databinding.FragmentSearchMusicDetailBinding
import app.ranking.SongSetViewBinding
import ghost.isGhostModeOn
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.data.Artist
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import app.karaoke.model.SongSetKeys
import jp.co.renbezo.karaokejoysound.ui.data.SongSettingItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import app.logger.Log2
import app.model.PlanType
import app.model.ProgressState
import app.model.ScoreGrade
import app.search.actions.SearchMusicDetailArgs
import app.search.actions.SearchMusicDetailViewModel
import app.search.actions.SongSetViewModel
import app.search.actions.ActionSearchMusicDetailToYourBestKeySettingDialog
import app.remote.ContentService
import app.history.PlayHistoryHelper
import app.model.KaraokeEventType
import app.model.KaraokeStatus
import app.model.ResultMode
import app.playback.PreferenceStores
import app.playlist.EarphoneStatusDialog
import app.playlist.FreeLimitDialogFragment
import app.playlist.AdConfirmDialog
import app.util.StorageErrorDialog
import app.search.actions.DetailFragmentCallback
import app.model.ErrorState
import app.karaoke.model.ServiceError2
import base.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.bs
import app.playlist.AddSongType
import app.playlist.PlaylistDialogFragment
import app.search.actions.DetailPlaylistListener
import app.search.actions.DetailClickListener
import app.search.actions.FragmentHolder
import app.settings.VolumeInfoParser
import ra.AppSettingsRepository
import app.karaoke.model.ContentsDetailResponse
import app.karaoke.model.FavoriteResponse
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import com.google.android.gms.internal.play_billing.f3_2
import org.json.JSONObject
import preference.setBonusTimeTargetFlag
import ranking.RankingBinding
import app.playlist.MusicDetailMenuDialog
import app.playlist.VolumeSettingFragment
import format.formatScore
import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig
import app.search.actions.ActionSearchMusicDetailToSearchMusicList
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListFragment
import app.songset.ScoringSetting
import app.karaoke.model.SongSetTempo
import app.karaoke.model.PlaybackSetting

class SearchMusicDetailFragment : StartupBaseFragment() {
    /**
     * Non-null only from the end of onCreateView until onDestroyView. Methods reach views through
     * safe calls on it, so they do nothing while no view exists.
     */
    @JvmField
    var binding: FragmentSearchMusicDetailBinding? = null

    /**
     * Scoped to the fragment, so it outlives each view; onDestroyView resets some of its values
     * for that reason.
     */
    val viewModel: SongSetViewModel by viewModels()

    /** The song the detail shows, once loaded. */
    val musicDetail get() = viewModel.getSelectedSong()

    /**
     * Scoped to the fragment; its saved state starts from the destination's arguments, and the
     * selected song number is copied into it under SEL_SONG_NO when the screen is first created.
     */
    val args: SearchMusicDetailViewModel by viewModels()

    private val favoriteViewModel: MyPageViewModel by viewModels()

    /** The activity's copy that the your-best-key dialog reads the song and its guide ranges from. */
    private val guideViewModel: SearchMusicDetailViewModel by activityViewModels()

    /**
     * Gates refresh(): while this is false, a refresh request is only recorded in pendingRefresh
     * and nothing is reloaded.
     */
    private var isReady = false

    private var isFooterVisible = false
    private var isHeaderVisible = false
    private var isCommonGuideSet = false

    /**
     * Must be assigned before the first onPause, which calls stop() on it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bonusTime: CountdownView

    private var isSongSetVisible = false

    private var isBonusTimeActive = false

    /**
     * The KaraokeInfo that the last Sing built.
     */
    var karaokeInfo: KaraokeInfo? = null

    /**
     * loadInterstitialAd issues a new request only while this is null.
     */
    var interstitialAd: bs? = null

    var isFirstResume = true

    /**
     * Set when refresh() is called before isReady is true, and cleared once a refresh actually
     * reloads.
     */
    private var pendingRefresh: Boolean = false

    private var pendingSongUpdate: Boolean = false

    /** Raised while the volume dialog shows (it clears it on dismiss), so a repeated tap opens none. */
    var isShowing = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Every returned result, whatever its result code, triggers
     * refresh().
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refresh()
    }

    /**
     * ビューの生成
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_search_music_detail, container, false)
        // These two lookups only assert that the views exist. requireChild searches all
        // descendants and throws a NullPointerException naming the missing resource, so a layout
        // lacking any listed ID fails here rather than later.
        view.requireChild<ConstraintLayout>(R.id.search_music_detail_contents)
        view.requireChild<NestedScrollView>(R.id.search_music_detail_contents_scroll_view)

        // Each included section gets its binding built from the section's root view and its
        // required children.
        val bonusTimeView = view.requireChild<View>(R.id.view_bonus_time_music_detail)
        val bonusTimeButton = bonusTimeView.requireChild<ConstraintLayout>(R.id.bonus_time_music_detail_button)
        val bonusTimeLeftAnime = bonusTimeView.requireChild<LottieAnimationView>(R.id.bonus_time_music_detail_left_anime)
        val bonusTimeRemaining = bonusTimeView.requireChild<AppCompatTextView>(R.id.bonus_time_music_detail_remaining)
        val bonusTimeRightAnime = bonusTimeView.requireChild<LottieAnimationView>(R.id.bonus_time_music_detail_right_anime)
        val bonusTimeSong = bonusTimeView.requireChild<AppCompatTextView>(R.id.bonus_time_music_detail_song)
        val bonusTimeBinding = BonusTimeBinding(
            bonusTimeView as ConstraintLayout,
            bonusTimeButton,
            bonusTimeLeftAnime,
            bonusTimeRemaining,
            bonusTimeRightAnime,
            bonusTimeSong,
            13
        )

        val footerView = view.requireChild<View>(R.id.view_music_detail_footer)
        val footerSettingVolume = footerView.requireChild<AppCompatTextView>(R.id.music_detail_footer_setting_volume)
        val footerSingButton = footerView.requireChild<AppCompatTextView>(R.id.music_detail_footer_sing_button)
        val footer = FooterBinding(footerView as ConstraintLayout, footerSettingVolume, footerSingButton, 2)

        val headerView = view.requireChild<View>(R.id.view_music_detail_header)
        val header = y90(
            headerView as ConstraintLayout,
            headerView.requireChild<AppCompatTextView>(R.id.music_detail_header_artist),
            headerView.requireChild<AppCompatImageView>(R.id.music_detail_header_close),
            headerView.requireChild<AppCompatImageView>(R.id.music_detail_header_dogear),
            headerView.requireChild<CardView>(R.id.music_detail_header_favorite),
            headerView.requireChild<AppCompatImageView>(R.id.music_detail_header_favorite_image),
            headerView.requireChild<CardView>(R.id.music_detail_header_jacket),
            headerView.requireChild<AppCompatImageView>(R.id.music_detail_header_jacket_image),
            headerView.requireChild<ConstraintLayout>(R.id.music_detail_header_layout),
            headerView.requireChild<AppCompatTextView>(R.id.music_detail_header_lyric_intro),
            headerView.requireChild<AppCompatImageView>(R.id.music_detail_header_medal),
            headerView.requireChild<AppCompatImageView>(R.id.music_detail_header_medal_use),
            headerView.requireChild<CardView>(R.id.music_detail_header_other),
            headerView.requireChild<CardView>(R.id.music_detail_header_playlist),
            headerView.requireChild<AppCompatTextView>(R.id.music_detail_header_tie_up),
            headerView.requireChild<AppCompatTextView>(R.id.music_detail_header_title),
            headerView.requireChild<ConstraintLayout>(R.id.music_detail_header_title_layout)
        )

        val rankingView = view.requireChild<View>(R.id.view_ranking_scoring)
        val rankingAverageScore = rankingView.requireChild<AppCompatTextView>(R.id.ranking_scoring_average_score)
        val rankingContents = rankingView.requireChild<ConstraintLayout>(R.id.ranking_scoring_contents)
        val rankingContentsMain = rankingView.requireChild<FragmentContainerView>(R.id.ranking_scoring_contents_main)
        val rankingContentsTitle = rankingView.requireChild<AppCompatTextView>(R.id.ranking_scoring_contents_title)
        val ranking = RankingBinding(
            rankingView as ConstraintLayout,
            rankingAverageScore,
            rankingContents,
            rankingContentsMain,
            rankingContentsTitle,
            16
        )

        val songSetView = view.requireChild<View>(R.id.view_song_set)
        val songSet = SongSetViewBinding(
            songSetView as ConstraintLayout,
            songSetView.requireChild<AppCompatImageView>(R.id.song_set_ghost_help),
            songSetView.requireChild<ConstraintLayout>(R.id.song_set_ghost_mode),
            songSetView.requireChild<AppCompatToggleButton>(R.id.song_set_ghost_mode_toggle_button),
            songSetView.requireChild<AppCompatTextView>(R.id.song_set_ghost_text),
            songSetView.requireChild<ConstraintLayout>(R.id.song_set_guide),
            songSetView.requireChild<AppCompatRadioButton>(R.id.song_set_guide_radio_button_melody),
            songSetView.requireChild<AppCompatRadioButton>(R.id.song_set_guide_radio_button_nothing),
            songSetView.requireChild<AppCompatRadioButton>(R.id.song_set_guide_radio_button_vocal),
            songSetView.requireChild<RadioGroup>(R.id.song_set_guide_radio_group),
            songSetView.requireChild<ConstraintLayout>(R.id.song_set_key),
            songSetView.requireChild<ConstraintLayout>(R.id.song_set_key_button),
            songSetView.requireChild<AppCompatTextView>(R.id.song_set_key_button_best),
            songSetView.requireChild<AppCompatTextView>(R.id.song_set_key_button_original),
            songSetView.requireChild<ConstraintLayout>(R.id.song_set_key_label),
            songSetView.requireChild<AppCompatImageView>(R.id.song_set_key_minus),
            songSetView.requireChild<AppCompatImageView>(R.id.song_set_key_plus),
            songSetView.requireChild<AppCompatTextView>(R.id.song_set_key_text),
            songSetView.requireChild<ConstraintLayout>(R.id.song_set_scoring_mode),
            songSetView.requireChild<AppCompatToggleButton>(R.id.song_set_scoring_mode_toggle_button),
            songSetView.requireChild<ConstraintLayout>(R.id.song_set_tempo),
            songSetView.requireChild<AppCompatImageView>(R.id.song_set_tempo_minus),
            songSetView.requireChild<AppCompatImageView>(R.id.song_set_tempo_plus),
            songSetView.requireChild<AppCompatTextView>(R.id.song_set_tempo_text)
        )

        // The root binding is built last because it takes every section binding. binding!! cannot
        // be null here, since it was just assigned and only onDestroyView clears it.
        binding = FragmentSearchMusicDetailBinding(view as ConstraintLayout, bonusTimeBinding, footer, header, ranking, songSet)
        loadInterstitialAd()
        binding?.let { setupViews(it) }
        return binding!!.root
    }

    /**
     * 指定IDの子ビューを取得します。見つからない場合は例外を投げます
     */
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun setupViews(binding: FragmentSearchMusicDetailBinding) {
        // Wires the header actions: popping the back stack, the artist search, the favorite toggle
        // and the playlist dialog. The artist search and favorite toggle pass fromMenu false,
        // which selects their non-menu analytics events.
        val header = binding.viewMusicDetailHeader
        (header.c as View).setOnClickListener { findNavController().popBackStack() }
        (header.b as View).setOnClickListener { navigateToArtist(false) }
        (header.e as View).setOnClickListener(DetailClickListener(this, 11))
        (header.n as View).setOnClickListener(DetailClickListener(this, 12))
        (header.m as View).setOnClickListener(DetailClickListener(this, 13))
        // The medal help, the ghost help and, on a plan without ghost singing, its message.
        (header.l as View).setOnClickListener(DetailClickListener(this, 10))
        binding.viewSongSet.songSetGhostHelp.setOnClickListener(DetailClickListener(this, 8))
        binding.viewSongSet.songSetGhostMode.setOnClickListener(DetailClickListener(this, 7))
        // The listener also fires when code changes isChecked, so programmatic changes to this
        // toggle re-enter onGhostModeChanged.
        binding.viewSongSet.songSetGhostModeToggleButton.setOnCheckedChangeListener { _, isChecked ->
            onGhostModeChanged(isChecked)
        }
        // A picked sing guide is logged (RadioCheckedListener 1).
        binding.viewSongSet.songSetGuideRadioGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 1, binding.viewSongSet))
        // The key and tempo show from the first frame.
        updateKeyDisplay()
        updateTempoDisplay()
        binding.viewMusicDetailFooter.musicDetailFooterSingButton.setOnClickListener(DetailClickListener(this, 15))
        binding.viewSongSet.songSetKeyButtonBest.setOnClickListener(DetailClickListener(this, 4))
        binding.viewMusicDetailFooter.musicDetailFooterSettingVolume.setOnClickListener(DetailClickListener(this, 14))
        // The key and tempo steps and the original key (DetailClickListener's cases 1, 2, 3, 5, 6).
        binding.viewSongSet.songSetKeyPlus.setOnClickListener(DetailClickListener(this, 1))
        binding.viewSongSet.songSetKeyMinus.setOnClickListener(DetailClickListener(this, 2))
        binding.viewSongSet.songSetKeyButtonOriginal.setOnClickListener(DetailClickListener(this, 3))
        binding.viewSongSet.songSetTempoPlus.setOnClickListener(DetailClickListener(this, 5))
        binding.viewSongSet.songSetTempoMinus.setOnClickListener(DetailClickListener(this, 6))
        val bonusTimeView = binding.viewBonusTimeMusicDetail
        bonusTime = CountdownView(bonusTimeView.root, bonusTimeView.bonusTimeMusicDetailRemaining) { onBonusTimeExpired() }
    }

    /** The countdown's end reloads the screen, while it still holds a binding. */
    fun onBonusTimeExpired() {
        if (binding != null) refresh()
    }

    /**
     * ビューの破棄
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view models outlive the view, so progress and best score are reset here;
        // otherwise a recreated view would start with the old values.
        viewModel.loadingStatus.value = ProgressState.cancelled
        viewModel.tempoFlow.value = null
        favoriteViewModel.onViewDestroyed()

        // These flags return to false so a recreated view starts from the hidden state;
        // pendingRefresh and isReady keep their values.
        pendingSongUpdate = false
        isHeaderVisible = false
        isFooterVisible = false
        // Dropping the binding releases the view hierarchy; later calls see null and skip their UI
        // work.
        binding = null
    }

    /**
     * Fragmentが画面から切り離された時に呼ばれます
     */
    override fun onDetach() {
        super.onDetach()
        // Removes any result still stored under this key, so it is not delivered after the
        // fragment is attached again.
        requireActivity().supportFragmentManager.clearFragmentResult("SEARCH_MUSIC_LIST_FRAGMENT_RESULT_REQUEST_KEY")
    }

    /**
     * ビューが再開された際に呼ばれます
     *
     */
    override fun onResume() {
        super.onResume()
        // From here on refresh() reloads; the reloads below also cover any pending request.
        isReady = true
        pendingRefresh = false
        // Favorites and song settings are re-read on every resume, so changes made while another
        // screen was in front show up here.
        favoriteViewModel.refresh(getSongSetManager())
        viewModel.updatePlan(getSongSetManager(), getFavoriteRepository(), args.getSongNo())
        // The favourite mark, the best score and whether the song has a recording (for ghost
        // mode, errorFlow) are loaded only when a song number is selected.
        args.getSongNo()?.let {
            viewModel.loadFavoriteState(it, getUserSession())
            viewModel.viewModelScope.launch(block = ExtraScoreSyncLauncher((requireActivity().application as JoysoundPlusApp).playbackRepository, it, viewModel))
            viewModel.reloadSong(it, getUserSession())
            viewModel.loadAverage((requireActivity().application as JoysoundPlusApp).scoreRankingRepository, it)
        }

        // Logs the screen view on every resume, including returns from other screens, not only on
        // the first display.
        f3_2.w(this.requireActivity())?.trackScreen(
            AnalyticsHelper.ScreenType.songInfo,
            "SearchMusicDetailFragment"
        )
    }

    /**
     * 画面初期処理
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any leftover result is cleared before the listener is registered.
        // setFragmentResultListener at once delivers a result that is already stored, which would
        // trigger a stale refresh.
        requireActivity().supportFragmentManager.clearFragmentResult("SEARCH_MUSIC_LIST_FRAGMENT_RESULT_REQUEST_KEY")
        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed and
        // registered again with the next view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SEARCH_MUSIC_LIST_FRAGMENT_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, _ -> refresh() }

        // The destination's selSongNo becomes the selected song the first time the screen is shown.
        if (args.getSongNo() == null) {
            val songNo = SearchMusicDetailArgs.fromBundle(requireArguments()).selSongNo
            args.savedStateHandle.set("SEL_SONG_NO", songNo)
            args.songNoLiveData.value = songNo
        }

        // LiveData re-delivers the current value to each new observer, so every recreated view
        // fetches the song again; a null number is ignored.
        args.songNoLiveData.observe(viewLifecycleOwner) { songNo ->
            if (songNo != null) {
                fetchSong(songNo as String)
            }
        }
        // The artist line prefers song.artistName and falls back to artistInfo.artistName; when
        // both are null the text is cleared.
        viewModel.keyLiveData.observe(viewLifecycleOwner) { detail ->
            val song = (detail as ContentsDetailResponse?)?.song
            if (song != null) {
                // The selected song that Sing builds its KaraokeInfo from.
                viewModel.savedState.set("SONG", song)
                guideViewModel.savedStateHandle["SEL_SONG_NO"] = song.selSongNo
                guideViewModel.savedStateHandle["GUIDE_MELODY_SONG_KEY_RANGE"] = detail.guideMelodySongKeyRange
                guideViewModel.savedStateHandle["GUIDE_VOCAL_SONG_KEY_RANGE"] = detail.guideVocalSongKeyRange
                // The original key (0 when the song has none) that the original-key button restores.
                viewModel.savedState["SONG_SET_ORIGINAL_KEY"] = song.originalKey ?: 0
                binding?.viewSongSet?.songSetKeyButtonOriginal?.text =
                    getString(R.string.song_set_key_original, SongSetKeys.findSongSetKey(song.originalKey).keyName)
                applyGuides(song, isFirstResume)
                if (isFirstResume) {
                    isFirstResume = false
                    restoreSongSetting(song.selSongNo)
                }
                val header = binding?.viewMusicDetailHeader
                (header?.p as? AppCompatTextView)?.text = song.songName
                (header?.b as? AppCompatTextView)?.text = song.artistName ?: song.artistInfo?.artistName
            }
        }
        // Key and tempo changes redraw their labels and the enabled state of the plus and minus
        // buttons.
        viewModel.savedState.getLiveData<Int>("SONG_SET_KEY").observe(viewLifecycleOwner) {
            updateKeyDisplay()
        }
        // Called once per view creation, not on resume.
        viewModel.loadUserStatus(getUserSession())
        viewModel.savedState.getLiveData<Int>("SONG_SET_TEMPO").observe(viewLifecycleOwner) {
            updateTempoDisplay()
        }
        // Only an explicit true marks the favorite image selected, and null counts as not
        // favorite. toggleFavorite later reads this selected state to decide between add and
        // remove.
        viewModel.songLiveData.observe(viewLifecycleOwner) { favorite ->
            val isFavorite = (favorite as FavoriteResponse?)?.isFavorite
            (binding?.viewMusicDetailHeader?.f as? AppCompatImageView)?.isSelected = isFavorite == true
        }
        viewModel.loadingStatus.observe(viewLifecycleOwner) {
            onSingState(it)
        }
        viewModel.tempoFlow.observe(viewLifecycleOwner) {
            onBestScoreChanged(it as Float?)
        }
        viewModel.songSetKeyFlow.observe(viewLifecycleOwner) {
            onAverageChanged(it as Float?)
        }
        viewModel.ownedFlag.observe(viewLifecycleOwner) {
            showRanking(it as Boolean)
        }
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Int>("YOUR_BEST_KEY_SETTING_FRAGMENT_SONG_SET_KEY")
            ?.observe(viewLifecycleOwner) {
                // The key the your-best-key dialog set (MusicDetailCallback's key branch).
                isFooterVisible = true
                viewModel.setSongSetKey(it)
                updateKeyDisplay()
            }

        favoriteViewModel.isCompleteBonus.observe(viewLifecycleOwner) {
        }
        favoriteViewModel.countDown.observe(viewLifecycleOwner) {
        }

        // Logged each time a view is created for this screen.
        f3_2.w(requireActivity())?.logEvent(AnalyticsEvents.browsedSing, null)

        val sharedPreferences = requireContext().getSharedPreferences("AnalyticsPref", Context.MODE_PRIVATE)
        // A missing key reads as true, so this event is sent the first time the screen is shown.
        // Later views skip it only if setBonusTimeTargetFlag(false) writes false under this same
        // key.
        if (sharedPreferences?.getBoolean("BONUS_TIME_TARGET_FLAG", true) != false) {
            f3_2.w(this.requireActivity())?.logEvent(AnalyticsEvents.firstBonusTimeTarget, null)
            requireContext().setBonusTimeTargetFlag(false)
        }

        viewModel.keyFlow.observe(viewLifecycleOwner) {
        }

        viewModel.errorFlow.observe(viewLifecycleOwner) {
        }
    }

    /**
     * ゴーストモードの切り替え。状態は曲ごとにJSONで保存し、新しい順に100曲分まで保持する
     */
    fun onGhostModeChanged(isOn: Boolean) {
        // Nothing happens without a selected song. isGhostMode holds the effective state: a
        // request to turn on is forced back to off when no recording exists, and a successful
        // turn-on also forces the scoring toggle on. Storage is touched only when the effective
        // state differs from isGhostModeOn(songNo).
        val songNo = args.getSongNo() ?: return
        var isGhostMode = isOn
        if (isOn) {
            // A null hasRecording counts the same as false.
            if (viewModel.errorFlow.value != true) {
                binding?.let { binding ->
                    Handler(Looper.getMainLooper()).post { }
                    activity?.let { f3_2.w(it) }?.logEvent(
                        AnalyticsEvents.ghostModeError,
                        bundleOf("error" to "\u672a\u9332\u97f3")
                    )
                    // Unchecking fires the checked-change listener, so this method runs again with
                    // false before the outer call continues with isGhostMode false.
                    binding.viewSongSet.songSetGhostModeToggleButton.isChecked = false
                }
                isGhostMode = false
            } else {
                binding?.viewSongSet?.let { songSet ->
                    val scoringToggle = songSet.songSetScoringModeToggleButton
                    // Scoring mode is left alone when it is already on; otherwise it is switched
                    // on here.
                    if (scoringToggle.isChecked) {
                        Handler(Looper.getMainLooper()).post { }
                    } else {
                        if (viewModel.getSongSetTempo() == 0) {
                            Handler(Looper.getMainLooper()).post { }
                        }
                        scoringToggle.isChecked = true
                    }
                }
            }
        }
        // The analytics event reports the requested isOn, which can differ from the effective
        // value when a request to turn on was forced off.
        if (isGhostModeOn(songNo) != isGhostMode) {
            activity?.let { f3_2.w(it) }?.logEvent(
                AnalyticsEvents.ghostMode,
                bundleOf("mode" to if (isOn) "ON" else "OFF")
            )
            // All songs share one JSON object in preferences, keyed by song number, whose entries
            // hold mode and timestamp. A missing value starts an empty object.
            val savedJson = PreferenceStore().preferences.getString("ghost_mode", null)
            val currentTimeMillis = System.currentTimeMillis()
            Log2.d("load ghost mode")
            try {
                val json = if (savedJson != null) JSONObject(savedJson) else JSONObject()
                Log2.d("ghost mode count: ${json.length()}")
                // Putting the entry replaces any older one for the song, so turning ghost mode on
                // again refreshes its timestamp and makes it the newest.
                if (isGhostMode) {
                    val entry = JSONObject()
                    entry.put("mode", isGhostMode)
                    entry.put("timestamp", currentTimeMillis)
                    json.put(songNo, entry)
                    val timestamps = ArrayList<Pair<String, Long>>()
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        timestamps.add(key to json.getJSONObject(key).getLong("timestamp"))
                    }
                    // Keeps the 100 newest entries by timestamp. With 101 entries, removeCount is
                    // 1 and the entry with the smallest timestamp is dropped. A stored object of
                    // 105 plus a new song gives 106, and its 6 oldest are removed.
                    if (timestamps.size > 100) {
                        val oldestFirst = timestamps.sortedBy { it.second }
                        val removeCount = timestamps.size - 100
                        for (i in 0 until removeCount) {
                            json.remove(oldestFirst[i].first)
                            Log2.d("remove oldest ghost mode")
                        }
                    }
                } else if (json.has(songNo)) {
                    json.remove(songNo)
                    Log2.d("save delete(OFF): $songNo")
                }
                // The object is written back in both branches, even when the off branch found
                // nothing to remove.
                PreferenceStore().putStringValue(PrefKey.GHOST_MODE, json.toString())
                Log2.d("save ghost mode: ${json.length()}")
            } catch (e: Exception) {
                Log2.e(e.message)
            }
        }
    }

    fun showPlaylistDialog() {
        // Nothing opens without a selected song. The dialog adds this song (its songTitle) to the
        // playlist tapped; DetailPlaylistListener tells of the result.
        val songNo = args.getSongNo() ?: return
        val dialog = PlaylistDialogFragment()
        dialog.type = AddSongType.ADD_SONG
        dialog.songTitle = songNo
        dialog.showWithCallback(requireActivity().supportFragmentManager, DetailPlaylistListener(this, 1))
    }

    fun showTempoAlert() {
        val builder = do0(requireContext())
        builder.setMessage(R.string.song_set_tempo_alert_message)
        builder.setPositiveButton(R.string.ok) { _, _ -> }
        val dialog: Dialog = builder.create()
        // Touching outside the alert does not close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * キーを更新
     */
    fun updateKeyDisplay() {
        val songSet = binding?.viewSongSet ?: return
        // Plus is enabled only while the key is below SHAPE_6's value, and minus only while it is
        // above FLAT_6's value, so each button turns off at its end of that range.
        songSet.songSetKeyText.text = SongSetKeys.findSongSetKey(viewModel.getSongSetKey()).keyName
        songSet.songSetKeyPlus.isEnabled = viewModel.getSongSetKey() < SongSetKey.SHAPE_6.key
        songSet.songSetKeyMinus.isEnabled = viewModel.getSongSetKey() > SongSetKey.FLAT_6.key
    }

    /**
     * テンポを更新
     */
    fun updateTempoDisplay() {
        val songSet = binding?.viewSongSet ?: return
        // Tempo is limited to -5..5. At 5 plus is disabled, at -5 minus is disabled, and at 0 both
        // stay enabled.
        songSet.songSetTempoText.text = SongSetTempo.fromValue(viewModel.getSongSetTempo()).label
        songSet.songSetTempoPlus.isEnabled = viewModel.getSongSetTempo() < 5
        songSet.songSetTempoMinus.isEnabled = viewModel.getSongSetTempo() > -5
    }

    /**
     * 歌唱完了
     */
    fun finishSinging() {
        f3_2.w(this.requireActivity())?.logEvent(AnalyticsEvents.finishKaraoke, null)

        args.getSongNo()?.let {
            // Runs only with a selected song; the best score is cleared before it is reloaded
            // for the current user session.
            viewModel.tempoFlow.value = null
            viewModel.reloadSong(it, getUserSession())
        }

        val planType = viewModel.currentPlan
        // Only LITE and FREE plans are counted, and only while no valid bonus time expiry exists;
        // a null expiry counts as not valid.
        if (planType == PlanType.LITE || planType == PlanType.FREE) {
            val expiry = viewModel.keyDisplay.value as BonusTimeExpiry?
            if (expiry == null || !expiry.isActive()) {
                val context = requireContext()
                // apply() updates the in-memory preferences at once, so the read in the event
                // below already sees the new count. A stored 3 becomes 4 and 4 is logged; a
                // missing count starts at 0 and becomes 1.
                context.getSharedPreferences("AnalyticsPref", Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putInt(
                        "FREE_LIGHT_SING_COUNT",
                        (context.getSharedPreferences("AnalyticsPref", Context.MODE_PRIVATE)
                            ?.getInt("FREE_LIGHT_SING_COUNT", 0) ?: 0) + 1
                    )
                    ?.apply()
                f3_2.w(this.requireActivity())?.logEvent(
                    AnalyticsEvents.freeLightSingCount,
                    bundleOf(
                        "sing_count" to (requireContext().getSharedPreferences("AnalyticsPref", Context.MODE_PRIVATE)
                            ?.getInt("FREE_LIGHT_SING_COUNT", 0) ?: 0)
                    )
                )
            }
        }
    }

    /**
     * The user's best score shows as the header's medal (moved here out of MusicDetailCallback's
     * score branch); a null score leaves the current medal, and grades without their own medal get
     * the gray one.
     */
    fun onBestScoreChanged(value: Float?) {
        if (value == null) return
        val grade = ScoreGrade.fromScore(value)
        // The ranking list's see-more hands the same grade to the ranking board.
        binding?.viewRankingScoring?.rankingScoringContentsMain?.let { contentsMain ->
            contentsMain.post { contentsMain.getFragment<RankingScoringListFragment?>()?.viewModel?.savedState?.set("SONG_MEDAL", grade) }
        }
        (binding?.viewMusicDetailHeader?.k as AppCompatImageView?)?.setImageResource(
            when (grade) {
                ScoreGrade.RAINBOW -> R.drawable.img_medal01_rainbow
                ScoreGrade.GOLD -> R.drawable.img_medal02_gold
                ScoreGrade.SILVER -> R.drawable.img_medal03_silver
                ScoreGrade.BRONZE -> R.drawable.img_medal04_bronze
                else -> R.drawable.img_medal00_gray
            }
        )
    }

    /**
     * A key step (moved here out of DetailClickListener's cases 1 and 2): one step up or down
     * within FLAT_6..SHAPE_6 (at a bound the key stays); the pending change is marked so that Sing
     * logs the final key once.
     */
    fun stepKey(step: Int) {
        if (binding == null) return
        isFooterVisible = true
        val key = viewModel.getSongSetKey()
        if (if (step > 0) key < SongSetKey.SHAPE_6.key else key > SongSetKey.FLAT_6.key) {
            viewModel.setSongSetKey(key + step)
        }
        updateKeyDisplay()
    }

    /**
     * The original key (DetailClickListener's case 3): the song's original key, or 0 when none is
     * stored; a reset on its own is not logged.
     */
    fun resetKey() {
        if (binding == null) return
        viewModel.setSongSetKey(viewModel.savedState.get<Int>("SONG_SET_ORIGINAL_KEY") ?: 0)
        updateKeyDisplay()
    }

    /**
     * A tempo step (DetailClickListener's cases 5 and 6): while scoring is on the tempo stays and
     * the tempo alert shows; otherwise one step within -5..5. Sing logs the final tempo once.
     */
    fun stepTempo(step: Int) {
        val songSet = binding?.viewSongSet ?: return
        isHeaderVisible = true
        if (songSet.songSetScoringModeToggleButton.isChecked) {
            showTempoAlert()
            return
        }
        val tempo = viewModel.getSongSetTempo()
        if (if (step > 0) tempo < 5 else tempo > -5) {
            viewModel.setSongSetTempo(tempo + step)
        }
        updateTempoDisplay()
    }

    /**
     * The guide radios and the scoring mode (MusicDetailCallback's detail branch). On the first
     * detail response the stored common guide is checked, or the other guide when the song lacks
     * it, and the stored scoring mode is set (a playlist's own choice first; on without one). The
     * radios of the guides the song lacks are gone.
     */
    fun applyGuides(song: Song, isFirst: Boolean) {
        val songSet = binding?.viewSongSet ?: return
        isBonusTimeActive = song.isGuideMelodyAvailable
        isCommonGuideSet = song.isGuideVocalAvailable
        if (isFirst) {
            val melody = songSet.songSetGuideRadioButtonMelody.id
            val vocal = songSet.songSetGuideRadioButtonVocal.id
            val nothing = songSet.songSetGuideRadioButtonNothing.id
            val settings = SongSettingStorage.getGuideSettings(requireContext())
            songSet.songSetGuideRadioGroup.check(when (settings[PlaybackSetting.GUIDE]?.let { SongSetGuide.entries[it] }) {
                SongSetGuide.MELODY -> if (isBonusTimeActive) melody else if (isCommonGuideSet) vocal else nothing
                SongSetGuide.VOCAL -> if (isCommonGuideSet) vocal else if (isBonusTimeActive) melody else nothing
                else -> nothing
            })
            var isScoreOn = true
            settings[PlaybackSetting.SCORING_MODE]?.let { mode ->
                isScoreOn = ScoringSetting.entries[mode] == ScoringSetting.ON
            }
            args.savedStateHandle.get<PlaylistPlayConfig>("PLAYLIST_PLAY_CONFIG")?.let { isScoreOn = it.isScore }
            songSet.songSetScoringModeToggleButton.isChecked = isScoreOn
        }
        songSet.songSetGuideRadioButtonMelody.visibility = if (isBonusTimeActive) View.VISIBLE else View.GONE
        songSet.songSetGuideRadioButtonVocal.visibility = if (isCommonGuideSet) View.VISIBLE else View.GONE
    }

    /**
     * The key and tempo saved for the song at its last Sing (MusicDetailCallback's detail branch),
     * applied on the first detail response; with scoring on a saved tempo other than 0 is reset.
     */
    fun restoreSongSetting(songNo: String?) {
        viewModel.setSongSetKey(SongSetKey.NORMAL.key)
        viewModel.setSongSetTempo(0)
        val isScoreOn = binding?.viewSongSet?.songSetScoringModeToggleButton?.isChecked == true
        SongSettingStorage.getSongSettings(requireContext())?.forEach { songSetting ->
            if (songSetting.selSongNo == songNo) {
                songSetting.setting[PlaybackSetting.KEY]?.let { viewModel.setSongSetKey(it) }
                songSetting.setting[PlaybackSetting.TEMPO]?.let { tempo ->
                    viewModel.setSongSetTempo(if (isScoreOn) 0 else tempo)
                }
            }
        }
        updateKeyDisplay()
        updateTempoDisplay()
    }

    /**
     * アーティスト名クリック時、ページ遷移する (moved back here out of SearchMusicDetailLinks)
     */
    fun navigateToArtist(fromMenu: Boolean) {
        val song = viewModel.getSelectedSong() ?: return
        // Returns without logging when no song is loaded or the song lacks artistInfo; fromMenu
        // only chooses which analytics event is logged.
        val artistInfo = song.artistInfo ?: return
        if (fromMenu) {
            f3_2.w(this.requireActivity())?.logEvent(
                AnalyticsEvents.singMenu,
                bundleOf("sing_menu" to "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8\u3067\u66f2\u3092\u691c\u7d22\u3059\u308b")
            )
        } else {
            f3_2.w(this.requireActivity())?.logEvent(AnalyticsEvents.singArtist, null)
        }
        // Navigation happens only while the fragment is attached and this screen is the current
        // destination. A repeated tap after navigation has begun then does nothing, instead of
        // navigating from the wrong destination, which would throw.
        if (isAdded) {
            val destination = findNavController().currentDestination
            if (destination != null && destination.id == R.id.navigation_search_music_detail) {
                // Opens the search list for the artist's id and name, marked as coming from this
                // detail screen.
                val artist = Artist(artistInfo.artistId, artistInfo.artistName)
                val navController = findNavController()
                val searchType = ArtistSearchType(artist, "\u66f2\u8a73\u7d30", false)
                navController.navigate(
                    ActionSearchMusicDetailToSearchMusicList(
                        searchType,
                        SearchMusicListDatabaseManager.From.SEARCH_MUSIC_DETAIL,
                        null
                    )
                )
            }
        }
    }

    /**
     * The menu (moved here out of DetailClickListener's case 13): told the song's Amazon entry
     * (its row hides without one) and whether the screen was opened from a playlist (the artist
     * row hides then); it reaches back to this screen through its callback.
     */
    fun showMenu() {
        if (binding == null) return
        val amazonInfo = viewModel.getSelectedSong()?.outsideUrlInfo?.amazonInfo
        val menu = MusicDetailMenuDialog()
        menu.arguments = bundleOf(
            "AMAZON_INFO_BUNDLE_KEY" to amazonInfo,
            "FROM_PLAYLIST_KEY" to (args.savedStateHandle.get<PlaylistPlayConfig>("PLAYLIST_PLAY_CONFIG") != null),
        )
        menu.callback = FragmentHolder(this)
        menu.show(requireActivity().supportFragmentManager, menu.tag)
    }

    /**
     * The song's average score (moved here out of MusicDetailCallback's index 8): a missing one
     * shows the no-value mark with the reload mark, whose tap loads it again.
     */
    fun onAverageChanged(value: Float?) {
        val averageText = binding?.viewRankingScoring?.rankingScoringAverageScore ?: return
        val scoreText = value?.formatScore(false) ?: getString(R.string.default_no_value)
        averageText.text = getString(R.string.ranking_scoring_average, getString(R.string.unit_score_args, scoreText))
        averageText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (value == null) R.drawable.icon16_reload_wh else 0, 0)
        averageText.setOnClickListener {
            val songNo = args.getSongNo()
            if (value == null && songNo != null) {
                viewModel.loadAverage((requireActivity().application as JoysoundPlusApp).scoreRankingRepository, songNo)
            }
        }
    }

    /**
     * The volume dialog (moved here out of DetailClickListener's case 14, which calls it), reaching
     * back to this screen to clear isShowing when it closes.
     */
    fun openVolumeSetting() {
        if (binding == null || isShowing) return
        isShowing = true
        f3_2.w(requireActivity())?.logScreenView(AnalyticsEvents.singSetting, null)
        val volumeSetting = VolumeSettingFragment()
        volumeSetting.sessionState = FragmentHolder(this)
        volumeSetting.show(requireActivity().supportFragmentManager, volumeSetting.tag)
    }

    /**
     * The ranking block (moved here out of MusicDetailCallback's flag branch): shown while the user
     * lets the score ranking show, and then its scoring ranking list loads the selected song's
     * ranking for the list's period; otherwise it is gone.
     */
    fun showRanking(isVisible: Boolean) {
        val ranking = binding?.viewRankingScoring ?: return
        if (isVisible) {
            ranking.root.visibility = View.VISIBLE
            val contentsMain = ranking.rankingScoringContentsMain
            contentsMain.post {
                val list = contentsMain.getFragment<RankingScoringListFragment?>() ?: return@post
                val songNo = args.getSongNo() ?: return@post
                list.viewModel.savedState["SEL_SONG_NO"] = songNo
                val app = requireActivity().application as JoysoundPlusApp
                list.viewModel.fetchRanking(app.scoreRankingRepository, songNo, list.viewModel.menuItem)
            }
        } else {
            ranking.root.visibility = View.GONE
        }
    }

    /**
     * Your best key (moved here out of DetailClickListener's case 4, which calls it): opens the
     * dialog with the current key and guide, told whether bonus time runs (its countdown shows),
     * only while the detail is the current destination, so a repeated tap does not open it twice.
     */
    fun openYourBestKey() {
        if (binding == null) return
        f3_2.w(requireActivity())?.logScreenView(AnalyticsEvents.singOptimalKey, null)
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.navigation_search_music_detail) {
            navController.navigate(
                ActionSearchMusicDetailToYourBestKeySettingDialog(
                    SongSetKeys.findSongSetKey(viewModel.getSongSetKey()),
                    getSelectedGuide(),
                    bonusTime.container.visibility == View.VISIBLE
                )
            )
        }
    }

    /**
     * Sing (moved here out of DetailClickListener's default branch, which calls it): a pending key
     * or tempo change is logged once, then the earphone notice opens unless the user chose to hide
     * it, and otherwise the song's sing state is loaded, which onSingState acts on.
     */
    fun onSingClick() {
        if (binding == null) return
        // Each pending change is logged at most once and its flag is cleared.
        if (isFooterVisible) {
            f3_2.w(requireActivity())?.logScreenView(AnalyticsEvents.singKey, bundleOf("key" to viewModel.getSongSetKey()))
            isFooterVisible = false
        }
        if (isHeaderVisible) {
            f3_2.w(requireActivity())?.logScreenView(AnalyticsEvents.singTempo, bundleOf("tempo" to viewModel.getSongSetTempo()))
            isHeaderVisible = false
        }
        // the user may have opted out of the earphone status dialog
        if (PreferenceStore().getBooleanValue(PrefKey.HIDE_EARPHONE_STATUS_DIALOG) == true) {
            // If the arguments carry no song number, nothing is loaded.
            args.getSongNo()?.let { viewModel.loadSong(it, getUserSession()) }
            return
        }
        val earphoneStatusDialog = EarphoneStatusDialog()
        earphoneStatusDialog.statusChecker = FragmentHolder(this)
        earphoneStatusDialog.show(requireActivity().supportFragmentManager, earphoneStatusDialog.tag)
    }

    /**
     * The sing state (MusicDetailCallback's branch 11, moved here). Which value is which state is
     * read from its posters, as the playlist songs' and karaoke screen's observers of the same
     * states name them: SongScoreHistoryLoader posts unset for a paid plan or bonus time (Sing),
     * paused for a free user within the day's songs (the ad offer), loading past them (the
     * free-limit dialog); loadSong posts cancelled before each load and retrying when storage is
     * short (the storage error dialog); DetailFragmentCallback 1 posts idle with no ad loaded (the
     * ad-not-loaded dialog); the shown ad's reward posts refreshing, and its close unset
     * (DetailAdCallback), or finished without the reward (the ad-cancel dialog); an ErrorState is
     * shown as a toast.
     */
    fun onSingState(state: Any?) {
        when (state) {
            // The three DetailFragmentCallback indexes 0 to 2 handle the three choices, and 3 and
            // 4 below handle the two choices.
            ProgressState.paused -> AdConfirmDialog.showThreeChoiceDialog(requireActivity(), DetailFragmentCallback(this, 0), DetailFragmentCallback(this, 1), DetailFragmentCallback(this, 2))
            ProgressState.retrying -> StorageErrorDialog.show(requireActivity(), requireContext())
            ProgressState.loading -> FreeLimitDialogFragment.showTwoChoiceDialog(requireActivity(), DetailFragmentCallback(this, 3), DetailFragmentCallback(this, 4))
            ProgressState.finished -> AdConfirmDialog.showAdCancelDialog(requireContext())
            ProgressState.idle -> AdConfirmDialog.showAdNotLoadedDialog(requireContext())
            ProgressState.unset -> startSinging()
            ProgressState.refreshing, ProgressState.cancelled -> {
            }
            is ErrorState -> ServiceError2(state.error.message, state.error.type).showToast(requireContext())
            else -> {
            }
        }
    }

    /**
     * Starts singing: on the free plan without running bonus time the song counts toward the day's
     * songs; the settings are saved and the KaraokeInfo the karaoke screen plays from is built from
     * them and handed to KaraokeActivity with the RECORDING status.
     */
    fun startSinging() {
        val expiry = viewModel.keyDisplay.value as BonusTimeExpiry?
        val isBonusTime = expiry?.isActive() == true
        if (viewModel.currentPlan == PlanType.FREE && !isBonusTime) {
            viewModel.getSelectedSong()?.selSongNo?.let { PlayHistoryHelper.addPlayHistory(it) }
        }
        // The best score goes into the KaraokeInfo as it stood before finishSinging reloads it.
        val bestScore = viewModel.tempoFlow.value as Float?
        // Ends singing and saves the song settings before the KaraokeInfo is built.
        finishSinging()
        val songSet = binding?.viewSongSet ?: return
        val isMelody = songSet.songSetGuideRadioButtonMelody.isChecked
        val isVocal = songSet.songSetGuideRadioButtonVocal.isChecked
        val isScoring = songSet.songSetScoringModeToggleButton.isChecked
        val volumeInfo = VolumeInfoParser.parse(PreferenceStores.settings.getString(requireContext(), "VOLUME_SETTING_KEY"))
        saveSongSetting()
        // The analysis result needs scoring on plus a Standard plan or running bonus time.
        var scoreMode = ResultMode.SIMPLE
        if (isScoring && (viewModel.currentPlan in listOf(PlanType.STANDARD_MONTHLY, PlanType.STANDARD_YEARLY) || isBonusTime)) {
            scoreMode = ResultMode.ANALYSIS
        }
        // The guide is off only when neither guide radio is checked; the vocal guide has its own
        // service type.
        val isGuideOff = !isVocal && !isMelody
        val serviceType = if (isVocal) "003000952" else "003000951"
        // Plan ordinal 0 gets REWARD, or BONUS_TIME with running bonus time; ordinal 1 gets
        // BONUS_TIME only with running bonus time; any other plan stays NORMAL.
        var eventType = KaraokeEventType.NORMAL
        when (viewModel.currentPlan.ordinal) {
            0 -> eventType = if (isBonusTime) KaraokeEventType.BONUS_TIME else KaraokeEventType.REWARD
            1 -> if (isBonusTime) eventType = KaraokeEventType.BONUS_TIME
        }
        // Missing song fields fall back to empty strings; the artist prefers artistName, then the
        // artist info name.
        val song = viewModel.getSelectedSong()
        val info = KaraokeInfo(
            song?.selSongNo ?: "",
            song?.songName ?: "",
            song?.artistName ?: song?.artistInfo?.artistName ?: "",
            song?.lyricist ?: "",
            song?.composer ?: "",
            viewModel.getSongSetKey(),
            viewModel.getSongSetTempo(),
            serviceType,
            isScoring,
            scoreMode,
            volumeInfo,
            true,
            AppSettingsRepository().getBluetoothLatencyValue(),
            viewModel.cachedValue,
            bestScore,
            eventType,
            isGuideOff
        )
        karaokeInfo = info
        // KaraokeActivity is named by its class name, so the intent is built while the karaoke
        // screen is another issue's work.
        val intent = Intent().setClassName(JoysoundPlusApp.instance!!, "jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity").apply {
            putExtra("karaoke_info", info)
            putExtra("karaoke_status", KaraokeStatus.RECORDING)
        }
        resultLauncher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.open_enter, R.anim.open_exit))
    }

    /**
     * These accessors need an attached activity, since requireActivity throws
     * IllegalStateException otherwise, and the cast assumes this app's application class.
     */
    fun getAppRepository() = (requireActivity().application as JoysoundPlusApp).userRepository

    fun fetchSong(selSongNo: String) {
        val songRepository = (requireActivity().application as JoysoundPlusApp).searchRepository
        viewModel.loadSongDetail(songRepository, selSongNo)
    }

    fun getFavoriteRepository() = (requireActivity().application as JoysoundPlusApp).billingRepository

    fun refresh() {
        // While not ready, the request is kept in pendingRefresh instead of reloading.
        if (isReady) {
            pendingRefresh = false
            favoriteViewModel.refresh(getSongSetManager())
            viewModel.updatePlan(getSongSetManager(), getFavoriteRepository(), args.getSongNo())
        } else {
            pendingRefresh = true
        }
    }

    fun getSongSetManager() = (requireActivity().application as JoysoundPlusApp).bonusTimeRepository

    fun getSelectedGuide(): SongSetGuide {
        // Returns NOTHING when there is no binding, when no radio button is checked (ID -1), or
        // when the checked ID matches none of the three buttons.
        val songSet = binding?.viewSongSet ?: return SongSetGuide.NOTHING
        val checkedRadioButtonId = songSet.songSetGuideRadioGroup.checkedRadioButtonId
        return when (checkedRadioButtonId) {
            songSet.songSetGuideRadioButtonNothing.id -> SongSetGuide.NOTHING
            songSet.songSetGuideRadioButtonMelody.id -> SongSetGuide.MELODY
            songSet.songSetGuideRadioButtonVocal.id -> SongSetGuide.VOCAL
            else -> SongSetGuide.NOTHING
        }
    }

    fun getUserSession() = (requireActivity().application as JoysoundPlusApp).userRepository as ContentService

    fun loadInterstitialAd() {
        // Requests a new ad only when none is held; the fragment is handed to AdLoadCallback along
        // with the request.
        if (interstitialAd == null) {
            val activity = requireActivity()
            bs.a(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(),
                AdLoadCallback(this, 1)
            )
        }
    }

    fun toggleFavorite(fromMenu: Boolean) {
        // Add or remove follows the favorite image's selected state, which the isFavorite observer
        // keeps in step. Without a song number or a header image nothing happens.
        val songNo = args.getSongNo() ?: return
        val favoriteImage = binding?.viewMusicDetailHeader?.f as AppCompatImageView? ?: return
        if (!favoriteImage.isSelected) {
            if (fromMenu) {
                f3_2.w(this.requireActivity())?.logEvent(
                    AnalyticsEvents.singMenu,
                    bundleOf("sing_menu" to "\u304a\u6c17\u306b\u5165\u308a\u66f2\u8ffd\u52a0")
                )
            } else {
                // A missing title or artist is logged as an empty string; the artist uses the same
                // fallback as the header.
                f3_2.w(this.requireActivity())?.logEvent(
                    AnalyticsEvents.favorite,
                    bundleOf(
                        "favorite_song" to (viewModel.getSelectedSong()?.songName ?: ""),
                        "favorite_artist" to (viewModel.getSelectedSong()?.let {
                            it.artistName ?: it.artistInfo?.artistName
                        } ?: "")
                    )
                )
            }
            viewModel.addFavorite(songNo, getUserSession())
        } else {
            viewModel.removeFavorite(songNo, getUserSession())
        }
    }

    /**
     * キーとテンポの設定を保存する。直近30曲分を新しい順に保持する
     */
    fun saveSongSetting() {
        // Needs both a selected song and a live binding; key and tempo pass through fromKey and
        // fromTempo before they are saved.
        val songNo = args.getSongNo() ?: return
        val songSet = binding?.viewSongSet ?: return
        val context = requireContext()
        val key = SongSetKeys.findSongSetKey(viewModel.getSongSetKey())
        val tempo = SongSetTempo.fromValue(viewModel.getSongSetTempo())
        val item = SongSettingItem(
            songNo,
            mapOf(PlaybackSetting.KEY to key.key, PlaybackSetting.TEMPO to tempo.tempo)
        )
        // Moves the song to the front of the stored list. An existing entry is removed and
        // reinserted at index 0, so the size stays the same. A new song on a full list of 30 makes
        // 31, and the last, oldest entry is dropped.
        val settings = ArrayList(SongSettingStorage.getSongSettings(context) ?: emptyList())
        val index = settings.indexOfFirst { it.selSongNo == item.selSongNo }
        if (index >= 0) {
            settings.removeAt(index)
        }
        settings.add(0, item)
        while (settings.size > 30) {
            settings.removeLast()
        }
        // The whole list is serialized back as a single JSON string.
        val json = SongSettingStorage.toJson(settings.toList())
        SecurePreferences.open(context)?.edit()?.putString("SONG_SETTING_KEY", json)?.apply()

        val scoringToggle = songSet.songSetScoringModeToggleButton
        // When the stored common guide is VOCAL and the screen shows MELODY, only the scoring mode
        // is saved and the stored guide stays VOCAL. The key/tempo list above is already written
        // in either case.
        if (!isCommonGuideSet) {
            val commonGuide = SecurePreferences.open(requireContext())
                ?.getInt("SONG_SETTING_COMMON_GUIDE", 0) ?: 0
            // The stored value must be a valid SongSetGuide ordinal and defaults to 0 when absent;
            // an out-of-range value throws ArrayIndexOutOfBoundsException.
            if (SongSetGuide.entries.toTypedArray()[commonGuide] == SongSetGuide.VOCAL &&
                getSelectedGuide() == SongSetGuide.MELODY
            ) {
                SongSettingStorage.saveScoringMode(
                    context,
                    if (scoringToggle.isChecked) ScoringSetting.ON else ScoringSetting.OFF
                )
                return
            }
        }
        val guide = getSelectedGuide()
        val scoringMode = if (scoringToggle.isChecked) ScoringSetting.ON else ScoringSetting.OFF
        // Otherwise the selected guide's ordinal becomes the common guide, which the index lookup
        // above reads on the next save.
        SecurePreferences.open(context)
            ?.edit()
            ?.putInt("SONG_SETTING_COMMON_GUIDE", guide.ordinal)
            ?.apply()
        SongSettingStorage.saveScoringMode(context, scoringMode)
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown on every pause, which requires bonusTime to have been assigned.
        bonusTime.cancelTick()
    }

    companion object {
        /** The marker the merged listeners read before their branch. */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun applyHorizontalPadding(view: AppCompatTextView) {
            // Converts 48 dp to pixels and truncates the result: at density 2.75 this gives 132
            // px, at 1.5 it gives 72. Top and bottom padding are kept.
            val padding = (48 * view.context.resources.displayMetrics.density).toInt()
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }
    }
}
