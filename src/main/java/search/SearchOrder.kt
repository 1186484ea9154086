/*
 * Direction of a song search's sort; value is the search API's "order" parameter.
 */
package search

enum class SearchOrder(val value: String) {
    ASC("asc"),
    DESC("desc"),
}
