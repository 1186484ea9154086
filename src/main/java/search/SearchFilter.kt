/*
 * Sort key of a song search; value is the search API's "sort" parameter.
 */
package search

enum class SearchFilter(val value: String) {
    POPULAR("popular"),
    NEW("new"),
    NAME("name"),
}
