/*
 * Uses each draw of the list to reveal the fragment's scoring record header once, pushing its top
 * margin down by three times the height of the first visible row.
 */
package app.mypage.scoring2

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderOffsetDecoration(
    private val owner: ScoringRecordDetailAdapter
) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.getChildAt(0)?.let {
            val headerOffset = it.height * 3
            val scoringRecordHeader = owner.fragmentHolder.fragment.binding!!.viewFreePlanCover.root
            // The visibility check makes the margin shift happen only once, while the header is
            // still hidden.
            if (scoringRecordHeader.visibility != View.VISIBLE) {
                scoringRecordHeader.layoutParams = (scoringRecordHeader.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(leftMargin, topMargin + headerOffset, rightMargin, bottomMargin)
                }
                scoringRecordHeader.visibility = View.VISIBLE
            }
        }
    }
}
