package jp.co.renbezo.karaokejoysound

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokeplus.R
import app.karaoke.model.Suggest
import search2.SuggestAdapter

/**
 * Test helper: the search screens reached from the main screen by the app's own taps. Each step
 * waits for what the server replacement computed and saves the screen.
 */
class SearchJourney(private val run: FirstRun, val screens: Screens, private val main: MainActivity) {

    fun main(): MainActivity = main

    fun destination(): Int? = NavHostFragment.findNavController(
        main.supportFragmentManager.findFragmentById(R.id.fragment_host)!!
    ).currentDestination?.id

    fun shown(): Fragment? = run.shownFragment(main)

    /** Types [word] into the shown screen's search bar and presses the keyboard's search key. */
    fun search(word: String) {
        val edit = shown()!!.requireView().findViewById<EditText>(R.id.search_edit)
        edit.requestFocus()
        edit.setText(word)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Clears the shown screen's search bar and puts the cursor in it, which opens the history. */
    fun openHistory() {
        val view = shown()!!.requireView()
        view.findViewById<View>(R.id.search_clear_button).performClick()
        view.findViewById<EditText>(R.id.search_edit).requestFocus()
    }

    /** The shown list with [id], once it lists at least [count] rows. */
    fun listOf(id: Int, count: Int = 1): RecyclerView {
        var list: RecyclerView? = null
        screens.waitFor("a list with $count rows") {
            list = shown()?.view?.findViewById<RecyclerView>(id)?.takeIf { (it.adapter?.itemCount ?: 0) >= count && it.isShown }
            list != null
        }
        return list!!
    }

    /**
     * Taps the first row of [list]: the app navigates to the song detail destination. While that
     * screen's fragment is still parked, instantiating it fails, which shows the tap got there.
     */
    fun tapFirstSong(list: RecyclerView): Boolean {
        list.measure(View.MeasureSpec.makeMeasureSpec(main.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        screens.waitFor("the first row") { list.findViewHolderForAdapterPosition(0) != null }
        try {
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        } catch (e: Exception) {
            return generateSequence<Throwable>(e) { it.cause }.any { "SearchMusicDetailFragment" in it.message.orEmpty() }
        }
        screens.waitFor("the song detail") { destination() == R.id.navigation_search_music_detail }
        return true
    }

    /** Home → Lyrics search: the history, then the songs whose lyrics hold [word]. */
    fun lyricSearch(word: String): RecyclerView {
        main.findViewById<View>(R.id.search_home_menu_lyric).performClick()
        screens.waitFor("the lyric search") { destination() == R.id.search_lyric && shown()?.view != null }
        screens.save(main, "search-lyric")
        search(word)
        val list = listOf(R.id.search_result_music_list)
        screens.save(main, "search-lyric-result")
        return list
    }

    /** The words that the suggestion list showed while [keywordSearch] typed. */
    var suggestions: List<String> = emptyList()

    /** The search bar that the home tab puts into the main screen's header. */
    fun headerEdit(): EditText = main.findViewById(R.id.search_edit)

    /** The list with [id] in the main screen, once it shows at least [count] rows. */
    fun mainList(id: Int, count: Int = 1): RecyclerView {
        var list: RecyclerView? = null
        screens.waitFor("a list with $count rows") {
            list = main.findViewById<RecyclerView>(id)?.takeIf { (it.adapter?.itemCount ?: 0) >= count && it.isShown }
            list != null
        }
        return list!!
    }

    /** The shown page of the search result pager, once its list shows at least [count] rows. */
    fun resultPage(id: Int, count: Int): RecyclerView {
        var list: RecyclerView? = null
        screens.waitFor("a result page with $count rows") {
            val pager = main.findViewById<ViewPager2>(R.id.view_pager) ?: return@waitFor false
            val page = shown()!!.childFragmentManager.fragments.filterIsInstance<SearchResultPagerFragment>()
                .firstOrNull()?.childFragmentManager?.findFragmentByTag("f" + pager.currentItem)
            list = page?.view?.findViewById<RecyclerView>(id)?.takeIf { (it.adapter?.itemCount ?: 0) >= count }
            list != null
        }
        return list!!
    }

    /**
     * Home → the header's search bar: the history, the suggestions while [typed] is typed, then
     * the results of [word] (all songs) by tapping its suggestion, its artists tab, and the first
     * artist's songs.
     */
    fun keywordSearch(typed: String, word: String): RecyclerView {
        val edit = headerEdit()
        edit.requestFocus()
        screens.waitFor("the search history") { main.findViewById<View>(R.id.search_history_list)?.isShown == true }
        screens.save(main, "search-history")
        edit.setText(typed)
        val suggested = mainList(R.id.suggest_list)
        suggestions = (suggested.adapter as SuggestAdapter).suggestList.map { (it as Suggest).word }
        screens.save(main, "search-suggest")
        suggested.findViewHolderForAdapterPosition(suggestions.indexOf(word))!!.itemView.performClick()
        val songs = resultPage(R.id.search_result_music_list, 1)
        screens.save(main, "search-result")
        return songs
    }

    /** The results' tab at [position] (artists 2, tie-ups 3), once it lists a name. */
    fun resultTab(position: Int, name: String): RecyclerView {
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        val names = resultPage(R.id.search_result_name_list, 1)
        screens.save(main, name)
        return names
    }

    /** Taps the first name of [names]: the song list of that artist or tie-up. */
    fun openFirstName(names: RecyclerView): RecyclerView {
        names.measure(View.MeasureSpec.makeMeasureSpec(main.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        screens.waitFor("the first row") { names.findViewHolderForAdapterPosition(0) != null }
        names.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screens.waitFor("the song list") { destination() == R.id.search_music_list }
        val list = listOf(R.id.search_music_list)
        screens.save(main, "search-music-list")
        return list
    }

    /** Back (the system back key) until the home tab shows its menu again. */
    fun backToHome() {
        screens.waitFor("the home tab") {
            if (destination() != R.id.navigation_search || main.findViewById<View>(R.id.search_overlay_contents_layout).isShown) {
                main.onBackPressedDispatcher.onBackPressed()
            }
            destination() == R.id.navigation_search && main.findViewById<View>(R.id.search_home_menu).isShown
        }
    }

    /** Home → Genres: the genre list, whose row [row] is tapped. */
    fun genreList(row: Int) {
        main.findViewById<View>(R.id.search_home_menu_genre).performClick()
        screens.waitFor("the genre list") { destination() == R.id.search_genre }
        val genres = listOf(R.id.search_genre_list, row + 1)
        screens.save(main, "search-genre")
        genres.measure(View.MeasureSpec.makeMeasureSpec(main.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        screens.waitFor("the genre row") { genres.findViewHolderForAdapterPosition(row) != null }
        genres.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /**
     * Home → the genre row [genreRow] of Genres, or the menu entry [entry] (New songs) when it is
     * null: the genre result screen and its first list.
     */
    fun genreEntry(entry: Int, listId: Int, name: String, genreRow: Int? = null): RecyclerView {
        if (genreRow != null) genreList(genreRow) else main.findViewById<View>(entry).performClick()
        screens.waitFor("the genre result") { destination() == R.id.search_genre_result }
        var list: RecyclerView? = null
        screens.waitFor("its first list") {
            list = shown()?.view?.findViewById<RecyclerView>(listId)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 && it.isShown }
            list != null
        }
        screens.save(main, name)
        return list!!
    }
}
