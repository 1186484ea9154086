/*
 * Sort choices of the artist and tie-up (programme) search results, shown in the sort spinner
 * (title). Each choice fixes the API sort key and direction.
 */
package app.ranking2

import search.SearchFilter
import search.SearchOrder

enum class SearchSortOrder(
    private val label: String,
    val sortOrder: SearchFilter,
    val direction: SearchOrder,
) : ListItem {
    NAME_ASC("名前順（昇順）", SearchFilter.NAME, SearchOrder.ASC),
    NAME_DESC("名前順（降順）", SearchFilter.NAME, SearchOrder.DESC);

    override fun getViewType(): Int = 0

    override fun getPosition(): Int = ordinal

    override fun getTitle(): String = label
}
