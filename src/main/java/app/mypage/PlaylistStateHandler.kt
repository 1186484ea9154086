/*
 * Acts as a LiveData observer whose type picks its job: type 1 rebuilds the fragment's shared
 * playlist list and header count from a fetched list, type 0 toggles progress and the error panel,
 * and any other type reacts to a delete result. invoke casts the value to suit its type, so each
 * instance must only observe the stream it was built for.
 */
package app.mypage

import android.view.View
import android.widget.Toast
import app.entry.LoadEvent
import app.model.PlanType
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

// マイページに配置するプレイリスト画面の状態
class PlaylistStateHandler(
	private val fragment: PlaylistFragment,
	private val type: Int,
) : (Any?) -> Unit {
	fun onStateChanged(state: LoadEvent?) {
		when (type) {
			0 -> {
				when (state) {
					LoadEvent.REQUESTING -> {
						fragment.progress.setShown(true)
						fragment.binding!!
							.viewCommunicationError
							.root
							.visibility = View.GONE
					}

					LoadEvent.SUCCESS -> {
						fragment.progress.setShown(false)
					}

					LoadEvent.ERROR -> {
						fragment.binding!!
							.viewCommunicationError
							.root
							.visibility = View.VISIBLE
						fragment.progress.setShown(false)
					}

					else -> {
						// do nothing
					}
				}
			}

			else -> {
				when (state) {
					LoadEvent.SUCCESS -> {
						// After a successful delete, the view model is asked to sort again in its
						// current order, and the deletion is logged only when an activity is
						// attached.
						fragment.getViewModel().sortPlaylists(fragment.getViewModel().sortOrder)
						val tracker = (fragment.activity)?.let { f3_2.w(it) }
						tracker?.logScreenView(AnalyticsEvents.playlistDelete, null)
					}

					LoadEvent.ERROR -> {
						Toast.makeText(
							fragment.requireContext(),
							fragment.getString(R.string.playlist_error_delete_playlist),
							Toast.LENGTH_SHORT,
						).show()
					}

					else -> {
						// do nothing
					}
				}
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(p1: Any?) {
		if (type == 1) {
			val playlistItems = p1 as List<PlaylistItem>
			fragment.playlistItems.clear()
			val binding = fragment.binding!!

			// Plans other than FREE and LITE hide the banner and always get the id 0 new-playlist
			// row ahead of the items in the order received.
			if (fragment.getAppSession().getCurrentPlan() != PlanType.FREE &&
				fragment.getAppSession().getCurrentPlan() != PlanType.LITE
			) {
				binding.viewFreePlanCover.root.visibility = View.INVISIBLE
				fragment.playlistItems.add(
					PlaylistItem(0, fragment.getString(R.string.playlist_list_new)),
				)
				fragment.playlistItems.addAll(playlistItems)
			} else {
				binding.viewFreePlanCover.root.visibility = View.VISIBLE
				// FREE and LITE show the new-playlist row only when no playlists exist; otherwise
				// the items are sorted by descending id and no such row is added.
				if (playlistItems.isEmpty()) {
					fragment.playlistItems.add(
						PlaylistItem(0, fragment.getString(R.string.playlist_list_new)),
					)
				} else {
					val sortItems = playlistItems.sortedByDescending { it.id }
					fragment.playlistItems.addAll(sortItems)
				}
			}

			binding.myPagePlaylistList.adapter?.notifyDataSetChanged()
			// The entry with id 0 is the "new playlist" row and is not counted
			var playlistItemCount = 0
			// Example: a paid plan with 3 playlists gives 4 rows, a count of 3, and a header
			// showing 3 and 22.
			fragment.playlistItems.forEach {
				if (it.id == 0) return@forEach
				playlistItemCount = playlistItemCount.inc()
			}
			// Header shows the number of playlists and how many of the 25 slots are left
			binding.myPagePlaylistLabel.text =
				String.format(
					fragment.getString(R.string.my_page_playlist_header_text),
					playlistItemCount,
					25 - playlistItemCount,
				)
		} else {
			val loadEvent = p1 as LoadEvent?
			onStateChanged(loadEvent)
		}
	}
}
