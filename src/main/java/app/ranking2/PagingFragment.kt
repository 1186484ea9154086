/*
 * Loads a list one page at a time: a scroll listener, attached only while resumed, leads to
 * requestNextPage, which hands the current page to the subclass's loadPage, and the subclass
 * reports back through onPageLoaded. The page, loading and endReached fields keep a single request
 * in flight and stop requests once the whole count is held.
 */
package app.ranking2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.recycler.PageScrollListener
import app.util.DateFormatter

abstract class PagingFragment : Fragment() {
    protected var page = 1
    private var loading = false
    private var endReached = false

    private val paginator = PageScrollListener { requestNextPage() }

    abstract val totalCount: Int
    abstract val recyclerView: RecyclerView

    internal fun onPageLoaded(
        totalCount: Int,
        scrollToIndex: Int,
        items: List<Any>
    ) {
        if (totalCount == 0) {
            showEmptyState()
        } else if (!endReached) {
            addItems(items, page == 1)
            setCountLabel(DateFormatter.format(totalCount))
            notifyListChanged()

            // Set once the subclass's totalCount reaches the reported total; later results are
            // then ignored, though loading is still cleared below.
            endReached = this.totalCount >= totalCount
            page += 1
            // With the default pageCount a total of 45 gives 45 / 30 + 1 = 2, so page becomes 2
            // whatever the increment gave; only a null pageCount keeps the increment.
            pageCount?.let {
                if (page != it) {
                    page = it
                }
            }

            if (scrollToIndex > 0) {
                recyclerView.scrollToPosition(scrollToIndex)
            }
        }

        loading = false
    }

    fun requestNextPage() {
        if (!loading && !endReached) {
            loading = true
            loadPage(page)
        }
    }

    fun resetPaging() {
        page = 1
        endReached = false
    }

    fun restart() {
        clearList()
        resetPaging()
        loading = false
    }

    open val pageCount: Int? get() = totalCount / 30 + 1

    override fun onPause() {
        recyclerView.removeOnScrollListener(paginator)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        recyclerView.addOnScrollListener(paginator)
    }

    abstract fun loadPage(page: Int)
    abstract fun clearList()
    abstract fun showEmptyState()
    abstract fun notifyListChanged()
    abstract fun addItems(items: List<*>, restart: Boolean)
    abstract fun setCountLabel(formattedCount: String)
}
