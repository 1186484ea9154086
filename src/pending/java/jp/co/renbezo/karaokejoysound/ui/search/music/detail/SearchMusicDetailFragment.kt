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

import android.app.Dialog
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
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import base.AdLoadCallback
import app.lockstate.StartupBaseFragment
import bonustime.BonusTimeBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.bs
import androidx.appcompat.app.AlertDialog.Builder as do0
import com.google.android.gms.internal.ads.y90
import app.playback.AnalyticsEvents as AnalyticsEvent
import app.playback.PrefKey
import app.playback.PreferenceStore
import common.SongSettingPreferences
import databinding.FooterBinding
import databinding.FragmentSearchMusicDetailBinding
import app.ranking.SongSetViewBinding
import ghost.isGhostModeOn
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.data.Artist
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import app.karaoke.model.SongSetKeys
import jp.co.renbezo.karaokejoysound.ui.data.SongSettingItem
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import app.logger.Log2 as Logger
import app.model.PlanType
import app.model.ProgressState
import musicdetail.MusicDetailActions
import musicdetail.SearchMusicDetailArgsViewModel
import app.search.actions.SearchMusicDetailViewModel
import musicdetail.ToSearchMusicListAction
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import com.google.android.gms.internal.play_billing.f3_2
import org.json.JSONObject
import app.playlist.AddSongType
import app.playlist.PlaylistDialogFragment
import preference.setBonusTimeTargetFlag
import ranking.RankingBinding
import app.songset.ScoringSetting as ScoringMode
import setting.SongSetTempo
import app.songset.SongSettingItemKey as SongSettingType

class SearchMusicDetailFragment : StartupBaseFragment(), MusicDetailActions {
    /**
     * Non-null only from the end of onCreateView until onDestroyView. Methods reach views through
     * safe calls on it, so they do nothing while no view exists.
     */
    private var binding: FragmentSearchMusicDetailBinding? = null

    /**
     * Scoped to the fragment, so it outlives each view; onDestroyView resets some of its values
     * for that reason.
     */
    private val viewModel: SearchMusicDetailViewModel by viewModels()

    /**
     * Scoped to the activity, so the selected song number is shared with other fragments of that
     * activity and survives this fragment being recreated.
     */
    private val argsViewModel: SearchMusicDetailArgsViewModel by activityViewModels()

    private val favoriteViewModel: MyPageViewModel by viewModels()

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
     * Holds the latest value emitted by viewModel.karaokeInfo, copied by the observer registered
     * in onViewCreated.
     */
    private var karaokeInfo: KaraokeInfo? = null

    private var isFirstResume = true

    /**
     * Set when refresh() is called before isReady is true, and cleared once a refresh actually
     * reloads.
     */
    private var pendingRefresh: Boolean = false

