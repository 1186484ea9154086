/*
 * Runs one of many small UI and callback actions, chosen by the integer kind given at
 * construction; receiver, argument and context carry that action's inputs and are cast to the
 * types the chosen branch expects. The score-result branches work as a pair: kinds 14 and 15 each
 * handle one of two responses, song key range and voice range. Whichever of them finds the other's
 * view model state already filled posts kind 12 to the UI thread to draw the recommended key. The
 * search branches push a keyword into a hosted pager fragment, and the last two branches deliver a
 * call's result or failure to its callback. No state is kept between runs apart from the three
 * captured values.
 */
package app.tasks

import app.playback.RecordingCallback
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.a2_2
import androidx.fragment.app.h_2
import androidx.fragment.app.i_2
import androidx.fragment.app.BackStackRecord as m_2
import androidx.fragment.app.u1_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.ads.vi_2
import com.google.android.gms.internal.ads.z50
import com.google.android.material.tabs.TabLayout
import java.io.IOException
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import app.karaoke.playback.FragmentCallbacks
import app.karaoke.playback.ScoreResultFragment
import app.karaoke.playback.ScoreViewModel
import app.karaoke.playback.SongKeyRangeResponse
import app.karaoke.playback.VoiceRangeResponse
import app.karaoke.model.SongKeyRange
import app.heartbeat.BestKey
import app.model.ErrorCode
import app.model.KaraokeErrorType
import app.model.KaraokeStatus
import app.model.PlanType
import app.model.SaveResult
import app.model.ScoreGrade
import app.push.ProxyCallback
import com.google.android.gms.tasks.Task as ResultEvent
import app.recording.RecInfo
import app.remote.BillingResultCallback
import app.remote.RecordingRepository
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import app.retrofit.ApiResult
import app.search.coroutine.SearchCoroutineViewModel
import app.instanceid.InstanceIdManager
import app.util.AppHelper
import concurrent.ExecutorHolder
import concurrent.TaskWrapper
import db.SqlStatement
import emoji.FontRequestHolder
import fonts.FontConfigFactory
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import jp.co.renbezo.karaokejoysound.entity.VoiceRange
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import app.karaoke.model.SongSetKeys
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.view.MedalAnimView
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.board.RankingBoardFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListLightFragment
import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.SearchLyricFragment
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.pager.SearchLyricPagerFragment
import jp.co.renbezo.karaokejoysound.ui.search.result.SearchResultFragment
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokeplus.R
import app.logger.Log2
import app.logging.AppLogging
import com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher as MediaEventDispatcher
import com.google.android.exoplayer2.source.MediaSourceEventListener as MediaSourceListener
import media.ResultHolder
import net.CallbackDispatcher
import piano.KeyDisplayMode
import prefs.DateFormatter
import results.PendingResults
import search.KeywordSearch
import search.ScreenType
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import tabs.TabPagerAdapter
import wire.codec.ArtistCompanion

/**
 * Runnable shared by several posted actions; [kind] selects which action runs
 * with the three captured values.
 */
