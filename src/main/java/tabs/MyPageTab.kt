/*
 * Tabs of the my-page pager with their titles. pages is the tab order; TabPagerAdapter picks each
 * page's fragment by the tab's ordinal.
 */
package tabs

import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R

enum class MyPageTab(@StringRes val titleRes: Int) {
    SCORING_RECORD(R.string.karaoke_score),
    HISTORY(R.string.mypage_recent_song),
    RECORDING(R.string.mypage_totalrecord),
    FAVORITE(R.string.mypage_favorite_song),
    PLAYLIST(R.string.mypage_playlist);

    companion object {
        @JvmField
        val pages: List<MyPageTab> = values().toList()
    }
}
