/*
 * Serves three long-click behaviours chosen by kind, casting first and second to the types that
 * behaviour expects. Kind 0 starts a repeated action on the main looper, 1 opens the menu for a
 * playlist row, and any other kind forwards a song row's position to the adapter's listener. Every
 * branch returns true, so the long click is always consumed.
 */
package app.playlist

import android.os.Handler
import android.os.Looper
import android.view.View
import app.common.RepeatActionRunnable
import app.mypage.PlaylistItemViewHolder
import playlist.ui.PlaylistSongAdapter
import playlist.ui.PlaylistSongViewHolder
import kotlin.jvm.internal.Ref

class LongClickHandler(
    private val first: Any,
    private val kind: Int,
    private val second: Any
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val keepRunning = first as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val operation = second as () -> Unit
                // The flag is the shared stop signal; RepeatStopTouchListener clears a BooleanRef
                // like this one on release.
                keepRunning.element = true
                val loopHandler = Handler(Looper.getMainLooper())
                loopHandler.post(RepeatActionRunnable(keepRunning, operation, loopHandler))
                return true
            }
            1 -> return app.mypage.PlaylistLongClickListener(first as app.mypage.PlaylistAdapter, second as app.mypage.PlaylistItemViewHolder).onLongClick(v)
            else -> return playlist.ui.PlaylistSongLongClickListener(first as PlaylistSongAdapter, second as PlaylistSongViewHolder).onLongClick(v)
        }
    }
}
