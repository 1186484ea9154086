/*
 * Hands the medal tab chosen in the scoring records page's tab bar to the page's callbacks.
 */
package app.mypage.scoring

import com.google.android.material.tabs.TabLayout

class ScoringTabListener(private val callbacks: ScoringRecordCallbacks) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        callbacks.onTabSelected(ScoringRecordTab.values()[tab.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
