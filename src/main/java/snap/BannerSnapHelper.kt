/*
 * Snaps the banner carousel so that the banner nearest the centre (as LinearSnapHelper picks it)
 * comes to rest with its start edge startOffset pixels from the list's start padding.
 */
package snap

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class BannerSnapHelper(private val startOffset: Int) : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        return intArrayOf(helper.getDecoratedStart(targetView) - helper.startAfterPadding - startOffset, 0)
    }
}
