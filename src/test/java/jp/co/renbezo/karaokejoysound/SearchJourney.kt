package jp.co.renbezo.karaokejoysound

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokeplus.R

/**
 * Test helper: the search screens reached from the main screen by the app's own taps. Each step
 * waits for what the server replacement computed and saves the screen.
 */
class SearchJourney(private val run: FirstRun, val screens: Screens, private val main: MainActivity) {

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
}
