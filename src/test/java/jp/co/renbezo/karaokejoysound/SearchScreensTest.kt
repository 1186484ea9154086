package jp.co.renbezo.karaokejoysound

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import history.SearchHistoryType
import jp.co.renbezo.karaokeplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search screens, reached from the main screen by taps, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SearchScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private fun journey(): SearchJourney {
        val screens = Screens(null)
        val run = FirstRun(screens)
        return SearchJourney(run, screens, run.showMain(run.toMain()))
    }

    private fun titles(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map {
        list.scrollToPosition(it)
        list.measure(0, 0); list.layout(0, 0, 720, 100000)
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun lyricSearchListsTheSongsWhoseLyricsHoldTheWordAndOpensATappedSong() {
        val journey = journey()
        val list = journey.lyricSearch("星屑")
        // Two catalogue songs sing of 星屑; the popular tab lists both.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(journey.tapFirstSong(list))
    }

    @Test
    fun searchHistoryKeepsEachWordOnceNewestFirstUntilCleared() {
        val context = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()
        val lyric = SearchHistoryType.SEARCH_LYRIC
        lyric.saveHistory(context, "空")
        lyric.saveHistory(context, "星屑")
        lyric.saveHistory(context, "空")
        assertEquals(listOf("空", "星屑"), lyric.loadHistory(context))
        // Each search keeps its own history.
        assertEquals(emptyList<String>(), SearchHistoryType.SEARCH.loadHistory(context))
        lyric.clearHistory(context)
        assertEquals(emptyList<String>(), lyric.loadHistory(context))
    }

    @Test
    fun theLyricSearchHistoryOffersTheWordsSearchedAndAPickedWordSearchesAgain() {
        val journey = journey()
        journey.lyricSearch("星屑")
        journey.search("紅茶")
        journey.screens.waitFor("one song") { journey.listOf(R.id.search_result_music_list).adapter!!.itemCount == 1 }
        // An empty bar with the cursor in it: the history lists the words searched, newest first.
        journey.openHistory()
        val history = journey.listOf(R.id.search_history_list, 2)
        assertEquals(listOf("紅茶", "星屑"), titles(history, R.id.name_list_item_title))
        history.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        journey.screens.waitFor("two songs") { journey.listOf(R.id.search_result_music_list).adapter!!.itemCount == 2 }
    }
}
