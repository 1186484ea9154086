/*
 * Reacts to values from the parent pager's playlist event, which is either a new keyword or a
 * playlist item whose songs replace the fragment's own.
 */
package search

import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem

/**
 * Single observer dispatched based on [type]: type 0 takes a new keyword and
 * reloads, any other type copies the songs of the received playlist item.
 */
class SearchPlaylistObserver(
    private val type: Int,
    private val fragment: SearchPlaylistFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a String or null, and it is stored before paging restarts so
                // that the new request sees it.
                fragment.keyword = value as String?
                with(fragment) { resetPaging(); requestNextPage() }
            }
            else -> {
                val item = value as PlaylistItem
                // The list is cleared even when the received item has no songs; refreshList then
                // runs only if songItems is non-null.
                (fragment.getPlaylistItem()?.songItems as MutableList<PlaylistSongItem>?)?.clear()
                item.songItems?.let {
                    (fragment.getPlaylistItem()?.songItems as MutableList<PlaylistSongItem>?)?.addAll(it)
                    fragment.refreshList()
                }
            }
        }
    }
}
