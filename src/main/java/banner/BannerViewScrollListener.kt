/*
 * Auto-scroll of the banner carousel. scrollNextRunnable moves one banner forward and
 * scrollBackRunnable one banner back; whenever the list comes to rest the next move is posted
 * 5000 ms later, turning round at either end. A drag by the user cancels the pending move.
 */
package banner

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BannerViewScrollListener(val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
    /** True while the carousel is moving toward the first banner. */
    var isScrollingBack = false

    val scrollNextRunnable = Runnable { scrollToNeighbour(1) }

    val scrollBackRunnable = Runnable { scrollToNeighbour(-1) }

    private fun scrollToNeighbour(step: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        recyclerView.smoothScrollToPosition(maxOf(position + step, 0))
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        recyclerView.removeCallbacks(scrollNextRunnable)
        recyclerView.removeCallbacks(scrollBackRunnable)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (isScrollingBack && !recyclerView.canScrollHorizontally(-1)) {
            isScrollingBack = false
        } else if (!isScrollingBack && !recyclerView.canScrollHorizontally(1)) {
            isScrollingBack = true
        }
        recyclerView.postDelayed(if (isScrollingBack) scrollBackRunnable else scrollNextRunnable, 5000)
    }
}
