/*
 * Titles the ranking tabs of the search home screen. The pager shows one page per RankingType in
 * declaration order, so the position indexes TITLES, which follows that order.
 */
package app.ranking3

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.renbezo.karaokeplus.R

class RankingTabTitles : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(TITLES[position])
    }

    companion object {
        private val TITLES = intArrayOf(
            R.string.ranking_type_general,
            R.string.ranking_type_anime,
            R.string.ranking_type_vocaloid,
            R.string.ranking_type_western_music,
            R.string.ranking_type_movie_musical,
            R.string.ranking_type_tv_radio,
            R.string.ranking_type_k_pop,
            R.string.ranking_type_enka,
        )
    }
}
