/*
 * Sort orders of the scoring records list, as the sort spinner offers them: each names the score
 * history API's sort key and order.
 */
package app.mypage.scoring

import app.ranking2.ListItem
import app.user.UserInfo
import query.SongInfo

enum class ScoreRanking(val songInfo: SongInfo, val userInfo: UserInfo, private val label: String) : ListItem {
    CREATE_AT_DESC(SongInfo.CREATE_AT, UserInfo.DESC, "新しい順"),
    CREATE_AT_ASC(SongInfo.CREATE_AT, UserInfo.ASC, "古い順");

    override fun getViewType(): Int = 0

    override fun getPosition(): Int = ordinal

    override fun getTitle(): String = label
}
