/*
 * Shows a song's detail outside the main screen: the main graph's detail destination
 * (navigation_search_music_detail), given the intent's extras (selSongNo, ...) as its arguments.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import jp.co.renbezo.karaokeplus.R

class SearchMusicDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_host })
        if (savedInstanceState == null) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_host, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.main_navigation)
            graph.setStartDestination(R.id.navigation_search_music_detail)
            host.navController.setGraph(graph, intent.extras)
        }
    }
}
