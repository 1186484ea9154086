package jp.co.renbezo.karaokejoysound

import android.view.View
import app.model.PlanType
import app.model.RepeatMode
import app.playback.PlaylistController
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment
import app.history.PlayHistoryHelper
import app.playlist.AddSongType
import app.playlist.AdConfirmDialog
import app.playlist.FreeLimitDialogFragment
import app.playlist.PlaylistDialogFragment
import app.playlist.SaveRecordingDialog
import app.karaoke.playback.KaraokeFragment
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.service.mycen.params.PostPlaylistRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.PostPlaylistSongRequestBody
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Playlists against the server replacement, reached by the app's own taps from the song detail
 * (home tab → the ranking's first song); each change is read back from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PlaylistsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private val app get() = JoysoundPlusApp.instance!!
    private val api get() = (app.userRepository as SongRemoteRepository).userApi

    private fun journey(): PlaylistsJourney {
        val screens = Screens(null)
        val run = FirstRun(screens)
        return PlaylistsJourney(DetailJourney(run, screens, run.showMain(run.toMain())))
    }

    @Test
    fun songDetailAddsItsSongToAPlaylistAndToANewOneOnStandard() {
        val journey = journey()
        // A paid plan, set by the test alone (billing answers unpaid).
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        val drive = runBlocking { api.createPlaylist(PostPlaylistRequestBody("Drive", null)) }.body()!!
        val gone = runBlocking { api.createPlaylist(PostPlaylistRequestBody("Gone", null)) }.body()!!
        journey.detail.openRankedSong()
        val songNo = journey.detail.detail().args.getSongNo()!!

        // The dialog lists a new-playlist row, then the user's playlists, with no cover.
        val (add, names) = journey.openAddDialog()
        assertEquals(app.getString(R.string.playlist_list_new), names[0])
        assertEquals(setOf("Drive", "Gone"), names.drop(1).toSet())
        assertEquals(View.INVISIBLE, add.binding!!.layoutPlaylistAddSong.viewFreePlanCover.root.visibility)
        // A playlist deleted meanwhile: the server refuses, the error shows and the dialog stays.
        runBlocking { api.deletePlaylist(gone.id) }
        journey.tap(add, "Gone")
        journey.detail.screens.waitFor("the error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.playlist_error_add_song) }
        assertEquals(true, add.dialog!!.isShowing)
        journey.addTo(add, "Drive")
        assertEquals(listOf(songNo), runBlocking { api.getPlaylistSongs(drive.id) }.body()!!.map { it.selSongNo })
        assertEquals("Driveに登録しました。", ShadowToast.getTextOfLatestToast())

        // The new-playlist row's name dialog creates a playlist that holds the song.
        journey.addToNew(journey.openAddDialog().first, "Night")
        val night = runBlocking { api.getPlaylists("created_at") }.body()!!.single { it.name == "Night" }
        assertEquals(listOf(songNo), night.selSongNos)
        assertEquals("Nightに登録しました。", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The add dialog outlasts its screen: stopped before the server has the song, the dialog
     * closes with the reply; made again (as on a rotation), the dialog, whose callback is gone,
     * closes as the screen comes back.
     */
    @Test
    fun addDialogClosesWhileTheScreenIsStoppedAndWhenTheScreenIsMadeAgain() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = PlaylistsJourney(DetailJourney(run, screens, run.showMain(run.toMain())))
        val main = run.controller
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        val drive = runBlocking { api.createPlaylist(PostPlaylistRequestBody("Drive", null)) }.body()!!
        journey.detail.openRankedSong()
        val songNo = journey.detail.detail().args.getSongNo()!!
        val noDialog = { (main.get() as MainActivity).supportFragmentManager.fragments.none { it is PlaylistDialogFragment } }
        journey.tap(journey.openAddDialog().first, "Drive")
        main.pause().stop()
        screens.waitFor("the song added and the dialog closed") { serverSongs(drive.id) == listOf(songNo) && noDialog() }
        main.start().resume()
        journey.openAddDialog()
        main.recreate()
        screens.waitFor("the dialog closed again") { noDialog() }
    }

    @Test
    fun freeUserGetsTheCoverTheStandardOnlyNoticeAndThePlanScreen() {
        val journey = journey()
        journey.detail.openRankedSong()
        val plan = journey.freeUser { dialog ->
            val binding = dialog.binding!!
            if (dialog.type == AddSongType.ADD_SONG) {
                // With no playlists the list holds the new-playlist row alone, under the cover.
                assertEquals(listOf(app.getString(R.string.playlist_list_new)), dialog.songs.map { it.name })
                assertEquals(View.VISIBLE, binding.layoutPlaylistAddSong.viewFreePlanCover.root.visibility)
            } else {
                // The name dialog tells that playlists are a Standard feature.
                assertEquals(View.VISIBLE, binding.layoutPlaylistNew.playlistFreeLiteMessage.visibility)
            }
        }
        assertEquals("jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity", plan.component!!.className)
    }

    /**
     * The order play-all hands on (PlaylistController, as the song detail's continuous play calls
     * it: continuous, shuffle, repeat mode, start song): kept without shuffle, the start song first
     * and the rest shuffled with it; repeat off ends, all wraps, one repeats only while continuous.
     */
    @Test
    fun playAllOrderFollowsShuffleAndRepeat() {
        val controller = PlaylistController.instance!!
        val songs = listOf("A", "B", "C", "D").map { PlaylistSongItem(selSongNo = it) }
        // The songs that follow the start song, up to the end or the first one played again.
        fun order(start: String): List<String> {
            val played = mutableListOf(start)
            while (true) {
                val next = controller.getNextSong()?.selSongNo ?: return played.drop(1)
                if (next in played) return played.drop(1) + next
                played += next
                controller.selectSong(next)
            }
        }
        controller.setPlaylist(songs, true, true, true, false, RepeatMode.OFF, "B")
        assertEquals(listOf("C", "D"), order("B"))
        controller.setPlaylist(songs, true, true, true, false, RepeatMode.ALL, "C")
        assertEquals(listOf("D", "A", "B", "C"), order("C"))
        controller.setPlaylist(songs, true, true, true, true, RepeatMode.OFF, "C")
        val shuffled = order("C")
        assertEquals(setOf("A", "B", "D"), shuffled.toSet())
        assertEquals(3, shuffled.size)
        controller.setPlaylist(songs, true, true, true, false, RepeatMode.ONE, "B")
        assertEquals("B", controller.getNextSong()!!.selSongNo)
        controller.setPlaylist(songs, true, true, false, false, RepeatMode.ONE, "B")
        assertEquals(null, controller.getNextSong())
    }

    /**
     * A playlist's songs by taps (My page → playlists → its row) on Standard: listed in the
     * server's order, one removed through its row menu (read back from the server), and play-all
     * hands the rest to PlaylistController in order and starts the karaoke screen with the first.
     */
    @Test
    fun playlistSongsAreListedOneRemovedAndPlayAllStartsTheFirst() {
        val (journey, songs, drive) = openDrive()
        val screens = journey.detail.screens
        val main = journey.detail.main
        assertEquals(listOf("100003", "100001", "100002"), songs.songList.map { it.selSongNo })

        journey.removeSong(songs, 0)
        screens.waitFor("the list without it") { songs.songList.size == 2 }
        assertEquals(listOf("100001", "100002"), serverSongs(drive))

        journey.playAll(songs)
        screens.waitFor("the karaoke screen") { shadowOf(main).peekNextStartedActivity() != null }
        val karaoke = shadowOf(main).nextStartedActivity
        assertEquals("jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity", karaoke.component!!.className)
        assertEquals("100001", (karaoke.getSerializableExtra("karaoke_info") as KaraokeInfo).selSongNo)
        assertEquals("100002", PlaylistController.instance!!.getNextSong()!!.selSongNo)
    }

    /**
     * Play-all on Standard (set by the test) sings a two-song playlist through: the first song is
     * sung to its end, its score result's End offers the next song, which starts the karaoke screen
     * with the second; after the second the next song ends the play (repeat off) with both plays
     * posted, and with repeat all it wraps to the first, as PlaylistController says.
     */
    @Test
    fun playAllGoesOnToTheNextSongAndEndsAfterTheLast() {
        val (journey, songs, _) = openDrive("100001", "100002")
        val screens = journey.detail.screens
        val main = journey.detail.main
        journey.playAll(songs)
        screens.waitFor("the karaoke screen") { shadowOf(main).peekNextStartedActivity() != null }
        val run = FirstRun(screens)
        val karaoke = ScoreResultJourney(screens)
        val first = karaoke.singToResult(run, shadowOf(main).nextStartedActivity, null).second
        val next = karaoke.nextSong(first)!!
        assertTrue(first.isFinishing)
        val (second, last) = karaoke.singToResult(run, next, null)
        assertEquals("100002", second.karaokeInfo.selSongNo)
        assertEquals(null, karaoke.nextSong(last))
        assertTrue(last.isFinishing)
        screens.waitFor("both plays posted") { runBlocking { api.getPlayHistories(1, 50) }.body()?.data?.map { it.selSongNo }?.toSet() == setOf("100001", "100002") }
        // The repeat switch set to all before play-all: the last song's next song is the first.
        PlaylistController.instance!!.setPlaylist(songs.songList.map { it as PlaylistSongItem }, true, false, true, false, RepeatMode.ALL, "100002")
        val again = karaoke.nextSong(run.start(last.intent) as jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity)!!
        assertEquals("100001", (again.getSerializableExtra("karaoke_info") as KaraokeInfo).selSongNo)
    }

    /**
     * Play-all with the playlist's scoring switched off (Standard, set by the test): at the first
     * song's end the karaoke screen's sheet offers the next song and the karaoke screen goes on to
     * the second; at the second's end the next song ends the play.
     */
    @Test
    fun unscoredPlayAllGoesOnFromTheKaraokeScreensSheet() {
        val (karaoke, run, first) = unscoredPlayAll()
        val next = karaoke.nextFromSheet(first)!!
        assertEquals("100002", (next.getSerializableExtra("karaoke_info") as KaraokeInfo).selSongNo)
        val second = karaoke.singInto(run, next, null)
        assertEquals(null, karaoke.nextFromSheet(second))
        assertTrue(second.isFinishing)
    }

    /**
     * An unscored play-all's song saved from the karaoke screen's sheet: the saved notice shows
     * and closes two seconds on, also when the screen has stopped meanwhile.
     */
    @Test
    fun savedNoticeOfAPlayAllClosesWhileTheScreenIsStopped() {
        val (karaoke, run, first) = unscoredPlayAll()
        val player = first.supportFragmentManager.fragments.filterIsInstance<KaraokeFragment>().first()
        val sheet = { player.childFragmentManager.findFragmentByTag("action_sheet") as androidx.fragment.app.DialogFragment? }
        karaoke.screens.waitFor("the song's end and the result sheet", 60) { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.result_dialog_save_song).performClick()
        val notice = { first.supportFragmentManager.fragments.filterIsInstance<SaveRecordingDialog>().firstOrNull() }
        karaoke.screens.waitFor("the saved notice") { notice()?.view != null }
        run.controller.pause().stop()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(null, notice())
    }

    /** Play-all of Drive (100001, 100002) with the playlist's scoring switched off (Standard): the first song's karaoke screen, playing. */
    private fun unscoredPlayAll(): Triple<ScoreResultJourney, FirstRun, jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity> {
        val (journey, songs, _) = openDrive("100001", "100002")
        val screens = journey.detail.screens
        val main = journey.detail.main
        songs.binding!!.playlistSongScoreButton.performClick()
        journey.playAll(songs)
        screens.waitFor("the karaoke screen") { shadowOf(main).peekNextStartedActivity() != null }
        val run = FirstRun(screens)
        val karaoke = ScoreResultJourney(screens)
        return Triple(karaoke, run, karaoke.singInto(run, shadowOf(main).nextStartedActivity, null))
    }

    /**
     * A free user's play-all whose second song is past the day's three (two others played today):
     * the first song's ad is watched and the song sung; its result's next song opens the free-limit
     * dialog, whose plan choice opens the plan screen.
     */
    @Test
    fun freeUsersNextSongPastTheDaysThreeOffersThePlans() {
        val (journey, songs, _) = openDrive("100001", "100002", free = true)
        PlayHistoryHelper.writeSongMap(app, mapOf(System.currentTimeMillis() / 1000 + 86400 to listOf("100003", "100004")))
        val screens = journey.detail.screens
        val karaoke = ScoreResultJourney(screens)
        val result = karaoke.singToResult(FirstRun(screens), journey.freePlayAll(songs), null).second
        assertEquals(null, karaoke.nextSong(result))
        val limit = karaoke.lastGate as FreeLimitDialogFragment
        limit.requireView().findViewById<View>(R.id.show_plan_button).performClick()
        screens.waitFor("the plan screen") { shadowOf(result).peekNextStartedActivity() != null }
        assertEquals(PlanModalActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }

    /**
     * A free user's unscored play-all: at the first song's end the karaoke screen's sheet's next
     * song, the day's second, is offered behind the ad; the ad watched starts the second song.
     */
    @Test
    fun freeUsersUnscoredNextSongStartsAfterItsAd() {
        val (journey, songs, _) = openDrive("100001", "100002", free = true)
        songs.binding!!.playlistSongScoreButton.performClick()
        val screens = journey.detail.screens
        val karaoke = ScoreResultJourney(screens)
        val next = karaoke.nextFromSheet(karaoke.singInto(FirstRun(screens), journey.freePlayAll(songs), null))!!
        assertTrue(karaoke.lastGate is AdConfirmDialog)
        assertEquals("100002", (next.getSerializableExtra("karaoke_info") as KaraokeInfo).selSongNo)
    }

    /** The playlist Drive (songs 100003, 100001, 100002 unless others are given), on Standard unless [free], opened by taps: My page → playlists → its row. */
    private fun openDrive(vararg songNos: String = arrayOf("100003", "100001", "100002"), free: Boolean = false): Triple<PlaylistsJourney, PlaylistSongFragment, Int> {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val main = run.showMain(run.toMain())
        val journey = PlaylistsJourney(DetailJourney(run, screens, main))
        if (!free) app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        val drive = runBlocking { api.createPlaylist(PostPlaylistRequestBody("Drive", songNos[0])) }.body()!!
        for (no in songNos.drop(1)) runBlocking { api.createPlaylistSong(PostPlaylistSongRequestBody(drive.id, no)) }
        return Triple(journey, journey.openPlaylist(journey.openPlaylistsPage(MyPageJourney(run, screens, main)), "Drive", songNos.size), drive.id)
    }

    private fun serverSongs(id: Int) = runBlocking { api.getPlaylistSongs(id) }.body()!!.map { it.selSongNo }

    /** The songs screen's Edit: the first song dragged below the other two, Complete saves the order. */
    @Test
    fun playlistSongsAreReorderedByDrag() {
        val (journey, songs, id) = openDrive()
        val edit = journey.openEdit(songs, 3)
        journey.drag(edit, 0, 2)
        assertEquals(listOf("100001", "100002", "100003"), edit.songs.map { it.selSongNo })
        val again = journey.complete(edit)
        assertEquals(listOf("100001", "100002", "100003"), serverSongs(id))
        journey.detail.screens.waitFor("the new order") { again.songList.map { it.selSongNo } == serverSongs(id) }
    }

    /** A new name typed with a drag: Complete renames first (PUT /v1/playlists), then saves the changed order too. */
    @Test
    fun playlistIsRenamedAndItsOrderSavedInOneComplete() {
        val (journey, songs, id) = openDrive()
        val edit = journey.openEdit(songs, 3)
        journey.drag(edit, 1, 1)
        journey.complete(edit, "Night drive")
        assertEquals("Night drive", runBlocking { api.getPlaylist(id) }.body()!!.name)
        assertEquals(listOf("100003", "100002", "100001"), serverSongs(id))
    }

    /** A row's delete button on the edit screen: the count follows, Complete saves the list without it. */
    @Test
    fun aSongIsRemovedOnTheEditScreen() {
        val (journey, songs, id) = openDrive()
        val edit = journey.openEdit(songs, 3)
        edit.binding!!.playlistSongList.getChildAt(1).findViewById<View>(R.id.playlist_song_delete_button).performClick()
        assertEquals("2曲", edit.binding!!.playlistSongCountText.text.toString())
        journey.complete(edit)
        assertEquals(listOf("100003", "100002"), serverSongs(id))
    }

    /** The songs screen's add button: a keyword search's song tapped is added (POST /v1/playlist_songs) and listed. */
    @Test
    fun aSongIsAddedBySearch() {
        val (journey, songs, id) = openDrive()
        val search = journey.searchToAdd(songs, "ソラノワ", 3)
        val tapped = (journey.results(search)!!.adapter as app.ranking2.SongListAdapter).songList[1].selSongNo
        val again = journey.addResult(search, 1) { serverSongs(id).size == 4 }
        assertEquals(listOf("100003", "100001", "100002", tapped), serverSongs(id))
        journey.detail.screens.waitFor("the added song listed") { again.songList.map { it.selSongNo } == serverSongs(id) }
        // The search opened again: its empty bar, focused, shows the word in this search's own history.
        again.binding!!.playlistAddButton.performClick()
        journey.detail.screens.waitFor("the song search") { (journey.detail.shown() as? PlaylistSearchSongFragment)?.binding != null }
        val next = journey.detail.shown() as PlaylistSearchSongFragment
        next.search.binding.searchEdit.requestFocus()
        val history = { next.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_history_list) }
        journey.detail.screens.waitFor("the search's history") { (history()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("ソラノワ"), journey.rows(history()!!).map { it.findViewById<android.widget.TextView>(R.id.name_list_item_title).text.toString() })
    }

    /** The song search's Artists tab: the artist's song list, where a song not yet held is tapped and added. */
    @Test
    fun aSongIsAddedFromAnArtistsSongList() {
        val (journey, songs, id) = openDrive()
        val search = journey.searchToAdd(songs, "ソラノワ", 3)
        search.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        val pager = search.childFragmentManager.fragments.filterIsInstance<jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment>().first()
        val names = { pager.childFragmentManager.findFragmentByTag("f2")?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_result_name_list) }
        journey.detail.screens.waitFor("the artists") { (names()?.adapter?.itemCount ?: 0) > 0 }
        journey.rows(names()!!)[0].performClick()
        val list = { (journey.detail.shown() as? jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment)?.binding?.searchMusicList as androidx.recyclerview.widget.RecyclerView? }
        journey.detail.screens.waitFor("the artist's songs") { (list()?.adapter?.itemCount ?: 0) >= 3 }
        val row = (list()!!.adapter as app.ranking2.SongListAdapter).songList.indexOfFirst { it.selSongNo == "100012" }
        journey.rows(list()!!)[row].performClick()
        journey.detail.screens.waitFor("the song added") { serverSongs(id).size == 4 }
        assertEquals(listOf("100003", "100001", "100002", "100012"), serverSongs(id))
    }

    /** The songs screen's menu deletes the playlist: back on My page, the server has none. */
    @Test
    fun playlistIsDeletedFromItsMenu() {
        val (journey, songs, _) = openDrive()
        journey.deletePlaylist(songs)
        journey.detail.screens.waitFor("My page") { journey.detail.shown() is jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment }
        assertEquals(emptyList<Any>(), runBlocking { api.getPlaylists("created_at") }.body()!!)
    }
}
