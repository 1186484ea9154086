/*
 * Sort key of the user's score history list; value is the score history API's "sort_by" parameter.
 */
package query

enum class SongInfo(val value: String) {
    CREATE_AT("created_at"),
}
