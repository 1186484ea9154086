/*
 * Packs one deferred piece of work into a Runnable so it can be handed to a thread, executor or
 * handler and run later. Each instance holds an integer task type plus two untyped values, target
 * and payload, and run() picks a branch by the type and casts both values to the types that branch
 * expects. The branches cover recording-database lookups, inserts and deletes reported through
 * listeners, starting karaoke playback and WAV recording from a fetched response, and composing a
 * score screenshot. The rest are small screen updates: ranking labels, search pagers, toasts and
 * playlist navigation. Callers must pair each type with matching target and payload types, since a
 * mismatch fails with ClassCastException.
 */
package jp.co.obvovan.rex.components

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentContainerView
import background.BackgroundSettings
import bindings.SettingsHelper
import com.google.android.gms.internal.ads.do0
import com.google.android.gms.internal.play_billing.f3_2
import common.AppUtils
import app.logger.Log2 as CrashLogger
import editbinding.PlaylistNameBinding
import eventparams.EventParams
import app.heartbeat.AndroidHelpers
import java.io.File
import java.io.RandomAccessFile
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch
import jp.co.obvovan.rex.rexplayer.RexPlayerViewModel
import jp.co.obvovan.rex.view.RexGLRenderer
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListFragment
import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.result.SearchGenreResultFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.SearchLyricFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.pager.SearchLyricPagerFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokejoysound.util.KaraokePlayer
import jp.co.renbezo.karaokeplus.R
import app.karaoke.playback.GetFMEResponse
import karaoke.KaraokeDialogClickListener
import app.karaoke.playback.EngineStartTask
import app.karaoke.playback.NextKaraokeTask
import app.karaoke.playback.PlayerErrorDialogTask
import app.karaoke.playback.ScreenshotTask
import app.karaoke.playback.RankingJoinTask
import app.karaoke.playback.RankingResultTask
import app.karaoke.playback.KaraokeFragment
import app.karaoke.playback.KaraokeEventListener as KaraokePlayerCallback
import karaoke.KaraokeWorker
import app.karaoke.playback.PitchHitInfoWithCount
import app.karaoke.playback.PitchHitBadgeTask
import app.karaoke.playback.ScoreResultFragment
import app.karaoke.playback.ScreenshotShareHandler
import karaokeactivity.KaraokeActivityHelpers
import karaokelaunch.KaraokeLaunchHelpers
import app.model.ErrorCode
import karaokestate.KaraokeEndType
import karaokestate.KaraokeNextAction
import app.model.KaraokeStatus
import app.model.RepeatMode
import karaokestate.SongMedal
import app.logger.Log2 as DebugLog
import androidx.navigation.fragment.NavHostFragment
import playlisthome.PlaylistListFragment
import playlistname.PlaylistNameFragment
import app.recording.RecInfo
import app.recording.RecListInfo
import app.recording.detail.ViewModelHolder as RecSearchListener
import recsearch.RecSearchTask
import recsong.RecListComparator
import recsong.RecListSelectors
import recsong.RecSongFindListener
import recsong.RecSongFindTask
import recsong.RecSongSaveListener
import recsong.RecSongSaveTask
import recsong.RecDeleteTask
import results.GenreSearchMoreResult
import results.GenreSearchResult
import rexcallback.RenderRequest
import rexcallback.RexCallback
import screens.DialogNextClickListener
import screens.PlaylistItemDirection
import searchresult.SearchResultListFragment
import searchresult.SearchType
import app.playback.AnalyticsEvents as AnalyticsEvent
import app.playback.DebugPlanOption as DebugSettingKey
import services.Preferences
import app.playback.PrefKey as SettingKey
import services.SettingStore
import services.WavRecorder
import songlist.SongListBinding

/**
 * 各種コールバック・UIアップデートを実行するクラス
 */
class DispatchRunnable : Runnable {
    /** タスクタイプ */
    val taskType: Int

    /** 実行主体 */
    val target: Any?

    /** 実行対象 */
    val payload: Any?

    /**
     * コンストラクタ
     */
    constructor(target: Any?, taskType: Int, payload: Any?) {
        // General constructor: the caller chooses the task type, and the meaning of target and
        // payload depends on that type as decoded in run().
        this.taskType = taskType
        this.target = target
        this.payload = payload
    }

