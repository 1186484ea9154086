/*
 * Paging arithmetic of the song lists: the start index a page asks the server for.
 */
package paging

object PagingUtils {
    /** For example page 3, first page 1, 30 a page and first index 1 give 61. */
    fun startPosition(page: Int, firstPage: Int, pageSize: Int, firstIndex: Int): Int =
        (page - firstPage) * pageSize + firstIndex
}
