package jp.co.renbezo.karaokejoysound

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import app.mypage.scoring.ScoringRecordFragment
import kotlinx.coroutines.runBlocking
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment
import app.recording.RecInfo
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment
import jp.co.renbezo.karaokeplus.R

/**
 * Test helper: the My page tab reached from the main screen by the app's own taps, and its pages
 * selected by their tabs. Each step waits for what the page loaded and saves the screen.
 */
class MyPageJourney(private val run: FirstRun, private val screens: Screens, private val main: MainActivity) {

    fun myPage(): MyPageFragment = run.shownFragment(main) as MyPageFragment

    fun pager(): ViewPager2 = myPage().requireView().findViewById<ViewGroup>(R.id.view_pager)
        .let { group -> (0 until group.childCount).map(group::getChildAt).filterIsInstance<ViewPager2>().single() }

    /** The fragment of the page shown at [position]. */
    fun page(position: Int) = myPage().childFragmentManager.findFragmentByTag("f" + pager().adapter!!.getItemId(position))

    /**
     * The home tab's first ranked song favourited and sung to its end with scoring on and its
     * melody as the voice: the score result posts the score, and its End the play. Back on the main screen.
     */
    fun favouriteAndSing(): String {
        val detail = DetailJourney(run, screens, main)
        val songNo = detail.rankedSongNo(0)
        val title = detail.openRankedSong()
        detail.markFavourite()
        val scoring = detail.detail().requireView().findViewById<android.widget.CompoundButton>(R.id.song_set_scoring_mode_toggle_button)
        if (!scoring.isChecked) scoring.performClick()
        val melody = java.io.File.createTempFile("melody", ".wav").apply { writeBytes(KaraokeTest.download(KaraokeTest.fme(songNo).streamingWifiUrl)) }
        val result = ScoreResultJourney(screens).singToResult(run, detail.sing(), melody).second
        result.scoreResultFragment.requireView().findViewById<View>(R.id.score_result_end).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("the home tab") { detail.destination() == R.id.navigation_search }
        return title
    }

    /** The bottom bar's My page tab, once the first page's view exists. */
    fun openMyPage(): MyPageFragment {
        main.findViewById<View>(R.id.navigation_mypage).performClick()
        screens.waitFor("the my page screen") { (run.shownFragment(main) as? MyPageFragment)?.view != null }
        screens.waitFor("its first page") { page(pager().currentItem)?.view != null }
        return myPage()
    }

    /** Taps the tab at [position], waits until [loaded] holds for its page's view, saves it as [name]. */
    fun selectTab(position: Int, name: String, loaded: (View) -> Boolean = { true }): View {
        val tabs = myPage().requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(position)!!.view.performClick()
        // The pager scrolls to the page frame by frame, so the clock moves on while it is waited for.
        for ((what, done) in listOf<Pair<String, () -> Boolean>>(
            "the pager at $position" to { pager().currentItem == position },
            "the page at $position" to { page(position)?.view != null },
            "the contents of the page at $position" to { loaded(page(position)!!.requireView()) },
        )) screens.waitFor(what) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()
        }
        screens.save(main, name)
        return page(position)!!.requireView()
    }

    /** Rows shown by [list], laid out at the screen's width. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(main.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The scoring records page's first row: the record's detail, saved once its past scores show. */
    fun openScoringRecordDetail() {
        rows(page(0)!!.requireView().findViewById(R.id.my_page_scoring_record_list))[0].performClick()
        screens.waitFor("the record's past scores") { (run.shownFragment(main) as? MyPageScoringRecordDetailFragment)?.items?.isNotEmpty() == true }
        screens.save(main, "mypage-scoring-record-detail")
    }

    /**
     * On Standard (which the calling test sets: billing answers unpaid), the recordings page lists [saved],
     * put into the local store as the score result's save does; its first row opens that song's
     * recordings, saved once they show.
     */
    fun openRecordingDetail(vararg saved: RecInfo): RecordingDetailFragment {
        kotlin.concurrent.thread { saved.forEach(JoysoundPlusApp.database.getDao()::insert) }.join()
        val page = selectTab(2, "mypage-recordings-standard") {
            it.findViewById<RecyclerView>(R.id.my_page_recording_list).adapter!!.itemCount > 0 && !it.findViewById<View>(R.id.view_progress_compat).isShown
        }
        rows(page.findViewById(R.id.my_page_recording_list))[0].performClick()
        val detail = { run.shownFragment(main) as? RecordingDetailFragment }
        screens.waitFor("the song's recordings") { detail()?.recordingDataList?.isNotEmpty() == true }
        // The progress overlay stays up for at least 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screens.save(main, "mypage-recording-detail")
        return detail()!!
    }

    /** The first play's row menu and its remove entry; waits until the play's row is gone. */
    fun removeFirstPlay(list: RecyclerView) {
        val count = list.adapter!!.itemCount
        rows(list).first { it.findViewById<View>(R.id.music_list_item_menu) != null }.findViewById<View>(R.id.music_list_item_menu).performClick()
        var menu: app.playlist.HistoryMenuDialog? = null
        screens.waitFor("the history menu") {
            menu = main.supportFragmentManager.fragments.filterIsInstance<app.playlist.HistoryMenuDialog>().firstOrNull()
            menu?.view != null
        }
        menu!!.requireView().findViewById<View>(R.id.history_menu_item_remove).performClick()
        screens.waitFor("the play's removal") { list.adapter!!.itemCount < count }
        screens.save(main, "mypage-history-removed")
        val left = runBlocking { JoysoundPlusApp.instance!!.userRepository.fetchSongsPlayHistories(1) as app.model.SuccessResult }.data
        println("Plays left on the server: " + (left as jp.co.renbezo.karaokejoysound.entity.SongsPlayHistories).data.map { it.selSongNo })
    }

    /**
     * The start's journey: a song favourited and sung and a score posted by the app's own calls,
     * then the My page tab and each of its pages by their tabs.
     */
    fun myPageJourney() {
        favouriteAndSing()
        openMyPage()
        screens.waitFor("the scoring records") { (page(0) as ScoringRecordFragment).records.isNotEmpty() }
        screens.save(main, "mypage-scoring-records")
        openScoringRecordDetail()
        main.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("its first page again") { (run.shownFragment(main) as? MyPageFragment)?.view != null && page(0)?.view != null }
        val history = selectTab(1, "mypage-history") { it.findViewById<RecyclerView>(R.id.my_page_history_list).adapter!!.itemCount > 0 }
        removeFirstPlay(history.findViewById(R.id.my_page_history_list))
        selectTab(2, "mypage-recordings") { it.findViewById<View>(R.id.view_free_plan_cover).visibility == View.VISIBLE }
        val favourites = selectTab(3, "mypage-favourites") { it.findViewById<RecyclerView>(R.id.my_page_favorite_list).adapter!!.itemCount > 0 }
        favourites.findViewById<View>(R.id.my_page_favorite_order_artist).performClick()
        screens.waitFor("the favourites by artist") { favourites.findViewById<RecyclerView>(R.id.my_page_favorite_list).adapter!!.itemCount > 1 }
        screens.save(main, "mypage-favourites-by-artist")
        selectTab(4, "mypage-playlists")
    }
}