    private var pendingSongUpdate: Boolean = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Every returned result, whatever its result code, triggers
     * refresh().
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refresh()
    }

    /**
     * loadInterstitialAd issues a new request only while this is null.
     */
    var interstitialAd: bs? = null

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
        (header.e as View).setOnClickListener { toggleFavorite(false) }
        (header.n as View).setOnClickListener { showPlaylistDialog() }
        // The listener also fires when code changes isChecked, so programmatic changes to this
        // toggle re-enter onGhostModeChanged.
        binding.viewSongSet.songSetGhostModeToggleButton.setOnCheckedChangeListener { _, isChecked ->
            onGhostModeChanged(isChecked)
        }
    }

    /**
     * ビューの破棄
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view models outlive the view, so progress and selected song are reset here;
        // otherwise a recreated view would start with the old values.
        viewModel.progressState.value = ProgressState.NONE
        viewModel.selectSong.value = null
        favoriteViewModel.reset()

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
        // Favorites and song settings are re-read on every resume, so changes made while another
        // screen was in front show up here.
        favoriteViewModel.reflectDb(getFavoriteRepository())
        viewModel.updateFromPreference(getSongSetManager(), getFavoriteRepository(), argsViewModel.getSelSongNo())
        // Artist info and recordings are loaded only when a song number is selected.
        argsViewModel.getSelSongNo()?.let {
            viewModel.fetchArtistInfo(it, getUserSession())
            val recordingSongRepository = (requireActivity().application as JoysoundPlusApp).recordingSongRepository
            viewModel.loadRecordingSongs(recordingSongRepository, it)
        }

        // Logs the screen view on every resume, including returns from other screens, not only on
        // the first display.
        f3_2.w(this.requireActivity())?.logScreenView(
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

        // LiveData re-delivers the current value to each new observer, so every recreated view
        // fetches the song again; a null number is ignored.
        argsViewModel.selSongNoLiveData.observe(viewLifecycleOwner) { songNo ->
            if (songNo != null) {
                fetchSong(songNo)
            }
        }
        viewModel.karaokeInfo.observe(viewLifecycleOwner) {
            karaokeInfo = it
        }
        // The artist line prefers song.artistName and falls back to artistInfo.artistName; when
        // both are null the text is cleared.
        viewModel.song.observe(viewLifecycleOwner) { song ->
            if (song != null) {
                val header = binding?.viewMusicDetailHeader
                (header?.p as? AppCompatTextView)?.text = song.title
                (header?.b as? AppCompatTextView)?.text = song.artistName ?: song.artistInfo?.artistName
            }
        }
        // Key and tempo changes redraw their labels and the enabled state of the plus and minus
        // buttons.
        viewModel.key.observe(viewLifecycleOwner) {
            updateKeyDisplay()
        }
        // Called once per view creation, not on resume.
        viewModel.loadUserStatus(getUserSession())
        viewModel.tempo.observe(viewLifecycleOwner) {
            updateTempoDisplay()
        }
        // Only an explicit true marks the favorite image selected, and null counts as not
        // favorite. toggleFavorite later reads this selected state to decide between add and
        // remove.
        viewModel.isFavorite.observe(viewLifecycleOwner) { isFavorite ->
            (binding?.viewMusicDetailHeader?.f as? AppCompatImageView)?.isSelected = isFavorite == true
        }
        viewModel.progressState.observe(viewLifecycleOwner) {
        }
        viewModel.selectSong.observe(viewLifecycleOwner) {
        }
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Int>("YOUR_BEST_KEY_SETTING_FRAGMENT_SONG_SET_KEY")
            ?.observe(viewLifecycleOwner) {
            }

        favoriteViewModel.toastLiveData.observe(viewLifecycleOwner) {
        }
        favoriteViewModel.scoreStatusLiveData.observe(viewLifecycleOwner) {
        }

        // Logged each time a view is created for this screen.
        f3_2.w(requireActivity())?.logEvent(AnalyticsEvent.browsedSing, null)

        val sharedPreferences = requireContext().getSharedPreferences("AnalyticsPref", Context.MODE_PRIVATE)
        // A missing key reads as true, so this event is sent the first time the screen is shown.
        // Later views skip it only if setBonusTimeTargetFlag(false) writes false under this same
        // key.
        if (sharedPreferences?.getBoolean("BONUS_TIME_TARGET_FLAG", true) != false) {
            f3_2.w(this.requireActivity())?.logEvent(AnalyticsEvent.firstBonusTimeTarget, null)
            requireContext().setBonusTimeTargetFlag(false)
        }

        viewModel.bonusTime.observe(viewLifecycleOwner) {
        }

        viewModel.hasRecording.observe(viewLifecycleOwner) {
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
        val songNo = argsViewModel.getSelSongNo() ?: return
        var isGhostMode = isOn
        if (isOn) {
            // A null hasRecording counts the same as false.
            if (viewModel.hasRecording.value != true) {
                binding?.let { binding ->
                    Handler(Looper.getMainLooper()).post { }
                    activity?.let { f3_2.w(it) }?.logEvent(
                        AnalyticsEvent.ghostModeError,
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
                        if (viewModel.currentTempo() == 0) {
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
                AnalyticsEvent.ghostMode,
                bundleOf("mode" to if (isOn) "ON" else "OFF")
            )
            // All songs share one JSON object in preferences, keyed by song number, whose entries
            // hold mode and timestamp. A missing value starts an empty object.
            val savedJson = PreferenceStore().preferences.getString("ghost_mode", null)
            val currentTimeMillis = System.currentTimeMillis()
            Logger.d("load ghost mode")
            try {
                val json = if (savedJson != null) JSONObject(savedJson) else JSONObject()
                Logger.d("ghost mode count: ${json.length()}")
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
                            Logger.d("remove oldest ghost mode")
                        }
                    }
                } else if (json.has(songNo)) {
                    json.remove(songNo)
                    Logger.d("save delete(OFF): $songNo")
                }
                // The object is written back in both branches, even when the off branch found
                // nothing to remove.
                PreferenceStore().putString(PrefKey.GHOST_MODE, json.toString())
                Logger.d("save ghost mode: ${json.length()}")
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
    }

    fun showPlaylistDialog() {
        // Nothing opens without a selected song. refresh() is passed to the dialog as its
        // callback, so this screen reloads favorites and settings through it.
        val songNo = argsViewModel.getSelSongNo() ?: return
        val dialog = PlaylistDialogFragment()
        dialog.addSongType = AddSongType.ADD_SONG
        dialog.songNo = songNo
        dialog.showDialog(requireActivity().supportFragmentManager) { refresh() }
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
        songSet.songSetKeyText.text = SongSetKeys.findSongSetKey(viewModel.currentKey()).keyName
        songSet.songSetKeyPlus.isEnabled = viewModel.currentKey() < SongSetKey.SHAPE_6.key
        songSet.songSetKeyMinus.isEnabled = viewModel.currentKey() > SongSetKey.FLAT_6.key
    }

    /**
     * テンポを更新
     */
    fun updateTempoDisplay() {
        val songSet = binding?.viewSongSet ?: return
        // Tempo is limited to -5..5. At 5 plus is disabled, at -5 minus is disabled, and at 0 both
        // stay enabled.
        songSet.songSetTempoText.text = SongSetTempo.fromTempo(viewModel.currentTempo()).label
        songSet.songSetTempoPlus.isEnabled = viewModel.currentTempo() < 5
        songSet.songSetTempoMinus.isEnabled = viewModel.currentTempo() > -5
    }

    /**
     * 歌唱完了
     */
    fun finishSinging() {
        f3_2.w(this.requireActivity())?.logEvent(AnalyticsEvent.finishKaraoke, null)

        argsViewModel.getSelSongNo()?.let {
            // Runs only with a selected song; the selection is cleared before the song is reloaded
            // for the current user session.
            viewModel.selectSong.value = null
            viewModel.reloadSong(it, getUserSession())
        }

        val planType = viewModel.planType
        // Only LITE and FREE plans are counted, and only while no valid bonus time expiry exists;
        // a null expiry counts as not valid.
        if (planType == PlanType.LITE || planType == PlanType.FREE) {
            val expiry = viewModel.bonusTimeExpiry.value
            if (expiry == null || !expiry.isValid()) {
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
                    AnalyticsEvent.freeLightSingCount,
                    bundleOf(
                        "sing_count" to (requireContext().getSharedPreferences("AnalyticsPref", Context.MODE_PRIVATE)
                            ?.getInt("FREE_LIGHT_SING_COUNT", 0) ?: 0)
                    )
                )
            }
        }
    }

    /**
     * These accessors need an attached activity, since requireActivity throws
     * IllegalStateException otherwise, and the cast assumes this app's application class.
     */
    fun getAppRepository() = (requireActivity().application as JoysoundPlusApp).getAppRepository()

    fun fetchSong(selSongNo: String) {
        val songRepository = (requireActivity().application as JoysoundPlusApp).getSongRepository()
        viewModel.fetchSong(songRepository, selSongNo)
    }

    fun getFavoriteRepository() = (requireActivity().application as JoysoundPlusApp).getFavoriteRepository()

    fun refresh() {
        // While not ready, the request is kept in pendingRefresh instead of reloading.
        if (isReady) {
            pendingRefresh = false
            favoriteViewModel.reload(getSongSetManager())
            viewModel.updateFromPreference(getSongSetManager(), getFavoriteRepository(), argsViewModel.getSelSongNo())
        } else {
            pendingRefresh = true
        }
    }

    fun getSongSetManager() = (requireActivity().application as JoysoundPlusApp).getSongSetManager()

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

    fun getUserSession() = (requireActivity().application as JoysoundPlusApp).getUserSession()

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

    /**
     * アーティスト名クリック時、ページ遷移する
     */
    fun navigateToArtist(fromMenu: Boolean) {
        val song = viewModel.currentSong() ?: return
        // Returns without logging when no song is loaded or the song lacks artistInfo; fromMenu
        // only chooses which analytics event is logged.
        val artistInfo = song.artistInfo ?: return
        if (fromMenu) {
            f3_2.w(this.requireActivity())?.logEvent(
                AnalyticsEvent.singMenu,
                bundleOf("sing_menu" to "\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8\u3067\u66f2\u3092\u691c\u7d22\u3059\u308b")
            )
        } else {
            f3_2.w(this.requireActivity())?.logEvent(AnalyticsEvent.singArtist, null)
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
                    ToSearchMusicListAction(
                        searchType,
                        SearchMusicListDatabaseManager.From.SEARCH_MUSIC_DETAIL,
                        null
                    )
                )
            }
        }
    }

    fun toggleFavorite(fromMenu: Boolean) {
        // Add or remove follows the favorite image's selected state, which the isFavorite observer
        // keeps in step. Without a song number or a header image nothing happens.
        val songNo = argsViewModel.getSelSongNo() ?: return
        val favoriteImage = binding?.viewMusicDetailHeader?.f as AppCompatImageView? ?: return
        if (!favoriteImage.isSelected) {
            if (fromMenu) {
                f3_2.w(this.requireActivity())?.logEvent(
                    AnalyticsEvent.singMenu,
                    bundleOf("sing_menu" to "\u304a\u6c17\u306b\u5165\u308a\u66f2\u8ffd\u52a0")
                )
            } else {
                // A missing title or artist is logged as an empty string; the artist uses the same
                // fallback as the header.
                f3_2.w(this.requireActivity())?.logEvent(
                    AnalyticsEvent.favorite,
                    bundleOf(
                        "favorite_song" to (viewModel.currentSong()?.title ?: ""),
                        "favorite_artist" to (viewModel.currentSong()?.let {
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
        val songNo = argsViewModel.getSelSongNo() ?: return
        val songSet = binding?.viewSongSet ?: return
        val context = requireContext()
        val key = SongSetKeys.findSongSetKey(viewModel.currentKey())
        val tempo = SongSetTempo.fromTempo(viewModel.currentTempo())
        val item = SongSettingItem(
            songNo,
            mapOf(SongSettingType.KEY to key.key, SongSettingType.TEMPO to tempo.tempo)
        )
        // Moves the song to the front of the stored list. An existing entry is removed and
        // reinserted at index 0, so the size stays the same. A new song on a full list of 30 makes
        // 31, and the last, oldest entry is dropped.
        val settings = ArrayList(SongSettingPreferences.loadSongSettings(context) ?: emptyList())
        val index = settings.indexOfFirst { it.songNo == item.songNo }
        if (index >= 0) {
            settings.removeAt(index)
        }
        settings.add(0, item)
        while (settings.size > 30) {
            settings.removeLast()
        }
        // The whole list is serialized back as a single JSON string.
        val json = SongSettingPreferences.getJsonConverter().serialize(settings.toList()).toString()
        SongSettingPreferences.getPreferences(context)?.edit()?.putString("SONG_SETTING_KEY", json)?.apply()

        val scoringToggle = songSet.songSetScoringModeToggleButton
        // When the stored common guide is VOCAL and the screen shows MELODY, only the scoring mode
        // is saved and the stored guide stays VOCAL. The key/tempo list above is already written
        // in either case.
        if (!isCommonGuideSet) {
            val commonGuide = SongSettingPreferences.getPreferences(requireContext())
                ?.getInt("SONG_SETTING_COMMON_GUIDE", 0) ?: 0
            // The stored value must be a valid SongSetGuide ordinal and defaults to 0 when absent;
            // an out-of-range value throws ArrayIndexOutOfBoundsException.
            if (SongSetGuide.entries.toTypedArray()[commonGuide] == SongSetGuide.VOCAL &&
                getSelectedGuide() == SongSetGuide.MELODY
            ) {
                SongSettingPreferences.saveScoringMode(
                    context,
                    if (scoringToggle.isChecked) ScoringMode.ON else ScoringMode.OFF
                )
                return
            }
        }
        val guide = getSelectedGuide()
        val scoringMode = if (scoringToggle.isChecked) ScoringMode.ON else ScoringMode.OFF
        // Otherwise the selected guide's ordinal becomes the common guide, which the index lookup
        // above reads on the next save.
        SongSettingPreferences.getPreferences(context)
            ?.edit()
            ?.putInt("SONG_SETTING_COMMON_GUIDE", guide.ordinal)
            ?.apply()
        SongSettingPreferences.saveScoringMode(context, scoringMode)
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown on every pause, which requires bonusTime to have been assigned.
        bonusTime.stop()
    }

    companion object {
        @JvmStatic
        fun applyHorizontalPadding(view: AppCompatTextView) {
            // Converts 48 dp to pixels and truncates the result: at density 2.75 this gives 132
            // px, at 1.5 it gives 72. Top and bottom padding are kept.
            val padding = (48 * view.context.resources.displayMetrics.density).toInt()
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }
    }
}
