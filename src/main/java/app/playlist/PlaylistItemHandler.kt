/*
 * Handles a playlist dialog fragment's callbacks, with the mode fixed at construction choosing how
 * each value is handled. Modes 0 and 1 handle a selected item, and mode 2 maps a load status to
 * progress and error views. Mode 3 rebuilds the fragment's songs list from loaded items according
 * to the plan type, and any other mode passes an entered name to the listener and dismisses.
 */
package app.playlist

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokeplus.databinding.ViewFreePlanCoverBinding
import app.ranking.CommunicationErrorBinding
import jp.co.renbezo.karaokeplus.databinding.LayoutPlaylistAddSongBinding
import app.model.PlanType
import app.status.LoadStatus
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

class PlaylistItemHandler(
    val fragment: PlaylistDialogFragment,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> handleItemSelected(value as PlaylistItem)

            1 -> handleItemSelected(value as PlaylistItem)

            2 -> {
                // A null status, or any value other than the three handled, changes nothing.
                val status = value as LoadStatus?
                when (status) {
                    LoadStatus.STOP_LOADING -> {
                        fragment.progressTint?.isShown = false
                    }

                    // Hiding the error view when loading starts keeps an earlier failure message
                    // from showing during a retry.
                    LoadStatus.START_LOADING -> {
                        val content = fragment.binding!!.layoutPlaylistAddSong
                        fragment.progressTint?.isShown = true
                        (content.viewCommunicationError as CommunicationErrorBinding).root.isVisible = false
                    }

                    LoadStatus.FAILED -> {
                        val content = fragment.binding!!.layoutPlaylistAddSong
                        fragment.progressTint?.isShown = false
                        (content.viewCommunicationError as CommunicationErrorBinding).root.isVisible = true
                    }

                    else -> {}
                }
            }

            3 -> {
                val items = value as List<PlaylistItem>
                with(fragment) {
                    // Clearing first makes each delivery replace the list rather than add to it.
                    songs.clear()
                    val content = binding!!.layoutPlaylistAddSong
                    val banner = content.viewFreePlanCover as ViewFreePlanCoverBinding
                    // On FREE or LITE, the banner shows and items are sorted by id, highest first,
                    // so ids 3, 7, 5 become 7, 5, 3. A "new" entry with id 0 is added only when
                    // the list is empty. Other plans get an INVISIBLE banner, which keeps its
                    // space, and a leading "new" entry followed by the items in their given order.
                    if (appComponent.getCurrentPlan() == PlanType.FREE || appComponent.getCurrentPlan() == PlanType.LITE) {
                        banner.root.visibility = View.VISIBLE
                        if (items.isEmpty()) {
                            songs.add(PlaylistItem(0, getString(R.string.playlist_list_new)))
                        } else {
                            songs.addAll(items.sortedWith(compareByDescending { it.id }))
                        }
                    } else {
                        banner.root.visibility = View.INVISIBLE
                        songs.add(PlaylistItem(0, getString(R.string.playlist_list_new)))
                        songs.addAll(items)
                    }
                    (content.playlistRecyclerView as RecyclerView).adapter?.notifyDataSetChanged()
                }
            }

            else -> {
                // A null name does nothing, so the dialog stays open.
                val name = value as String?
                if (name != null) {
                    with(fragment) {
                        callback?.onNameEntered(name)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Mode 0 always removes the item and dismisses. Otherwise, a type ordinal of 1 removes the
     * item and 2 adds it; any other ordinal returns without calling the listener or dismissing.
     */
    fun handleItemSelected(item: PlaylistItem) {
        when (mode) {
            0 -> {
                fragment.callback?.onItemRemoved(item)
                fragment.dismiss()
            }

            else -> {
                when (fragment.type.ordinal) {
                    1 -> fragment.callback?.onItemRemoved(item)
                    2 -> fragment.callback?.onItemAdded(item)
                    else -> return
                }
                fragment.dismiss()
            }
        }
    }
}
