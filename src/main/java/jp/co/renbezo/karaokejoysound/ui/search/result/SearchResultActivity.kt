/*
 * Shows the keyword search results outside the main screen: the result pager for the word in its
 * intent (extra keyword). The result pages name their analytics source after this host.
 */
package jp.co.renbezo.karaokejoysound.ui.search.result

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokeplus.R

class SearchResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_host })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_host, SearchResultPagerFragment.create(intent.getStringExtra("keyword").orEmpty()))
                .commit()
        }
    }
}
