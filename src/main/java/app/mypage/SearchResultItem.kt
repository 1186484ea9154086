/*
 * Sort choices of the playlist lists (my page tab and the add-to-playlist dialog), shown in the
 * sort spinner by title. Each choice carries the playlist request sorted its way.
 */
package app.mypage

import app.model.UserInfoRequest
import app.ranking2.ListItem

enum class SearchResultItem(private val label: String) : ListItem {
    PLAYED_AT_DESC("最近歌った順"),
    ASC_YOMI("名前順");

    /** The sort key is the choice's name in lower case, e.g. played_at_desc. */
    val playlistCreateRequest: UserInfoRequest get() = UserInfoRequest(name.lowercase())

    override fun getViewType(): Int = 0

    override fun getPosition(): Int = ordinal

    override fun getTitle(): String = label
}
