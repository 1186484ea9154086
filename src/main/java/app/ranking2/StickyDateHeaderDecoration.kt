/*
 * Draws a sticky date header over a history list. On every draw it finds the date row at or above
 * the first visible item, inflates a fresh header view with that date, and measures it and lays it
 * out at the parent's width. The header is drawn at the top, or pushed up by the next date row
 * when that row reaches it. As a result, one header appears to slide out as the next one arrives.
 */
package app.ranking2

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokeplus.databinding.ViewHistoryListItemDateBinding
import app.history.BindingViewHolder
import app.history.DateInfo
import app.history.HistoryListAdapter

class StickyDateHeaderDecoration(
    private val adapter: HistoryListAdapter
) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An empty list, or a top child with no adapter position, draws nothing.
        val topView = parent.getChildAt(0) ?: return

        var topPosition = parent.getChildViewHolder(topView)?.bindingAdapterPosition ?: -1

        if (topPosition == -1) return

        var headerView: View? = null
        var headerPosition = topPosition

        // 最初に表示されているアイテムからさらに上方向に遡ってヘッダーを探す
        while (headerPosition > -1) {
            if (adapter.getItemViewType(headerPosition) == HistoryListAdapter.Type.DATE.ordinal) {
                val viewHolder =
                    BindingViewHolder(ViewHistoryListItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                viewHolder.binding.historyListItemDate.text = (adapter.historyList[headerPosition] as DateInfo).date
                headerView = viewHolder.itemView
                break
            }
            headerPosition--
        }

        // If no date row precedes the top item, nothing is drawn.
        if (headerView != null) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                parent.width,
                View.MeasureSpec.EXACTLY
            )
            // Height is unspecified so the header takes its own wrapped height; width is exact,
            // less the parent's horizontal padding.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.height,
                View.MeasureSpec.UNSPECIFIED
            )

            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                headerView.layoutParams.width
            )
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                headerView.layoutParams.height
            )

            headerView.measure(childWidthSpec, childHeightSpec)
            headerView.layout(
                0,
                0,
                headerView.measuredWidth,
                headerView.measuredHeight
            )

            val childInContact = getChildInContact(parent) ?: return
            var childPosition = parent.getChildViewHolder(childInContact)?.bindingAdapterPosition ?: -1
            if (childPosition == -1) return

            val itemViewType = adapter.getItemViewType(childPosition)
            if (itemViewType == HistoryListAdapter.Type.DATE.ordinal) {
                // Example: with a 40 px header and a next date row whose top is at 25, the header
                // is translated by 25 - 40 = -15, so it slides up as that row approaches.
                if (childInContact.top <= headerView.height) {
                    c.save()
                    c.translate(0f, (childInContact.top - headerView.height).toFloat())
                    headerView.draw(c)
                    c.restore()
                } else {
                    c.save()
                    c.translate(0f, 0f)
                    headerView.draw(c)
                    c.restore()
                }
            } else {
                c.save()
                c.translate(0f, 0f)
                headerView.draw(c)
                c.restore()
            }
        }
    }

    /**
     * Returns the first child that spans the bottom edge of the top child, which is the child the
     * header would overlap. With only one child, or none crossing that point, it returns null and
     * no header is drawn.
     */
    private fun getChildInContact(parent: RecyclerView): View? {
        var childInContact: View? = null
        val topChild = parent.getChildAt(0) ?: return null
        val contactPoint = topChild.bottom

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            if (child.bottom > contactPoint) {
                if (child.top <= contactPoint) {
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }
}
