/*
 * Shows the songs of one playlist, passed in through navigation arguments, and lets the user add
 * songs, change playback options and start playback. When the view is created, stored scoring,
 * guide, continuous, repeat and shuffle settings are copied into PlaylistSongViewModel2, and every
 * button is wired to a numbered PlaylistSongClickListener2. The view model's LiveData and the
 * parent-scoped MyPageViewModel are then observed through numbered PlaylistSongObserver instances.
 * The binding exists only between onCreateView and onDestroyView, so showJackets and anything else
 * that uses binding must run inside that window.
 */
package jp.co.renbezo.karaokejoysound.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lockstate.StartupAdFragment
import com.google.android.gms.internal.play_billing.f3_2
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import app.ranking.PlaylistSongBinding
import app.heartbeat.ImageLoader.loadImage
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import app.logging.AppLogging
import app.model.ProgressState
import app.model.RepeatMode
import app.nav.ActionMypageToPlaylistSearchSong
import app.nav.ActionMypageToSearchMusicDetail
import app.playback.PlaylistController
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.playback.SongSettingStorage
import app.search.actions.SongSetConstants
import playlist.ui.PlaylistSongAdapter
import playlist.ui.PlaylistSongClickListener2
import playlist.ui.PlaylistSongFragmentArgs
import playlist.ui.PlaylistSongMenuHandler
import playlist.ui.PlaylistSongObserver
import playlist.ui.PlaylistSongViewModel2
import ui.delayedvisibility.ProgressIndicator
import app.karaoke.model.CustomerType
import app.karaoke.model.PlaybackSetting
import app.songset.ScoringSetting

class PlaylistSongFragment : StartupAdFragment() {

    /**
     * Null outside the view lifecycle; onDestroyView clears it so the fragment does not hold views
     * that are no longer shown.
     */
    var binding: PlaylistSongBinding? = null
    lateinit var progress: ProgressIndicator

    val songViewModel: PlaylistSongViewModel2 by viewModels()

    /**
     * Scoped to the parent fragment, so this instance is shared with the parent and any sibling
     * fragments that use the same scope.
     */
    val playlistViewModel: MyPageViewModel by viewModels({ requireParentFragment() })

    /**
     * Set from the navigation arguments in onCreateView; addSong, onResume and startPlayback read
     * it, so they must not run before the view has been created.
     */
    lateinit var _playlistItem: PlaylistItem

    /**
     * This same list instance is handed to PlaylistSongAdapter, so the size checked in addSong is
     * the list the adapter shows.
     */
    val songList = ArrayList<PlaylistSongItem>()

    lateinit var bonusTime: CountdownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args: PlaylistSongFragmentArgs by navArgs()
        _playlistItem = args.item
        binding = PlaylistSongBinding.inflate(inflater, container, false)

        // 採点・ガイド・連続再生・リピート・シャッフルの設定を反映
        with(songViewModel) {
            // checkSettings runs before the stored settings are read below.
            val context = requireContext()
            checkSettings()
            val settingStore = SongSettingStorage
            val scoringMode = settingStore.getGuideSettings(context)[PlaybackSetting.SCORING_MODE]
            // A stored scoring mode is an index into SongSetConstants.medalRanks, and it must
            // be in range or the lookup throws. With no stored value, scoring defaults to enabled.
            scoringEnabled.value = if (scoringMode != null) {
                SongSetConstants.medalRanks.toTypedArray()[scoringMode] == ScoringSetting.ON
            } else {
                true
            }
            val guideIndex = settingStore.getGuideSettings(context)[PlaybackSetting.GUIDE]
            // A stored guide index selects from SongSetConstants.songSetGuides; with no stored value the
            // guide is NOTHING. repeatEnabled is then true for any other guide, so a missing
            // setting turns it off.
            val guide = if (guideIndex != null) {
                SongSetConstants.songSetGuides[guideIndex]
            } else {
                SongSetGuide.NOTHING
            }
            repeatEnabled.value = guide != SongSetGuide.NOTHING
            // With no stored preferences, the defaults are continuous on, the first RepeatMode
            // entry (ordinal 0) and isScoring off; isScoring takes its value from the
            // PLAYLIST_SHUFFLE key.
            isAutoScroll.value =
                PreferenceStore().getBooleanValue(PrefKey.PLAYLIST_CONTINUOUS) ?: true
            repeatMode.value = RepeatMode.entries[PreferenceStore().getIntValue(PrefKey.PLAYLIST_REPEAT) ?: 0]
            isScoring.value = PreferenceStore().getBooleanValue(PrefKey.PLAYLIST_SHUFFLE) ?: false
        }

        loadInterstitialAd()

