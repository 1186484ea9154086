/*
 * Keeps a LinearLayoutManager's layout but reports both directions as unscrollable, so a
 * RecyclerView using it never scrolls.
 */
package jp.co.renbezo.karaokejoysound.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * RecyclerView のスクロールを禁止にする
 */
class NonScrollableLayoutManager(
    context: Context,
    orientation: Int
) : LinearLayoutManager(context, orientation, false) {

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
