/*
 * Sort choices of the song result lists, shown in the sort spinner (title) and saved as the
 * Serializable state "SORT_SPINNER_ITEM". Each choice fixes the API sort key and direction.
 */
package app.ranking2

import search.SearchFilter
import search.SearchOrder

enum class SortSpinnerItem(
    private val label: String,
    val sortKey: SearchFilter,
    val sortOrder: SearchOrder,
) : ListItem {
    POPULAR("人気順", SearchFilter.POPULAR, SearchOrder.DESC),
    NEW("新着順", SearchFilter.NEW, SearchOrder.DESC),
    NAME_ASC("曲名順", SearchFilter.NAME, SearchOrder.ASC);

    /** The search request's scope (its "sort" key) and sort (its "order" direction). */
    val scope: SearchFilter get() = sortKey

    val sort: SearchOrder get() = sortOrder

    override fun getViewType(): Int = 0

    override fun getPosition(): Int = ordinal

    override fun getTitle(): String = label
}
