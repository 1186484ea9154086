/*
 * Scroll listener for paged lists: once the list can no longer scroll down (its end is on screen),
 * it calls onReachEnd so the owner can request the next page.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

class PageScrollListener(private val onReachEnd: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(1)) {
            onReachEnd()
        }
    }
}
