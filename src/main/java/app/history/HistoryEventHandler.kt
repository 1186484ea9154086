/*
 * Turns the history screen's two result streams into screen updates: with kind 0 it handles
 * page-fetch responses, and with any other kind it handles deletion responses. The fragment wraps
 * each instance in an Observer, so kind alone decides which cast below is valid. Both paths change
 * the fragment's shared items list, progress indicator or messages directly.
 */
package app.history

import app.playback.AnalyticsEvents
import app.karaoke.model.DeleteResponse
import com.google.android.gms.internal.play_billing.f3_2
import com.google.android.material.snackbar.Snackbar
import jp.co.renbezo.karaokeplus.R

class HistoryEventHandler(
    private val fragment: MyPageHistoryFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                data as FetchHistoriesResponse

                if (data.isError) {
                    // A failed fetch restarts paging and hides the spinner; the list is left
                    // untouched.
                    fragment.restart()
                    fragment.progress.isShown = false
                    return
                }

                // A response not flagged as changing the list is ignored, and in that case the
                // spinner is not hidden here.
                if (!data.isListUpdated) return

                fragment.onPageLoaded(data.total, 0, data.mdSongList)
                fragment.progress.isShown = false
            }
            else -> {
                data as DeleteResponse

                if (data.isError) {
                    data.serviceError?.showToast(fragment.requireContext())
                    return
                }

                // A response with no position does nothing. Neighbours are read by index before
                // anything is removed. Example: with [DateA, Song1, DateB, Song2], deleting index
                // 1 finds DateA before and DateB after, so both DateA and Song1 go, leaving
                // [DateB, Song2].
                data.position?.let { position ->
                    val item = fragment.items[position]
                    val before = if (position > 0) fragment.items[position - 1] else null
                    val after =
                        if (position < fragment.items.size - 1) fragment.items[position + 1] else null
                    // A date header left without songs below it is removed together with the song
                    if (before != null && before is DateInfo &&
                        (after == null || after is DateInfo)
                    ) {
                        fragment.items.remove(before)
                    }
                    fragment.items.remove(item)

                    // The whole list is redrawn, since one or two rows may have been removed.
                    fragment.recyclerView.adapter?.notifyDataSetChanged()

                    if (fragment.items.isEmpty()) {
                        fragment.showEmptyState()
                    }

                    // A song without a name is reported with a fixed fallback string.
                    val name = data.songName
                        ?: fragment.resources.getString(R.string.my_page_history_unsubscribe)
                    val message =
                        fragment.resources.getString(R.string.my_page_history_remove_message, name)
                    // Needs a live view, because binding is null after onDestroyView.
                    Snackbar.make(fragment.binding!!.root, message, Snackbar.LENGTH_SHORT)
                        .show()

                    f3_2.w(fragment.requireActivity())
                        ?.logScreenView(
                            AnalyticsEvents.deleteItem,
                            mapOf("mymenu" to "履歴")
                        )
                }
            }
        }
    }
}
