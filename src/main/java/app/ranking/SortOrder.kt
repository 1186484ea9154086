/*
 * Sort choices of the tie-up (programme) search results, shown in the sort spinner (title). Each
 * choice fixes the API sort key (filter) and direction (order).
 */
package app.ranking

import app.ranking2.ListItem
import search.SearchFilter
import search.SearchOrder

enum class SortOrder(
    private val label: String,
    val filter: SearchFilter,
    val order: SearchOrder,
) : ListItem {
    NAME_ASC("名前順（昇順）", SearchFilter.NAME, SearchOrder.ASC),
    NAME_DESC("名前順（降順）", SearchFilter.NAME, SearchOrder.DESC);

    override fun getViewType(): Int = 0

    override fun getPosition(): Int = ordinal

    override fun getTitle(): String = label
}
