package jp.co.renbezo.karaokejoysound

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.playlist.AddSongType
import app.mypage.PlaylistFragment
import app.playlist.PlaylistDialogFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistEditFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment
import jp.co.renbezo.karaokeplus.R

/**
 * Test helper: the playlist dialogs by the app's own taps, from the song detail that [detail]
 * reached; each step waits for what the server replacement answered and saves the screen.
 */
class PlaylistsJourney(val detail: DetailJourney) {
    private val screens get() = detail.screens
    private val main get() = detail.main

    /** The playlist dialog shown last, once its views exist. */
    fun dialog(type: AddSongType): PlaylistDialogFragment {
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<PlaylistDialogFragment>().lastOrNull { it.type == type && it.binding != null && it.dialog?.isShowing == true } }
        screens.waitFor("the playlist dialog $type") { shown() != null }
        return shown()!!
    }

    fun closed(dialog: PlaylistDialogFragment) = screens.waitFor("the dialog to close") { dialog.dialog?.isShowing != true }

    /** The rows of a dialog's list, laid out. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The song detail's add-to-playlist tap: the dialog listing the user's playlists by name. */
    fun openAddDialog(): Pair<PlaylistDialogFragment, List<String>> {
        detail.detail().requireView().findViewById<View>(R.id.music_detail_header_playlist).performClick()
        val dialog = dialog(AddSongType.ADD_SONG)
        screens.waitFor("the user's playlists") { dialog.songs.isNotEmpty() }
        screens.save(main, "add-to-playlist")
        return dialog to dialog.songs.map { it.name }
    }

    /** Taps the playlist named [name] in the add dialog; the dialog closes once the server has the song. */
    fun addTo(dialog: PlaylistDialogFragment, name: String) {
        tap(dialog, name)
        closed(dialog)
        screens.save(main, "added-to-$name")
    }

    /** Taps the playlist named [name] in the add dialog. */
    fun tap(dialog: PlaylistDialogFragment, name: String) =
        rows(dialog.binding!!.layoutPlaylistAddSong.playlistRecyclerView).first { it.findViewById<TextView>(R.id.text).text == name }.performClick()

    /** The add dialog's new-playlist row, then the name dialog; saving creates it with the song. */
    fun addToNew(dialog: PlaylistDialogFragment, name: String) {
        val create = openNewPlaylistDialog(dialog)
        create.binding!!.layoutPlaylistNew.playlistNameEdittext.setText(name)
        create.binding!!.layoutPlaylistNew.playlistSaveButton.performClick()
        closed(create)
    }

    /** The free plan's cover over the add dialog's list: its trial button leads to the plan screen. */
    fun freeCoverTrial(dialog: PlaylistDialogFragment) {
        dialog.binding!!.layoutPlaylistAddSong.viewFreePlanCover.freePlanCoverTrial.performClick()
        closed(dialog)
    }

    /** The name dialog that the new-playlist row opens, with what it tells the user. */
    fun openNewPlaylistDialog(dialog: PlaylistDialogFragment): PlaylistDialogFragment {
        rows(dialog.binding!!.layoutPlaylistAddSong.playlistRecyclerView)[0].performClick()
        val create = dialog(AddSongType.CREATE_PLAYLIST_FROM_MENU)
        screens.save(main, "new-playlist")
        return create
    }

    /**
     * The free user's way (the start's): the add dialog under the free plan's cover, the name
     * dialog telling that playlists are a Standard feature, closed, then the cover's trial button;
     * returns the activity the app then starts (the plan screen). [check] sees each dialog shown.
     */
    fun freeUser(check: (PlaylistDialogFragment) -> Unit = {}): android.content.Intent {
        val (add, _) = openAddDialog()
        check(add)
        val create = openNewPlaylistDialog(add)
        check(create)
        create.binding!!.closeButton.performClick()
        closed(create)
        val (again, _) = openAddDialog()
        freeCoverTrial(again)
        screens.waitFor("the plan screen") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        return org.robolectric.Shadows.shadowOf(main).nextStartedActivity
    }

    /** The My page tab's playlists page, by the bottom bar and the page's tab, once it listed. */
    fun openPlaylistsPage(myPage: MyPageJourney): PlaylistFragment {
        myPage.openMyPage()
        myPage.selectTab(4, "mypage-playlists") { (myPage.page(4) as PlaylistFragment).playlistItems.isNotEmpty() }
        return myPage.page(4) as PlaylistFragment
    }

    /** The page's new-playlist row, then the name dialog: saving creates [name] on the server. */
    fun createOnPage(page: PlaylistFragment, name: String) {
        rows(page.requireView().findViewById(R.id.my_page_playlist_list))[0].performClick()
        val create = dialog(AddSongType.CREATE_PLAYLIST)
        create.binding!!.layoutPlaylistNew.playlistNameEdittext.setText(name)
        create.binding!!.layoutPlaylistNew.playlistSaveButton.performClick()
        screens.waitFor("the new playlist") { page.playlistItems.any { it.name == name } }
        // The progress overlay stays up for at least 500 ms.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        screens.save(main, "playlist-created")
    }

    /** The page's row named [name]: the playlist's songs screen, once [songs] songs are listed. */
    fun openPlaylist(page: PlaylistFragment, name: String, songs: Int): PlaylistSongFragment {
        rows(page.requireView().findViewById(R.id.my_page_playlist_list)).first { it.findViewById<TextView>(R.id.playlist_title_text).text == name }.performClick()
        screens.waitFor("the playlist's songs") { (detail.shown() as? PlaylistSongFragment)?.binding?.countText?.text?.toString() == "${songs}曲" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        screens.save(main, "playlist-songs")
        return detail.shown() as PlaylistSongFragment
    }

    /** A song row's menu, its delete row, then the confirmation. */
    fun removeSong(songs: PlaylistSongFragment, position: Int) {
        rows(songs.binding!!.playlistSongList)[position].findViewById<View>(R.id.playlist_menu_button).performClick()
        val menu = dialog(AddSongType.MENU_FREE_SEARCH)
        rows(menu.binding!!.layoutPlaylistMenu.playlistRecyclerView)[1].performClick()
        closed(menu)
        dialog(AddSongType.DELETE_PLAYLIST).binding!!.layoutPlaylistDeleteConfirm.playlistDeleteButton.performClick()
    }

    /** The songs screen's Edit: the edit screen, once its [songs] songs are listed. */
    fun openEdit(songs: PlaylistSongFragment, count: Int): PlaylistEditFragment {
        songs.binding!!.playlistEditButton.performClick()
        screens.waitFor("the edit screen") { (detail.shown() as? PlaylistEditFragment)?.binding?.playlistSongCountText?.text?.toString() == "${count}曲" }
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        screens.save(main, "playlist-edit")
        return detail.shown() as PlaylistEditFragment
    }

    /** Drags the edit screen's song row at [from] down by [rows] rows: a long press, then moves. */
    fun drag(edit: PlaylistEditFragment, from: Int, rows: Int) {
        val list = edit.binding!!.playlistSongList
        val row = list.getChildAt(from)
        val start = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, ms: Long) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, row.width / 2f, y, 0))
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
        }
        touch(MotionEvent.ACTION_DOWN, start, 1000)
        for (step in 1..rows * 4) touch(MotionEvent.ACTION_MOVE, start + row.height * (step / 4f + 0.1f), 100)
        touch(MotionEvent.ACTION_UP, start + row.height * (rows + 0.1f), 1000)
        screens.save(main, "playlist-dragged")
    }

    /** Types [name] (when given) and taps Complete: the songs screen shows again once the server has the change. */
    fun complete(edit: PlaylistEditFragment, name: String? = null): PlaylistSongFragment {
        name?.let { edit.binding!!.playlistNameEdittext.setText(it) }
        edit.binding!!.playlistCompleteButton.performClick()
        screens.waitFor("the playlist's songs again") { (detail.shown() as? PlaylistSongFragment)?.binding != null }
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        screens.save(main, "playlist-edited")
        return detail.shown() as PlaylistSongFragment
    }

    /**
     * The songs screen's add button: the playlist's song search, where [word] is typed and the
     * keyboard's search key pressed; returns the screen once its results list [count] songs.
     */
    fun searchToAdd(songs: PlaylistSongFragment, word: String, count: Int): PlaylistSearchSongFragment {
        songs.binding!!.playlistAddButton.performClick()
        screens.waitFor("the song search") { (detail.shown() as? PlaylistSearchSongFragment)?.binding != null }
        val search = detail.shown() as PlaylistSearchSongFragment
        search.search.binding.searchEdit.setText(word)
        search.search.binding.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        screens.waitFor("$count songs found") { (results(search)?.adapter?.itemCount ?: 0) >= count }
        screens.save(main, "playlist-search-song")
        return search
    }

    /** The song list of the search's first results tab. */
    fun results(search: PlaylistSearchSongFragment): RecyclerView? =
        search.childFragmentManager.fragments.filterIsInstance<SearchResultPagerFragment>().firstOrNull()
            ?.childFragmentManager?.findFragmentByTag("f0")?.view?.findViewById(R.id.search_result_music_list)

    /** Taps the result row at [position] (the song is added to the playlist), then goes back to the playlist's songs. */
    fun addResult(search: PlaylistSearchSongFragment, position: Int, added: () -> Boolean): PlaylistSongFragment {
        val page = search.childFragmentManager.fragments.filterIsInstance<SearchResultPagerFragment>().first()
            .childFragmentManager.findFragmentByTag("f0") as search.SearchResultFragment2
        val held = page.getPlaylistItem()?.songItems?.size ?: 0
        rows(results(search)!!)[position].performClick()
        // The page takes the added song on an IO thread and posts its list's refresh; both are
        // waited for before the page goes.
        screens.waitFor("the song added") { added() && (page.getPlaylistItem()?.songItems?.size ?: 0) > held }
        Thread.sleep(100)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        screens.save(main, "playlist-song-added")
        search.binding!!.titleHeaderBack.performClick()
        screens.waitFor("the playlist's songs again") { (detail.shown() as? PlaylistSongFragment)?.binding != null }
        return detail.shown() as PlaylistSongFragment
    }

    /** The songs screen's play-all, on a device with 2 GB free (play-all checks for 500 MB first, as Sing does). */
    fun playAll(songs: PlaylistSongFragment) {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000000, 500000, 500000)
        songs.binding!!.playlistPlayButton.performClick()
        // Play-all waits 200 ms before it loads the first song.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }

    /**
     * The free user's play-all: within the day's songs the first song's gate is the ad dialog,
     * whose Show ad plays the ad the screen keeps loaded; returns the karaoke screen's intent that
     * its close starts.
     */
    fun freePlayAll(songs: PlaylistSongFragment): Intent {
        playAll(songs)
        val ad = { main.supportFragmentManager.fragments.filterIsInstance<app.playlist.AdConfirmDialog>().firstOrNull { it.dialog?.isShowing == true } }
        screens.waitFor("the ad dialog and its ad") { ad() != null && songs.interstitialAd != null }
        ad()!!.requireView().findViewById<View>(R.id.show_ad_button).performClick()
        screens.waitFor("the karaoke screen") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        return org.robolectric.Shadows.shadowOf(main).nextStartedActivity
    }

    /** The songs screen's menu, its delete row, then the confirmation's delete. */
    fun deletePlaylist(songs: PlaylistSongFragment) {
        songs.binding!!.playlistSongMenuButton.performClick()
        val menu = dialog(AddSongType.MENU_PLAYLIST)
        rows(menu.binding!!.layoutPlaylistMenu.playlistRecyclerView)[2].performClick()
        closed(menu)
        dialog(AddSongType.DELETE_PLAYLIST).binding!!.layoutPlaylistDeleteConfirm.playlistDeleteButton.performClick()
    }
}