        // Captures a non-null local copy because binding was assigned just above; every view setup
        // below uses this copy.
        val binding = binding!!
        with(binding) {
            progress = ProgressIndicator(viewProgressCompat, R.color.smoke_white)
            // Every clickable view gets its own PlaylistSongClickListener2 built from this
            // fragment and a distinct number, so one listener class serves all buttons.
            titleHeaderBack.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 0))
            playlistSongList.adapter = PlaylistSongAdapter(
                viewLifecycleOwner,
                songList,
                PlaylistSongMenuHandler(this@PlaylistSongFragment)
            )
            // The countdown is built on the bonus-time root view and its remaining-time label; when
            // the bonus time runs out it reloads this screen (kind 3 of the merged
            // BonusTimeExpiredListener).
            bonusTime = CountdownView(
                viewBonusTime.root,
                viewBonusTime.bonusTimeRemaining
            ) { reload(this@PlaylistSongFragment) }
            viewCommunicationError.reloadButton.setOnClickListener(
                PlaylistSongClickListener2(
                    this@PlaylistSongFragment,
                    3
                )
            )
            viewPlaylistJacket.playlistJacketPlus.visibility = View.GONE
            playlistPlayButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 6))
            playlistAddButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 4))
            playlistEditButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 5))
            playlistSongContinuousButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 7))
            playlistSongRepeatButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 8))
            playlistSongShuffleButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 9))
            playlistSongGuideButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 10))
            playlistSongScoreButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 11))
            playlistSongMenuButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 1))
            playlistSearchButton.setOnClickListener(PlaylistSongClickListener2(this@PlaylistSongFragment, 2))
        }
        // Draws the jackets from the song items in the navigation argument, before any observer
        // has delivered fresh data.
        showJackets(_playlistItem.songItems)

        activity?.let {
            // The screen view is recorded only when the fragment has an activity and the lookup on
            // it returns non-null.
            f3_2.w(it)?.trackScreen(
                AnalyticsHelper.ScreenType.mypagePlaylistSong,
                PlaylistSongBinding::class.java.simpleName
            )
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppLogging.logger.log()
        // The play state is reset only when progressState is cancelled.
        // PlaylistController.instance must already exist here or the !! throws.
        if (songViewModel.progressState.value == ProgressState.cancelled) {
            // プレイリスト再生状態を初期化
            val controller = PlaylistController.instance!!
            // The controller's fields are reset before the reloads below, so the refreshed data is
            // not paired with a stale play config or song.
            controller.playlistSongs = null
            controller.currentIndex = null
            controller.isActive = true
            controller.isSinglePlay = false
            controller.isContinuous = false
            controller.repeatMode = RepeatMode.OFF
            playlistViewModel.dataState.value = CustomerType.fromPlan(getSettingsRepository().getCurrentPlan())
            playlistViewModel.refresh(apiRepository)
            songViewModel.load(apiRepository, getSettingsRepository(), null)
            // loadPage is given the id of the playlist this screen was opened with.
            songViewModel.loadPage(_playlistItem.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // matching the point where binding is cleared. The number chooses how each
        // PlaylistSongObserver handles its LiveData.
        songViewModel.status.observe(viewLifecycleOwner, PlaylistSongObserver(this, 5))
        songViewModel.pendingStatusView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 6))
        songViewModel.searchKeywordView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 7))
        songViewModel.searchResultView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 8))
        songViewModel.uploadStatusView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 9))
        songViewModel.playStatusView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 10))
        songViewModel.scoringEnabledView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 11))
        songViewModel.repeatEnabledView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 12))
        songViewModel.isAutoScrollView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 13))
        songViewModel.isScoringView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 0))
        songViewModel.repeatModeView.observe(viewLifecycleOwner, PlaylistSongObserver(this, 1))
        songViewModel.progressState.observe(viewLifecycleOwner, PlaylistSongObserver(this, 2))
        playlistViewModel.apply {
            // apply changes the receiver to the view model, so the fragment must be named through
            // the labeled this.
            dataState.observe(viewLifecycleOwner, PlaylistSongObserver(this@PlaylistSongFragment, 3))
            expiryLive.observe(viewLifecycleOwner, PlaylistSongObserver(this@PlaylistSongFragment, 4))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Calls setMode(4) only when the host activity is MainActivity; any other host is
        // skipped.
        AppLogging.logger.log()
        (activity as? MainActivity)?.setMode(4)
    }

    // 曲追加
    fun addSong(keyword: String?) {
        // A playlist is capped at 30 songs: with 30 entries a short toast is shown and no
        // navigation happens, while with 29 the search screen opens with the keyword and this
        // playlist.
        if (songList.size >= 30) {
            Toast.makeText(
                requireContext(),
                getText(R.string.playlist_error_playlist_song_over),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            findNavController().navigate(
                ActionMypageToPlaylistSearchSong(
                    keyword,
                    _playlistItem
                )
            )
        }
    }

    // プレイリストジャケット表示
    fun showJackets(songItems: List<PlaylistSongItem>?) {
        // Requires a live binding; calling this after onDestroyView throws on the !!.
        with(binding!!) {
            // With a null or empty list, the placeholder jacket and the empty-list view are shown
            // in place of the jacket images and the song list.
            if (songItems.isNullOrEmpty()) {
                viewPlaylistJacket.playlistJacketView.visibility = View.GONE
                viewPlaylistJacket.playlistJacketEmpty.visibility = View.VISIBLE
                playlistSongList.visibility = View.GONE
                playlistSongEmpty.visibility = View.VISIBLE
            } else {
                viewPlaylistJacket.playlistJacketView.visibility = View.VISIBLE
                viewPlaylistJacket.playlistJacketEmpty.visibility = View.GONE
                playlistSongList.visibility = View.VISIBLE
                playlistSongEmpty.visibility = View.GONE
                // Only the first four songs supply jacket images. A null image URL becomes an
                // empty string, with jacket_empty passed as the fallback drawable.
                loadImage(
                    viewLifecycleOwner,
                    viewPlaylistJacket.playlistJacketImage1,
                    songItems[0].imageUrl
                        ?: "", R.drawable.jacket_empty
                )
                // Slots with no matching song are made INVISIBLE rather than GONE, so the jacket
                // grid keeps its layout. With two songs, images 1 and 2 load and images 3 and 4
                // are hidden.
                if (songItems.size >= 2) {
                    viewPlaylistJacket.playlistJacketImage2.visibility = View.VISIBLE
                    loadImage(
                        viewLifecycleOwner,
                        viewPlaylistJacket.playlistJacketImage2,
                        songItems[1].imageUrl
                            ?: "", R.drawable.jacket_empty
                    )
                } else {
                    viewPlaylistJacket.playlistJacketImage2.visibility = View.INVISIBLE
                }
                if (songItems.size >= 3) {
                    viewPlaylistJacket.playlistJacketImage3.visibility = View.VISIBLE
                    loadImage(
                        viewLifecycleOwner,
                        viewPlaylistJacket.playlistJacketImage3,
                        songItems[2].imageUrl
                            ?: "", R.drawable.jacket_empty
                    )
                } else {
                    viewPlaylistJacket.playlistJacketImage3.visibility = View.INVISIBLE
                }
                if (songItems.size >= 4) {
                    viewPlaylistJacket.playlistJacketImage4.visibility = View.VISIBLE
                    loadImage(
                        viewLifecycleOwner,
                        viewPlaylistJacket.playlistJacketImage4,
                        songItems[3].imageUrl
                            ?: "", R.drawable.jacket_empty
                    )
                } else {
                    viewPlaylistJacket.playlistJacketImage4.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        /** The constant the decompiled listeners read before each branch. */
        const val ZERO = 0

        @JvmStatic
        fun reload(fragment: PlaylistSongFragment) {
            if (fragment.isAdded) {
                fragment.playlistViewModel.refresh(fragment.apiRepository)
                fragment.songViewModel.load(
                    fragment.apiRepository,
                    fragment.getSettingsRepository(),
                    null
                )
            }
        }

        /** The bonus time of a Free or Lite user, shown by the countdown once it arrives. */
        @JvmStatic
        fun refreshBonusTime(fragment: PlaylistSongFragment) {
            fragment.playlistViewModel.refresh(fragment.apiRepository)
        }

        @JvmStatic
        fun startPlayback(fragment: PlaylistSongFragment, item: PlaylistSongItem) {
            // Every LiveData read below must already hold a value, or the cast throws. The song list
            // comes from searchKeywordView.
            val navController = fragment.findNavController()
            val selSongNo = item.selSongNo
            val songs = fragment.songViewModel.searchKeywordView.value as List<PlaylistSongItem>
            val scoringEnabled = fragment.songViewModel.scoringEnabledView.value as Boolean
            val repeatEnabled = fragment.songViewModel.repeatEnabledView.value as Boolean
            val isAutoScroll = fragment.songViewModel.isAutoScrollView.value as Boolean
            val isScoring = fragment.songViewModel.isScoringView.value as Boolean
            val repeatMode = fragment.songViewModel.repeatModeView.value as RepeatMode
            // Opens the song detail screen for the tapped song's selSongNo. It carries a
            // PlaylistPlayConfig holding this playlist's id, the current scoring, repeat,
            // continuous, isScoring and repeat-mode values, and the song list.
            navController.navigate(
                ActionMypageToSearchMusicDetail(
                    selSongNo,
                    PlaylistPlayConfig(
                        fragment._playlistItem.id,
                        scoringEnabled,
                        repeatEnabled,
                        isAutoScroll,
                        isScoring,
                        repeatMode,
                        songs
                    )
                )
            )
        }
    }
}