class DispatchRunnable(val receiver: Any?, val argument: Any?, val context: Any?, val kind: Int) : Runnable {
    /**
     * Each branch first casts the three captured values; when a value does not match the type its
     * branch expects, the cast throws ClassCastException before any work is done.
     */
    override fun run() {
        // Kinds without a branch of their own, such as 7, 8 or negative values, fall through to
        // the final else branch and are treated as a failure delivery.
        when (kind) {
            0 -> {
                // Kind 0 loads a font configuration on the given pool and reports any failure
                // through the helper.
                val init: FontRequestHolder = receiver as FontRequestHolder
                val appinit: AppHelper = argument as AppHelper
                val threadPool: ThreadPoolExecutor = context as ThreadPoolExecutor
                try {
                    // A null configuration is turned into a RuntimeException so that it takes the
                    // same catch path as any other failure.
                    val fontFamilyResult: ContextHolder = FontConfigFactory.create(init.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val worker = fontFamilyResult.worker as FontRequestWorker
                    // The worker's executor is replaced under its lock before load is called, so
                    // the load below starts with the pool already set.
                    synchronized(worker.lock) { worker.executor = threadPool }
                    // The load callback receives both the helper and the pool.
                    fontFamilyResult.worker.load(FontLoadCallback(appinit, threadPool))
                } catch (t: Throwable) {
                    // Any throwable, including the missing-provider exception above, is reported
                    // once and the pool is shut down, so it accepts no further tasks.
                    appinit.handleError(t)
                    threadPool.shutdown()
                }
            }
            1 -> {
                val list: MutableList<a2_2> = receiver as MutableList<a2_2>
                val fragment: a2_2 = argument as a2_2
                val backStackRecord: m_2 = context as m_2
                // The fragment is removed and passed to m_2.a only while the list still holds it,
                // so running this twice for the same entry does nothing the second time.
                if (list.contains(fragment)) {
                    list.remove(fragment)
                    m_2.a(fragment)
                }
            }
            2 -> {
                val constraints: u1_2 = receiver as u1_2
                val child: View? = argument as View?
                val bounds: Rect = context as Rect
                // Kind 2 hands the bounds and the possibly null child straight to u1_2.g.
                u1_2.g(bounds, child)
            }
            3 -> {
                val op: m_2 = receiver as m_2
                val child: View? = argument as View?
                val listener: i_2 = context as h_2
                // Kind 3 ends the transition for child before calling the listener, so the
                // listener runs only after that call returns.
                op.a.endViewTransition(child)
                listener.a()
            }
            4 -> {
                val realm: SqlStatement = receiver as SqlStatement
                val s: String = argument as String
                val s1: List<*> = context as List<*>
                throw NullPointerException()
            }
            5 -> {
                val onSegmentFileLoadEvent: MediaEventDispatcher = receiver as MediaEventDispatcher
                val optionJSON: MediaSourceListener = argument as MediaSourceListener
                val optionURL: ResultHolder = context as ResultHolder
                // Kind 5 forwards the dispatcher's window index and media period id, together with
                // the held result, to the listener's onDownstreamFormatChanged.
                optionJSON.onDownstreamFormatChanged(onSegmentFileLoadEvent.windowIndex, onSegmentFileLoadEvent.mediaPeriodId, optionURL)
            }
            6 -> {
                val callable: Callable<ResultEvent> = receiver as Callable<ResultEvent>
                val executor: Executor = argument as Executor
                val callback: ProxyCallback = context as ProxyCallback
                val executorService = ExecutorHolder.executor
                try {
                    // Kind 6 runs the callable on the current thread and attaches a listener that
                    // runs on the given executor through TaskWrapper(1, callback); an exception
                    // thrown by call() itself goes to callback.onError instead, and then no
                    // listener is attached.
                    callable.call()
                        .addListener(executor, TaskWrapper(1, callback))
                } catch (e: Exception) {
                    callback.onError(e)
                }
            }
            9 -> {
                val arrayOfIntent: InstanceIdManager = receiver as InstanceIdManager
                val firstName: Intent = argument as Intent
                val callback: ProxyCallback = context as ProxyCallback
                val jUnit: Int = InstanceIdManager.DEFAULT_VALUE
                try {
                    // Kind 9 runs handleIntent first; the finally block calls onDone(null) whether
                    // or not it throws, and an exception still propagates after onDone.
                    arrayOfIntent.handleIntent(firstName)
                } finally {
                    callback.onDone(null)
                }
            }
            10 -> RecInfoSaveTask(receiver as RecInfo, argument as RecordingCallback, context as RecordingRepository).run()
            11 -> {
                val context0: SaveResult = receiver as SaveResult
                val silent: KaraokeErrorType? = argument as KaraokeErrorType?
                val motivation = context as ScoreResultActivity
                val defaultValue: Int = ScoreResultActivity.DEFAULT_VALUE
                // Kind 11 stores the save result and the possibly null error type in
                // PendingResults before finishing, so they stay readable after this activity is
                // gone.
                PendingResults.resultStatus = context0
                PendingResults.errorType = silent
                motivation.finish()
                // The close animations are applied right after finish() so that they set the exit
                // transition.
                motivation.overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
            }
            12 -> {
                // Shows the key recommended for the user's voice range on this song.
                val voiceRange: SongKeyRange = receiver as SongKeyRange
                val karaokeTitle: VoiceRange = argument as VoiceRange
                val activity = context as ScoreResultFragment
                val backgroundRes: Int = ScoreResultFragment.DEFAULT_STATE
                // All four bounds have to be non-null; if any is missing nothing is drawn and the
                // views keep their current state.
                if (voiceRange.lowKey != null && voiceRange.highKey != null && karaokeTitle.minVoiceRange != null && karaokeTitle.maxVoiceRange != null) {
                    val offset =
                        BestKey.computePitchOffset(
                            voiceRange.lowKey!!,
                            voiceRange.highKey!!,
                            karaokeTitle.minVoiceRange!!,
                            karaokeTitle.maxVoiceRange!!
                        )
                    // computePitchOffset may return null, in which case no view changes.
                    if (offset != null) {
                        // The range drawn here is the user's min and max voice range, not the
                        // song's keys.
                        activity.pianoImage.drawKeyRange(
                            (activity.getBinding().keyRange as vi_2).c as AppCompatImageView,
                            KeyDisplayMode.VOCAL_RANGE,
                            SongKeyRange(karaokeTitle.minVoiceRange, karaokeTitle.maxVoiceRange),
                            true
                        )
                        // The octave note shows only for a non-zero shift, using its absolute
                        // value; for example, a shift of -1 shows the octave-down text with 1,
                        // while at zero the view's visibility is left as it was.
                        if (offset.shift > 0) {
                            ((activity.getBinding().keyRange as vi_2).o as AppCompatTextView).setVisibility(View.VISIBLE)
                            ((activity.getBinding().keyRange as vi_2).o as AppCompatTextView).text =
                                (activity.getResources().getString(R.string.score_result_my_key_octave_up, abs(offset.shift)))
                        } else if (offset.shift < 0) {
                            ((activity.getBinding().keyRange as vi_2).o as AppCompatTextView).setVisibility(View.VISIBLE)
                            ((activity.getBinding().keyRange as vi_2).o as AppCompatTextView).text =
                                (activity.getResources().getString(R.string.score_result_my_key_octave_down, abs(offset.shift)))
                        }
                        ((activity.getBinding().keyRange as vi_2).q as AppCompatTextView).text =
                            (SongSetKeys.findSongSetKey(offset.key).keyName)
                        val planType: PlanType = activity.getUserSettings().getPlanType()
                        // For a result that is not unlocked on a FREE or LITE plan, setTextGlow is
                        // called on both the octave and key text views, first with false and then
                        // with true.
                        if (!activity.getScoreResult().isUnlocked && (planType == PlanType.FREE || planType == PlanType.LITE)) {
                            val textview: TextView = (activity.getBinding().keyRange as vi_2).o as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview, false)
                            val textview2: TextView = (activity.getBinding().keyRange as vi_2).q as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview2, false)
                            val textview3: TextView = (activity.getBinding().keyRange as vi_2).o as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview3, true)
                            val textview4: TextView = (activity.getBinding().keyRange as vi_2).q as AppCompatTextView
                            ScoreResultFragment.setTextGlow(textview4, true)
                        }
                    }
                }
            }
            13 -> NextSongTask(receiver as ScoreResultFragment, argument as String, context as KaraokeInfo?).run()
            14 -> {
                // Kind 14 handles the song key range response; the earlier value in receiver is
                // only passed to Objects.toString.
                val onSegmentFileLoadEvent: SongKeyRangeResponse? = receiver as SongKeyRangeResponse?
                val optionJSON: SongKeyRangeResponse = argument as SongKeyRangeResponse
                val optionURL: ScoreResultFragment = context as ScoreResultFragment
                val logger: Log2 = AppLogging.logger
                Objects.toString(onSegmentFileLoadEvent)
                Log2.debug(*arrayOfNulls<Any>(0))
                val progressBar: View
                // An error response shows layout f and nothing else; the success path hides f
                // first.
                if (optionJSON.isError) {
                    val karaokeDbaccess: Int = ScoreResultFragment.DEFAULT_STATE
                    progressBar = (optionURL.getBinding().keyRange as vi_2).f as LinearLayoutCompat
                } else {
                    val karaokeDbaccess2: Int = ScoreResultFragment.DEFAULT_STATE
                    ((optionURL.getBinding().keyRange as vi_2).f as LinearLayoutCompat).setVisibility(View.GONE)
                    val songKeyRange = optionJSON.songKeyRange
                    // The song's sound range is drawn even when its keys are null.
                    optionURL.pianoImage.drawKeyRange(
                        (optionURL.getBinding().keyRange as vi_2).t as AppCompatImageView,
                        KeyDisplayMode.SOUND_RANGE,
                        songKeyRange,
                        true
                    )
                    // With both keys present, text s shows the setting key of the current karaoke
                    // info; a null info passes a null id to findSongSetKey.
                    if (songKeyRange.lowKey != null && songKeyRange.highKey != null) {
                        ((optionURL.getBinding().keyRange as vi_2).s as AppCompatTextView).setVisibility(View.VISIBLE)
                        val textview: TextView = (optionURL.getBinding().keyRange as vi_2).s as AppCompatTextView
                        val resources: Resources = optionURL.requireActivity().getResources()
                        val id: Int? = optionURL.getKaraokeInfo()?.key
                        textview.setText(resources.getString(R.string.score_result_setting_key, SongSetKeys.findSongSetKey(id).keyName))
                        // The recommended key needs both responses, so kind 12 is posted only if
                        // the voice range state is already filled and counts at least 3 songs;
                        // kind 15 makes the same check from the other side.
                        val viewmodel: VoiceRangeResponse? = optionURL.getViewModel2().pitchState.value as VoiceRangeResponse?
                        if (viewmodel != null) {
                            val voiceRange: VoiceRange? = viewmodel.voiceRange
                            if (voiceRange != null) {
                                val numberOfSongs = voiceRange.numberOfSongs
                                if (numberOfSongs != null && numberOfSongs.toInt() >= 3) {
                                    val pitchState = optionURL.getViewModel2().pitchState.value as VoiceRangeResponse?
                                    optionURL.requireActivity()
                                        .runOnUiThread(DispatchRunnable(songKeyRange, pitchState!!.voiceRange, optionURL, 12))
                                }
                                // Every path with both keys present returns, so view i below is
                                // shown only when a key is missing.
                                return
                            }
                        }
                        return
                    }
                    progressBar = (optionURL.getBinding().keyRange as vi_2).i as AppCompatTextView
                }
                // Shows whichever view was picked: f on error, or i when the song range lacks a
                // key.
                progressBar.setVisibility(View.VISIBLE)
            }
            15 -> {
                // Kind 15 mirrors kind 14 for the voice range response.
                val onSegmentFileLoadEvent: VoiceRangeResponse? = receiver as VoiceRangeResponse?
                val optionR: VoiceRangeResponse = argument as VoiceRangeResponse
                val optionURL: ScoreResultFragment = context as ScoreResultFragment
                val logger: Log2 = AppLogging.logger
                Objects.toString(onSegmentFileLoadEvent)
                Log2.debug(*arrayOfNulls<Any>(0))
                val vocalRangePlusPianoView: View
                // An error response shows layout g; the success path hides it.
                if (optionR.isError) {
                    val avAddGenreFragment: Int = ScoreResultFragment.DEFAULT_STATE
                    vocalRangePlusPianoView = (optionURL.getBinding().keyRange as vi_2).g as LinearLayoutCompat
                } else {
                    val karaokeDbaccess3: Int = ScoreResultFragment.DEFAULT_STATE
                    ((optionURL.getBinding().keyRange as vi_2).g as LinearLayoutCompat).setVisibility(View.GONE)
                    val maxVoiceRange = optionR.voiceRange
                    // A null song count ends the branch with no view shown.
                    val numberOfSongs = maxVoiceRange.numberOfSongs ?: return
                    // With 3 or more songs, kind 12 is posted only when the song key range state
                    // already holds a range, and then the branch returns; with fewer, for example
                    // 2, view h is shown instead.
                    if (numberOfSongs.toInt() >= 3) {
                        val resultState = optionURL.getViewModel2().resultState.value as SongKeyRangeResponse?
                        if (resultState?.songKeyRange != null) {
                            val songKeyRangeResponse = optionURL.getViewModel2().resultState.value as SongKeyRangeResponse?
                            optionURL.requireActivity()
                                .runOnUiThread(DispatchRunnable(songKeyRangeResponse!!.songKeyRange, maxVoiceRange, optionURL, 12))
                        }
                        return
                    }
                    vocalRangePlusPianoView = (optionURL.getBinding().keyRange as vi_2).h as AppCompatTextView
                }
                vocalRangePlusPianoView.setVisibility(View.VISIBLE)
            }
            16 -> {
                val context0: ScoreResultFragment = receiver as ScoreResultFragment
                // Kind 16: the grade in argument is only passed to Objects.toString, and the grade
                // in context picks the medal and sound.
                val fragment: ScoreGrade? = argument as ScoreGrade?
                val clickListener: ScoreGrade = context as ScoreGrade
                // Nothing happens once the fragment is no longer attached to an activity.
                val activity: Activity? = context0.getActivity()
                if (activity != null) {
                    val logger: Log2 = AppLogging.logger
                    Objects.toString(fragment)
                    Log2.debug(*arrayOfNulls<Any>(0))
                    // Each listed grade maps to a drawable and an index from 0 to 3, such as GOLD
                    // to img_medal02_gold and 2; any other grade takes img_medal00_none and 4.
                    val drawableAndSoundPair = when (clickListener) {
                        ScoreGrade.BRONZE -> Pair(
                            R.drawable.img_medal04_bronze,
                            0
                        )
                        ScoreGrade.SILVER -> Pair(
                            R.drawable.img_medal03_silver,
                            1
                        )
                        ScoreGrade.GOLD -> Pair(R.drawable.img_medal02_gold, 2)
                        ScoreGrade.RAINBOW -> Pair(
                            R.drawable.img_medal01_rainbow,
                            3
                        )
                        else -> Pair(R.drawable.img_medal00_none, 4)
                    }
                    val drawableResId: Int = drawableAndSoundPair.first
                    // This index, for example 2 for GOLD, is what the medal renderer's show call
                    // receives.
                    val soundIndex: Int = drawableAndSoundPair.second
                    val karaokeDbaccess: Int = ScoreResultFragment.DEFAULT_STATE
                    ((context0.getBinding().medal as z50).k as MedalAnimView).getRenderer().show(soundIndex, true)
                    val appHelperFactory: Application = activity.getApplication()
                    val kaesubitem =
                        (if (appHelperFactory is JoysoundPlusApp) appHelperFactory as JoysoundPlusApp else null)
                    // The sound plays only when the application is the app's own application class
                    // and sound is enabled.
                    if (kaesubitem != null) {
                        kaesubitem.getAppSettingsRepository()
                        if (DateFormatter.isSoundEnabled()) {
                            val viewmodel: ScoreViewModel = context0.getViewModel2()
                            clickListener.toString()
                            Log2.debug()
                            // A grade without a loaded sound id plays nothing; otherwise the sound
                            // plays once at full volume on both channels, with priority 0, no loop
                            // and normal rate.
                            val soundId: Int? = viewmodel.soundIds.get(clickListener)
                            if (soundId != null) {
                                viewmodel.soundPool?.play(soundId, 1F, 1F, 0, 0, 1F)
                            }
                        }
                    }
                }
            }
            17 -> {
                val a2ACompatFragment: PlaylistSearchSongFragment = receiver as PlaylistSearchSongFragment
                val searchViewArtist: String = argument as String
                val navHostFragment: FragmentContainerView = context as FragmentContainerView
                val initialValue: Int = PlaylistSearchSongFragment.INITIAL_VALUE
                // Kind 17 acts only while the fragment is added, because the search view and the
                // hosted pager are reached through it.
                if (a2ACompatFragment.isAdded()) {
                    // The text is set between setSuppressTextChange(true) and
                    // setSuppressTextChange(false), so only this programmatic change happens with
                    // suppression on.
                    a2ACompatFragment.setSuppressTextChange(true)
                    (a2ACompatFragment.search.binding.searchEditText as AppCompatEditText).setText(searchViewArtist)
                    a2ACompatFragment.setSuppressTextChange(false)
                    // The keyword comes from the search's query after the text is set, not
                    // directly from the argument.
                    val searchViewListens = a2ACompatFragment.search.getQuery()
                    val navHostFragments = KeywordSearch(searchViewListens)
                    val childFragments = navHostFragment.getFragment<SearchResultPagerFragment>()
                    // The pager gets the Playlist screen type and the view model's search result
                    // id before search is called.
                    childFragments.screenType = ScreenType.Playlist
                    childFragments.searchResultId = a2ACompatFragment.searchViewModel.searchResultId
                    childFragments.setKeywordSearch(navHostFragments)
                    childFragments.search(navHostFragments.keyword)
                }
            }
            18 -> {
                val background: RankingBoardFragment = receiver as RankingBoardFragment
                val fView: FragmentContainerView = argument as FragmentContainerView
                val screenId: String = context as String
                val child: Int = RankingBoardFragment.DEFAULT_VALUE
                // Kind 18 works only while the fragment is added; it passes screenId and the
                // literal to savedState.set, then fetches the ranking only if a rank is selected.
                if (background.isAdded()) {
                    val fragmentWrapper = fView.getFragment<RankingScoringListLightFragment>()
                    val java8 = fragmentWrapper.viewModel
                    java8.savedState.set(screenId, "SEL_SONG_NO")
                    val scoringMenuHelper = fragmentWrapper.rankingScoringMenuHelper
                    val currentRank = scoringMenuHelper.getSelectedRank()
                    if (currentRank != null) {
                        val viewModels = fragmentWrapper.viewModel
                        val heightResId: Application = fragmentWrapper.requireActivity().getApplication()
                        viewModels.fetchRanking((heightResId as JoysoundPlusApp).getScoreRankingRepository(), screenId, currentRank)
                    }
                }
            }
            19 -> {
                val subtitleView: SearchFragment = receiver as SearchFragment
                val searchViewTrack: String = argument as String
                val navHostFragment: FragmentContainerView = context as FragmentContainerView
                val initialState: Int = SearchFragment.INITIAL_STATE
                // Kind 19 does what kind 17 does for the search home, also refreshes the search
                // bar, and sets no search result id.
                if (subtitleView.isAdded()) {
                    subtitleView.setSuppressTextChange(true)
                    (subtitleView.search.binding.searchEditText as AppCompatEditText).setText(searchViewTrack)
                    subtitleView.setSuppressTextChange(false)
                    subtitleView.refreshSearchBar(subtitleView.search)
                    val searchViewListens = subtitleView.search.getQuery()
                    val navHostFragments = KeywordSearch(searchViewListens)
                    val childFragments = navHostFragment.getFragment<SearchResultPagerFragment>()
                    childFragments.screenType = ScreenType.SearchHome
                    childFragments.setKeywordSearch(navHostFragments)
                    childFragments.search(navHostFragments.keyword)
                }
            }
            20 -> (receiver as SearchLyricFragment).showResults(argument as String, context as FragmentContainerView)
            21 -> {
                val result: SearchResultFragment = receiver as SearchResultFragment
                val allTab: String = argument as String
                val navHostFragment: FragmentContainerView = context as FragmentContainerView
                val allViewModel: Int = SearchResultFragment.DEFAULT_VALUE
                // Kind 21 searches the given text directly, without touching any search field, and
                // only while the fragment is added.
                if (result.isAdded()) {
                    val navigationResult = KeywordSearch(allTab)
                    val navHostFragments = navHostFragment.getFragment<SearchResultPagerFragment>()
                    navHostFragments.screenType = ScreenType.SearchHome
                    navHostFragments.setKeywordSearch(navigationResult)
                    navHostFragments.search(navigationResult.keyword)
                }
            }
            22 -> {
                val emojiProcessor: CallbackDispatcher = receiver as CallbackDispatcher
                val cursor: ApiCallback = argument as ApiCallback
                val itemChooser: ApiResult = context as ApiResult
                val decoder: ApiCall = emojiProcessor.call as ApiCall
                // Kind 22: if the underlying call was canceled, the captured result is dropped and
                // onFailure receives IOException("Canceled"); otherwise the result goes to
                // onResponse.
                if (decoder.delegate.isCanceled()) {
                    cursor.onFailure(decoder, IOException("Canceled"))
                } else {
                    cursor.onResponse(decoder, itemChooser)
                }
            }
            else -> {
                val jthrowable: CallbackDispatcher = receiver as CallbackDispatcher
                val cause: ApiCallback = argument as ApiCallback
                val parent: Throwable = context as Throwable
                val cname: ApiCall = jthrowable.call as ApiCall
                // Any other kind delivers the captured throwable to onFailure as the failure of
                // the dispatcher's call.
                cause.onFailure(cname, parent)
            }
        }
    }

}
