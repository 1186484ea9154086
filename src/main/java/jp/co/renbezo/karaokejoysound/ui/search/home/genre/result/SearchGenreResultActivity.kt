/*
 * Shows one genre's results outside the main screen: SearchGenreResultFragment with the
 * activity's own arguments (SearchGenreResultActivityArgs: searchGenre).
 */
package jp.co.renbezo.karaokejoysound.ui.search.home.genre.result

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import genreresult.SearchGenreResultActivityArgs
import jp.co.renbezo.karaokeplus.R

class SearchGenreResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_host })
        if (savedInstanceState == null) {
            val genre = SearchGenreResultActivityArgs.fromBundle(intent.extras ?: Bundle()).searchGenre
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_host, SearchGenreResultFragment::class.java, bundleOf("searchGenre" to genre))
                .commit()
        }
    }
}
