/*
 * Shows a fetched page of the scoring records page (kind 8): the medal counts on the tabs and the
 * header, then the records through the paging base; a failed fetch leaves only the error panel.
 * The empty state the page posts when its view goes away shows nothing.
 */
package app.mypage.scoring

class ScoringResultCallback(private val kind: Int, private val fragment: ScoringRecordFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val songs = value as RankedSongs? ?: return
        if (songs.isError) {
            fragment.restart()
            fragment.progress.setShown(false)
        } else if (songs.isListUpdated) {
            songs.medalCount?.let {
                fragment.updateTabCounts(it)
                fragment.updateMedalLabel(fragment.getViewModel().selectedTab())
            }
            fragment.onPageLoaded(songs.total, 0, songs.mdSongList)
            fragment.progress.setShown(false)
            fragment.recyclerView.visibility = android.view.View.VISIBLE
        }
    }
}