    /**
     * コンストラクタ
     */
    constructor(fragment: ScoreResultFragment, callback: ScreenshotShareHandler) {
        // Shortcut for the score screenshot task: fixes type 11 and stores the share handler as
        // target and the result fragment as payload, the order branch 11 casts them back in.
        taskType = 11
        this.target = callback
        this.payload = fragment
    }

    /**
     * 処理を行う。
     *
     */
    override fun run() {
        // Every branch casts target and payload without checks, so a wrong pairing throws here.
        // Branches that query the database must not run on the main thread, while branches that
        // touch views, dialogs or toasts must run on the main thread, so the scheduler must match
        // the type.
        when (taskType) {
            // Type 0 forwards to MultimediaComponentBase.invokeCallback with the callback first
            // and the component second.
            0 -> MultimediaComponentBase.invokeCallback(target as RexCallback, payload as MultimediaComponentBase)
            // Type 1 hands the render request to the renderer's static runner.
            1 -> RexGLRenderer.runRenderRequest(target as RexGLRenderer, payload as RenderRequest)
            // Type 2 finds the newest recording of one song (RecSongFindTask).
            2 -> RecSongFindTask(target as RecSongFindListener, payload as String).run()
            // Type 3 lists every recording of one song for the recording detail and publishes the
            // result to the listener's view model state instead of calling back directly.
            3 -> RecSearchTask(target as RecSearchListener, payload as String).run()
            // Type 4 saves a batch of recordings: target is the list of rows to insert and payload
            // is the listener.
            4 -> RecSongSaveTask(target as ArrayList<RecInfo>, payload as RecSongSaveListener).run()
            // Type 5 deletes one recording, both its database row and its file, matched by id
            // against a full table read.
            5 -> RecDeleteTask(target as RecListInfo, payload as RecSongSaveListener).run()
            // Type 6 puts focus on the playlist name field and asks for the soft keyboard.
            6 -> {
                val demoMovieDialog = target as PlaylistNameBinding
                val demoMovieFragment = payload as PlaylistNameFragment
                val e_text = demoMovieDialog.playlistNameEdittext as EditText
                e_text.requestFocus()
                val imm =
                    demoMovieFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(e_text, InputMethodManager.SHOW_IMPLICIT)
            }
            // Type 7 ends the current karaoke screen: it stops the engine and saves play history
            // first, then either moves on to the next playlist song or closes.
            7 -> NextKaraokeTask(target as KaraokeFragment, payload as KaraokeInfo?).run()
            // Type 8 shows the pitch-hit badge with its count and picks the artwork and text
            // offset from the judgement type.
            // Type 8 shows the karaoke screen's pitch-hit badge (PitchHitBadgeTask).
            8 -> PitchHitBadgeTask(target as KaraokeFragment, payload as PitchHitInfoWithCount).run()
            // Type 9 shows the player error dialog, whose OK button goes through
            // DialogNextClickListener with code 1 and the optional next action.
            9 -> PlayerErrorDialogTask(target as KaraokeFragment, payload as KaraokeNextAction?).run()
            // Type 10 handles the fetched playback response: on error it shows a dialog, otherwise
            // it prepares the engine, the optional recording file, the audio player, the lyrics
            // file and the visual player in that order.
            10 -> EngineStartTask(target as GetFMEResponse, payload as KaraokeFragment).run()
            // Type 11 builds the score screenshot: the result view is drawn over a tiled pattern
            // with the title bar stamped on top, and the final bitmap goes to the callback.
            11 -> ScreenshotTask(target as ScreenshotShareHandler, payload as ScoreResultFragment).run()
            // Type 12 reacts to the user's ranking profile on the score result (RankingJoinTask).
            12 -> RankingJoinTask(target as app.karaoke.playback.GetScoreRankingJoin, payload as ScoreResultFragment).run()
            // Type 13 fills the score result's ranking panel (RankingResultTask).
            13 -> RankingResultTask(target as app.karaoke.model.GetScoreRankingResponse, payload as ScoreResultFragment).run()
            // Type 14 opens the given playlist item through the navigation controller of the list
            // fragment.
            14 -> {
                val karaokeFragment = target as PlaylistListFragment
                val mPlaylistItem = payload as PlaylistItem
                NavHostFragment.findNavController(karaokeFragment)
                    .navigate(PlaylistItemDirection(mPlaylistItem))
            }
            // Type 15 shows the item count with the 曲 suffix: a 12-item list shows "12曲".
            15 -> {
                val binding =
                    target as SongListBinding
                val list = payload as List<*>
                binding.songCountText.text = String.format("%s曲", list.size)
            }
            // Type 16 detaches the adapter from the hosted result pager, only while the owning
            // fragment is still added.
            16 -> {
                val fragment = target as PlaylistSearchSongFragment
                val mContainerView = payload as FragmentContainerView
                if (fragment.isAdded) {
                    val pager =
                        mContainerView.getFragment<SearchResultPagerFragment>()
                            .pagerBinding!!
                    // Setting the adapter to null releases the pager's pages; the pager binding is
                    // unwrapped with !! and must exist.
                    pager.viewPager.adapter = null
                }
            }
            // Type 17 starts playlist playback: it applies volume and launch settings, saves
            // history, logs an analytics event, then opens KaraokeActivity.
            17 -> {
                val playlistSongFragment = target as PlaylistSongFragment
                val playlistKaraokeInfo = payload as KaraokeInfo
                val context = playlistSongFragment.requireContext()
                // The saved volume preference is parsed into the song info only when the volume
                // setting is enabled; otherwise the info keeps its own values.
                if (KaraokeLaunchHelpers.isVolumeSettingEnabled(context)) {
                    val volume = Preferences.store.getString(playlistSongFragment.requireContext(),
                        "VOLUME_SETTING_KEY")
                    playlistKaraokeInfo.volumeSetting = AppUtils.parseVolumeSetting(volume)
                }
                KaraokeLaunchHelpers.applyKaraokeInfo(playlistKaraokeInfo,
                    playlistSongFragment.requireActivity())
                val intent =
                    Intent(JoysoundPlusApp.instance!!, KaraokeActivity::class.java)
                intent.putExtra("karaoke_info", playlistKaraokeInfo)
                intent.putExtra("karaoke_status", KaraokeStatus.RECORDING)
                // History is saved before the activity starts, with the play source and the
                // playlist item's id.
                KaraokeLaunchHelpers.savePlaylistHistory(
                    (playlistSongFragment.requireActivity().application as JoysoundPlusApp).historyStore,
                    playlistSongFragment.getPlaySource(),
                    playlistSongFragment._playlistItem.id)
                val activity = playlistSongFragment.activity
                if (activity != null) {
                    // The event is logged only when the fragment is attached and f3_2.w returns a
                    // non-null object.
                    val firebaseManager = f3_2.w(activity)
                    if (firebaseManager != null) {
                        val event = AnalyticsEvent.playlistPlay
                        firebaseManager.logEvent(event, EventParams.of(
                            Pair(
                                "play_type", if (true == playlistSongFragment.getPlaylistViewModel().isContinuous
                                    .value
                            ) "連続" else "単曲"
                            ),
                            Pair(
                                "play_from", "再生ボタン"
                            ),
                            Pair("guide",
                                if (true == playlistKaraokeInfo.guideMuted) "OFF" else "ON"),
                            Pair(
                                "shuffle", if (true != playlistSongFragment.getPlaylistViewModel().isShuffle.value)
                                "OFF" else "ON"
                            ), Pair("repeat", when (playlistSongFragment.getPlaylistViewModel().repeatMode.value) {
                                // Repeat mode ALL and ONE map to their labels; any other value,
                                // including null, logs OFF.
                                RepeatMode.ALL -> "全曲"
                                RepeatMode.ONE -> "1曲"
                                else -> "OFF"
                            }), Pair("score",
                                if (true != playlistKaraokeInfo.scoreEnabled) "OFF" else "ON")))
                    }
                }

                // The activity opens with the same open_enter and open_exit animation used in type
                // 7.
                playlistSongFragment.startActivity(intent,
                    ActivityOptions.makeCustomAnimation(playlistSongFragment.requireContext(),
                        R.anim.open_enter, R.anim.open_exit).toBundle())
                // The view model is told playback started only after startActivity has been
                // called.
                playlistSongFragment.getPlaylistViewModel().onPlayStarted()
            }
            // Type 18 is the search-screen version of type 16 and clears the result pager's
            // adapter while the fragment is added.
            18 -> {
                val fragment = target as SearchFragment
                val mContainerView = payload as FragmentContainerView
                val binding: SearchResultPagerFragment
                if (fragment.isAdded) {
                    binding = mContainerView.getFragment<SearchResultPagerFragment>()
                    val pager = binding.pagerBinding!!
                    pager.viewPager.adapter = null
                }
            }
            // Type 19 hands the genre fragment's search condition and the SearchGenre type to the
            // hosted result pager; searchCondition must be non-null.
            19 -> {
                val searchGenreResultFragment = target as SearchGenreResultFragment
                val mContainerView = payload as FragmentContainerView
                if (searchGenreResultFragment.isAdded) {
                    mContainerView.getFragment<SearchResultPagerFragment>()
                        .setSearchCondition(searchGenreResultFragment.searchCondition!!)
                    mContainerView.getFragment<SearchResultPagerFragment>().searchType = SearchType.SearchGenre
                }
            }
            // Type 20 shows the first page of genre results and then clears the loading state.
            20 -> {
                val searchGenreResultFragment =
                    target as SearchGenreResultFragment
                searchGenreResultFragment.showResults((payload as GenreSearchResult).items)
                searchGenreResultFragment.setLoading(false)
            }
            // Type 21 shows the items of a further-page genre result and then clears the loading
            // state.
            21 -> {
                val searchGenreResultFragment = target as SearchGenreResultFragment
                searchGenreResultFragment.showResults((payload as GenreSearchMoreResult).items)
                searchGenreResultFragment.setLoading(false)
            }
            // Type 22 clears the lyric pager's adapter, the same as types 16 and 18 but for
            // SearchLyricPagerFragment.
            22 -> {
                val fragmentSearchLyricFragment = target as SearchLyricFragment
                val mContainerView = payload as FragmentContainerView
                val binding: SearchLyricPagerFragment
                if (fragmentSearchLyricFragment.isAdded) {
                    binding = mContainerView.getFragment<SearchLyricPagerFragment>()
                    val pager = binding.pagerBinding!!
                    pager.viewPager.adapter = null
                }
            }
            // Type 23 shows the payload as a short toast; the message may be null.
            23 -> {
                val searchMusicListFragment = target as SearchMusicListFragment
                val errorMessage =
                    payload as String?
                Toast.makeText(searchMusicListFragment.requireContext(),
                    errorMessage,
                    Toast.LENGTH_SHORT).show()
            }
            // Type 24 passes the song selected in the detail screen to the ranking list fragment,
            // only while that fragment is added.
            24 -> {
                val mainContainerView = target as FragmentContainerView
                val fragment = payload as SearchMusicDetailFragment
                val rankingScoringListFragment = mainContainerView.getFragment<RankingScoringListFragment>()
                if (rankingScoringListFragment.isAdded) {
                    val selSongNo = fragment.getViewModel().getSelSongNo()
                    if (selSongNo != null) {
                        // The song number is the first argument and the key SEL_SONG_NO the
                        // second, matching the argument order savedState.put uses here.
                        rankingScoringListFragment.getViewModel().savedState.put(selSongNo,
                            "SEL_SONG_NO")
                        val userId =
                            rankingScoringListFragment.rankingScoringMenuHelper.getSelectedRankingTerm()
                        // Loading needs both a song number and a selected ranking term; if either
                        // is null, only the saved state, or nothing, changes.
                        if (userId != null) {
                            rankingScoringListFragment.getViewModel().loadRanking(
                                (rankingScoringListFragment.requireActivity().application as JoysoundPlusApp)
                                    .getMemberId(),
                                selSongNo,
                                userId
                            )
                        }
                    }
                }
            }
            // Type 25 stores the medal in the ranking fragment's saved state under SONG_MEDAL,
            // only while that fragment is added.
            25 -> {
                val mainContainerView = target as FragmentContainerView
                val songMedal = payload as SongMedal
                val rankingScoringListFragment = mainContainerView.getFragment<RankingScoringListFragment>()
                if (rankingScoringListFragment.isAdded) {
                    rankingScoringListFragment.getViewModel().savedState.put(songMedal,
                        "SONG_MEDAL")
                }
            }
            // Type 26 is the same toast as type 23, shown from the search result list fragment.
            26 -> {
                val musicSearchListView = target as SearchResultListFragment
                val errorMessage =
                    payload as String?
                Toast.makeText(musicSearchListView.requireContext(),
                    errorMessage,
                    Toast.LENGTH_SHORT).show()
            }
            else -> KaraokePlayer.dispatchMessage(target as String?, payload as KaraokePlayer)
        }
    }
}
