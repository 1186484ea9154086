/*
 * Runs one of many small UI and callback actions, chosen by the integer kind given at
 * construction; receiver, argument and context carry that action's inputs and are cast to the
 * types the chosen branch expects. The score-result branches moved out to classes of their own:
 * kinds 14 and 15 (KeyRangeTask) each handle one of two responses, song key range and voice range,
 * kind 12 (RecommendedKeyTask) draws the recommended key and kind 16 (MedalShowTask) the new medal.
 * The search branches push a keyword into a hosted pager fragment, and the last two branches deliver a
 * call's result or failure to its callback. No state is kept between runs apart from the three
 * captured values.
 */
package app.tasks

import app.playback.RecordingCallback
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.a2_2
import androidx.fragment.app.h_2
import androidx.fragment.app.i_2
import androidx.fragment.app.BackStackRecord as m_2
import androidx.fragment.app.u1_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import app.karaoke.playback.FragmentCallbacks
import app.karaoke.playback.ScoreResultFragment
import app.karaoke.model.SongKeyRange
import app.model.ErrorCode
import app.model.KaraokeErrorType
import app.model.KaraokeStatus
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
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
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
            12 -> RecommendedKeyTask(receiver as SongKeyRange, argument as VoiceRange, context as ScoreResultFragment).run()
            13 -> NextSongTask(receiver as ScoreResultFragment, argument as String, context as KaraokeInfo?).run()
            14, 15 -> KeyRangeTask(receiver, argument, context as ScoreResultFragment, kind).run()
            16 -> MedalShowTask(receiver as ScoreResultFragment, argument as ScoreGrade?, context as ScoreGrade).run()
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
                // Kind 18 works only while the fragment is added; it stores screenId under the
                // literal key in savedState, then fetches the ranking only if a rank is selected.
                if (background.isAdded()) {
                    val fragmentWrapper = fView.getFragment<RankingScoringListLightFragment>()
                    val java8 = fragmentWrapper.viewModel
                    java8.savedState.set("SEL_SONG_NO", screenId)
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
