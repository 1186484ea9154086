package jp.co.renbezo.karaokejoysound

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import app.karaoke.model.SearchSongListResponse
import jp.co.renbezo.karaokejoysound.ui.data.Song
import kotlinx.coroutines.runBlocking
import music.MusicDbManager
import org.robolectric.Shadows.shadowOf
import zennezo.ZenneZoCategory
import zennezo.ZenneZoDbManager
import zennezo.ZenneZoLoader
import zennezo.ZenneZoViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import history.SearchHistoryType
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // A word no lyric holds: an empty list, and no error.
        journey.search("砂時計")
        journey.screens.waitFor("no songs") { journey.shown()!!.requireView().findViewById<RecyclerView>(R.id.search_result_music_list).adapter!!.itemCount == 0 }
        assertFalse(journey.shown()!!.requireView().findViewById<View>(R.id.search_result_music_list_communication_error).isShown)
    }

    @Test
    fun newSongsAreFetchedFromTheServerThenRestoredOnceFromTheTabsTable() {
        val context = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()
        val viewModel = ZenneZoViewModel(SavedStateHandle())
        viewModel.dbManager = ZenneZoDbManager(ZenneZoCategory.CD_SALES).apply { open(context); deleteAll() }
        val loader = ZenneZoLoader(viewModel, context.searchRepository)
        fun load(): SearchSongListResponse {
            runBlocking { loader.load() }
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.songListLiveData.value!!
        }
        // Nothing saved: the server's new songs of the last 60 days.
        val fetched = load()
        assertTrue(fetched.isListUpdated && fetched.songList.isNotEmpty())
        // A saved list is read back with its hit count and scroll position, once.
        val saved = (fetched.songList as List<Song>).take(1)
        viewModel.savedStateHandle["IS_USED_DB"] = true
        viewModel.savedStateHandle["HIT_COUNT"] = 7
        viewModel.savedStateHandle["SCROLL_TO_POSITION"] = 3
        MusicDbManager.insertSongs(viewModel.dbManager, saved)
        val restored = load()
        assertEquals(listOf(saved, 7, 3), listOf(restored.songList, restored.hitCount, restored.scrollToPosition))
        assertEquals(false, viewModel.savedStateHandle.get<Boolean>("IS_USED_DB"))
    }

    @Test
    fun keywordSearchListsAWordsSongsAndArtistsAndAnArtistsSongListOpensATappedSong() {
        val journey = journey()
        val songs = journey.keywordSearch("ソラ", "ソラノワ")
        // While ソラ was typed, the server replacement suggested the one name that starts so.
        assertEquals(listOf("ソラノワ"), journey.suggestions)
        // All three songs of ソラノワ; the artists tab lists the artist, whose list has the same three.
        journey.screens.waitFor("three songs") { songs.adapter!!.itemCount == 3 }
        val artists = journey.resultTab(2, "artists")
        assertEquals(listOf("ソラノワ"), titles(artists, R.id.name_list_item_title))
        val artistSongs = journey.openFirstName(artists)
        journey.screens.waitFor("the artist's songs") { artistSongs.adapter!!.itemCount == 3 }
        // Paging: the three songs are all the hits, so the list's end asks for no next page; a first
        // page of 30 of 45 hits leaves page 2 to ask for, whose 15 songs complete the list.
        val list = FragmentManager.findFragment<SearchMusicListFragment>(artistSongs)
        list.fetchSongs()
        assertEquals(listOf(true, false, 1), listOf(list.isAllLoaded, list.isLoading, list.page))
        list.isAllLoaded = false
        for ((count, page) in listOf(30 to 2, 15 to 2)) {
            list.viewModel.songListResponse.value = SearchSongListResponse(false, true, 45, 0, List(count) { list.songList[it % 3] })
            assertEquals(listOf(count == 15, page), listOf(list.isAllLoaded, list.page))
        }
        assertEquals(45, artistSongs.adapter!!.itemCount)
        assertTrue(journey.tapFirstSong(artistSongs))
    }

    @Test
    fun aWordTheCatalogueDoesNotHoldListsNothingAndIsKeptInTheHistory() {
        val journey = journey()
        val edit = journey.headerEdit()
        edit.requestFocus()
        edit.setText("砂時計")
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        journey.screens.waitFor("the empty view") { journey.main().findViewById<View>(R.id.view_search_empty)?.isShown == true }
        assertFalse(journey.main().findViewById<View>(R.id.search_result_music_list_communication_error).isShown)
        // Back on the home tab, the cursor in the empty bar shows the word searched.
        journey.backToHome()
        journey.headerEdit().requestFocus()
        val history = journey.mainList(R.id.search_history_list)
        assertEquals(listOf("砂時計"), titles(history, R.id.name_list_item_title))
        // A tapped word is searched again.
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        journey.screens.waitFor("the empty view again") { journey.main().findViewById<View>(R.id.view_search_empty)?.isShown == true }
    }

    @Test
    fun aTypedWordWhoseSuggestionsShowOutlastsTheScreenGoingAwayAndBack() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val controller = Robolectric.buildActivity(MainActivity::class.java, run.toMain()).setup()
        run.waitForStartupCheck(controller.get())
        val journey = SearchJourney(run, screens, controller.get())
        val edit = journey.headerEdit()
        edit.requestFocus()
        edit.setText("ガラス")
        journey.mainList(R.id.suggest_list)
        // With the cursor gone the suggestions stay, and no result pager is there yet.
        edit.clearFocus()
        controller.pause().resume()
        assertTrue(controller.get().findViewById<View>(R.id.suggest_list).isShown)
    }

    @Test
    fun theGenreAndNewSongEntriesListTheirSongs() {
        val journey = journey()
        // The home's Genres entry lists the genres; its VOCALOID row, which one catalogue song
        // belongs to, opens that genre's results.
        val genre = journey.genreEntry(R.id.search_home_menu_genre, R.id.search_result_music_list, "genre", SearchGenre.VOCALOID.ordinal)
        journey.screens.waitFor("one song") { genre.adapter!!.itemCount == 1 }
        assertEquals(listOf("夏の坂道リミックス"), titles(genre, R.id.music_list_item_music_title))
        // Its artists tab: the artist of that song.
        assertEquals(listOf("ソラノワ"), titles(journey.resultTab(2, "genre-artists"), R.id.name_list_item_title))
        journey.backToHome()
        // New songs: the songs published in the last 60 days, newest first.
        val newSongs = journey.genreEntry(R.id.search_home_menu_new_music, R.id.search_result_music_list, "new-songs")
        assertTrue(newSongs.adapter!!.itemCount > 0)
    }
}
