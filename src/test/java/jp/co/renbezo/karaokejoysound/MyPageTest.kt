package jp.co.renbezo.karaokejoysound

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavAction
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import app.history.DateInfo
import app.history.MusicInfo
import app.history.MyPageHistoryFragment
import app.model.PlanType
import app.mypage.PlaylistFragment
import android.content.Intent
import android.net.Uri
import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import app.mypage2.MyPageRecordingFragment
import app.recording.RecInfo
import app.heartbeat.EventDataFiles
import app.model.KaraokeStatus
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment
import org.junit.Assert.assertFalse
import java.io.File
import favorites.ArtistInfo2
import favorites.FavoriteListAdapter
import favorites.MyPageFavoriteFragment
import favorites.SongInfo
import app.mypage.scoring.ScoringRecordFragment
import app.mypage.scoring.ScoringRecordTab
import app.user.UserInfo
import jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import api.UserServiceHolder
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody
import app.playlist.PlaylistDialogFragment
import android.widget.EditText
import app.model.SuccessResult
import app.playlist.HistoryMenuDialog
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The my-page pages against the server replacement: the user's plays, favourites and scores are
 * made through the app's own repository calls, then each page shows them and acts on a row.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    private val app get() = JoysoundPlusApp.instance!!
    private val screens = Screens(null)

    /** Records where the page navigates to; the song detail screen itself is tested elsewhere. */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) = destination
    }

    /** Hosts the page with a nav graph that holds the given (action, destination) pairs. */
    private fun show(page: Fragment, vararg actions: Pair<Int, Int>): Pair<AppCompatActivity, NavController> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val nav = NavController(activity)
        val navigator = RecordingNavigator()
        nav.navigatorProvider.addNavigator(navigator)
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(navigator.createDestination().apply { id = R.id.navigation_mypage })
            addDestination(navigator.createDestination().apply { id = R.id.navigation_search_music_detail })
            setStartDestination(R.id.navigation_mypage)
            putAction(R.id.action_main_to_search_music_detail, NavAction(R.id.navigation_search_music_detail))
            for ((action, destination) in actions) {
                addDestination(navigator.createDestination().apply { id = destination })
                putAction(action, NavAction(destination))
            }
        }
        Navigation.setViewNavController(page.requireView(), nav)
        return activity to nav
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun playHistoryListsPlaysByDayOpensASongAndRemovesAnEntry() {
        runBlocking {
            app.userRepository.registerUser()
            app.userRepository.addSongsPlayHistory("100001")
            app.userRepository.addSongsPlayHistory("100005")
        }
        val page = MyPageHistoryFragment()
        val (activity, nav) = show(page)
        val list = activity.findViewById<RecyclerView>(R.id.my_page_history_list)
        screens.waitFor("the play history") { (list.adapter?.itemCount ?: 0) == 3 }
        // One date header, then the plays, newest first, with their songs from the catalogue.
        val items = (list.adapter as app.history.HistoryListAdapter).historyList
        assertEquals(DateInfo::class.java, items[0].javaClass)
        assertEquals(listOf("100005", "100001"), items.drop(1).map { (it as MusicInfo).mdSong.selSongNo })
        assertEquals("Steel Wings", (items[1] as MusicInfo).mdSong.song!!.songName)

        // A row tap opens the song's detail.
        rows(list)[1].performClick()
        assertEquals(R.id.navigation_search_music_detail, nav.currentDestination!!.id)
        assertEquals("100005", nav.currentBackStackEntry!!.arguments!!.getString("selSongNo"))

        // The row menu's remove entry deletes the play on the server and its row; the day's header
        // stays while another play of that day is listed.
        rows(list)[2].findViewById<View>(R.id.music_list_item_menu).performClick()
        screens.waitFor("the history menu") { activity.supportFragmentManager.fragments.any { it is HistoryMenuDialog } }
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<HistoryMenuDialog>().single()
        menu.requireView().findViewById<View>(R.id.history_menu_item_remove).performClick()
        screens.waitFor("the removal") { list.adapter!!.itemCount == 2 }
        assertEquals(DateInfo::class.java, items[0].javaClass)
        val left = runBlocking { (app.userRepository.fetchSongsPlayHistories(1) as SuccessResult).data }
        assertEquals(listOf("100005"), (left as jp.co.renbezo.karaokejoysound.entity.SongsPlayHistories).data.map { it.selSongNo })
    }

    /** The root of the playlist dialog shown last, once its views exist. */
    private fun dialog(activity: AppCompatActivity): View {
        val shown = { activity.supportFragmentManager.fragments.filterIsInstance<PlaylistDialogFragment>().lastOrNull()?.binding }
        screens.waitFor("the playlist dialog") { shown() != null }
        return shown()!!.root
    }

    @Test
    fun playlistsPageCreatesAPlaylistOnStandardOpensAndDeletesIt() {
        runBlocking { app.userRepository.registerUser() }
        // A paid plan, set by the test alone (billing answers unpaid).
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        val page = PlaylistFragment()
        val (activity, nav) = show(page, R.id.action_mypage_to_playlist_songs to R.id.playlist_songs)
        val list = activity.findViewById<RecyclerView>(R.id.my_page_playlist_list)
        screens.waitFor("the playlists") { page.playlistItems.size == 1 }
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.view_free_plan_cover).visibility)

        // The new-playlist row opens the name dialog; saving creates the playlist on the server and
        // the page lists it after its new-playlist row.
        rows(list)[0].performClick()
        val create = dialog(activity)
        assertEquals(View.INVISIBLE, create.findViewById<View>(R.id.playlist_free_lite_message).visibility)
        create.findViewById<EditText>(R.id.playlist_name_edittext).setText("Drive")
        create.findViewById<View>(R.id.playlist_save_button).performClick()
        screens.waitFor("the new playlist") { page.playlistItems.size == 2 }
        assertEquals("Drive", page.playlistItems[1].name)
        assertEquals("1 playlists (24 more can be made)", activity.findViewById<android.widget.TextView>(R.id.my_page_playlist_label).text.toString())

        // A row opens the playlist's songs.
        rows(list)[1].performClick()
        assertEquals(R.id.playlist_songs, nav.currentDestination!!.id)

        // Its menu's delete entry asks first, then deletes it on the server.
        rows(list)[1].findViewById<View>(R.id.playlist_menu_button).performClick()
        val menu = dialog(activity)
        rows(menu.findViewById<View>(R.id.layout_playlist_menu).findViewById(R.id.playlist_recycler_view))[2].performClick()
        screens.waitFor("the menu to close") { activity.supportFragmentManager.fragments.filterIsInstance<PlaylistDialogFragment>().none { it.binding?.root === menu } }
        dialog(activity).findViewById<View>(R.id.playlist_delete_button).performClick()
        screens.waitFor("the deletion") { page.playlistItems.size == 1 }
        val left = runBlocking { (app.userRepository as SongRemoteRepository).userApi.getPlaylists("created_at").body()!! }
        assertEquals(0, left.size)
    }

    @Test
    fun playlistsPageKeepsTheFreePlansCoverAndOpensThePlanScreen() {
        runBlocking { app.userRepository.registerUser() }
        val page = PlaylistFragment()
        val (activity, nav) = show(page, R.id.action_main_to_plan_modal to R.id.plan_modal)
        val list = activity.findViewById<RecyclerView>(R.id.my_page_playlist_list)
        screens.waitFor("the playlists") { page.playlistItems.size == 1 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_free_plan_cover).visibility)
        // The name dialog tells a free user that playlists are a Standard feature.
        rows(list)[0].performClick()
        assertEquals(View.VISIBLE, dialog(activity).findViewById<View>(R.id.playlist_free_lite_message).visibility)
        // The cover's trial button opens the plan screen.
        activity.findViewById<View>(R.id.free_plan_cover_trial).performClick()
        assertEquals(R.id.plan_modal, nav.currentDestination!!.id)
    }

    @Test
    fun scoringRecordsListSungSongsBySortAndMedalTabAndOpenADetail() {
        registerWithScores("100001" to 96f, "100005" to 80f)
        val page = ScoringRecordFragment()
        val (activity, nav) = show(page, R.id.action_mypage_to_scoring_record_detail to R.id.scoring_record_detail)
        val list = activity.findViewById<RecyclerView>(R.id.my_page_scoring_record_list)
        screens.waitFor("the scoring records") { page.records.size == 2 }
        // All medals, newest first; the header counts the songs and those with a medal.
        assertEquals(listOf("100005", "100001"), page.records.map { it.selSongNo })
        assertEquals("2 songs sung, 2 with a medal", activity.findViewById<android.widget.TextView>(R.id.my_page_scoring_record_medal_label).text.toString())

        // The sort spinner's second order lists the oldest first.
        activity.findViewById<android.widget.Spinner>(R.id.my_page_scoring_record_sort_spinner).setSelection(1)
        screens.waitFor("the oldest first") { page.records.map { it.selSongNo } == listOf("100001", "100005") }

        // The rainbow tab lists only the song scored 96.
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.my_page_scoring_record_menu).getTabAt(ScoringRecordTab.RAINBOW.ordinal)!!.select()
        screens.waitFor("the rainbow records") { page.records.map { it.selSongNo } == listOf("100001") }
        assertEquals("1 songs", activity.findViewById<android.widget.TextView>(R.id.my_page_scoring_record_medal_label).text.toString())

        // A row opens the record's detail.
        rows(list)[0].performClick()
        assertEquals(R.id.scoring_record_detail, nav.currentDestination!!.id)
    }

    @Test
    fun favouritesListByDateAndByArtistOpenASongAndReloadAfterARemoval() {
        runBlocking {
            app.userRepository.registerUser()
            for ((song, artist) in listOf("100001" to "2001", "100005" to "2003", "100002" to "2001")) {
                app.userRepository.addFavoriteSong(song, artist, artist)
            }
        }
        val page = MyPageFavoriteFragment()
        val (activity, nav) = show(page, R.id.action_mypage_to_search_music_detail to R.id.navigation_search_music_detail)
        val list = activity.findViewById<RecyclerView>(R.id.my_page_favorite_list)
        val items = (list.adapter as FavoriteListAdapter).items
        screens.waitFor("the favourites") { items.size == 3 }
        fun shown() = items.map { (it as? SongInfo)?.selSongNo ?: (it as ArtistInfo2).artistName }
        // By date added, as the server lists them.
        assertEquals(listOf("100002", "100005", "100001"), shown())

        // By artist: each artist's header, in the order of the artists' names, then its songs.
        activity.findViewById<View>(R.id.my_page_favorite_order_artist).performClick()
        assertEquals(listOf("Blue Meridian", "100005", "ソラノワ", "100002", "100001"), shown())
        assertEquals("2 songs", rows(list)[2].findViewById<android.widget.TextView>(R.id.favorite_list_item_artist_songs).text.toString())

        // A song row opens its detail.
        rows(list)[1].performClick()
        assertEquals(R.id.navigation_search_music_detail, nav.currentDestination!!.id)
        assertEquals("100005", nav.currentBackStackEntry!!.arguments!!.getString("selSongNo"))

        // A removal is sent to the server and the list is loaded again without the song.
        page.deleteFavorite("100005")
        screens.waitFor("the reload") { items.size == 3 }
        assertEquals(listOf("ソラノワ", "100002", "100001"), shown())
    }

    @Test
    fun recordingsPageCoversItForAFreeUserAndListsTheSavedRecordingsOnStandard() {
        runBlocking { app.userRepository.registerUser() }
        val free = MyPageRecordingFragment()
        val (freeActivity, freeNav) = show(free, R.id.action_main_to_plan_modal to R.id.plan_modal)
        screens.waitFor("the free plan's cover") { free.binding!!.viewFreePlanCover.freePlanCoverMonthly.text.isNotEmpty() }
        assertEquals(View.VISIBLE, freeActivity.findViewById<View>(R.id.view_free_plan_cover).visibility)
        freeActivity.findViewById<View>(R.id.free_plan_cover_trial).performClick()
        assertEquals(R.id.plan_modal, freeNav.currentDestination!!.id)

        // Three recordings saved by the score result into the local store, two of one song.
        kotlin.concurrent.thread {
            val dao = JoysoundPlusApp.database.getDao()
            dao.insert(RecInfo(1, "2026/12/01 10:00", "100001", "951", "/music/a.wav", null, null))
            dao.insert(RecInfo(2, "2026/12/03 10:00", "100005", "951", "/music/b.wav", null, null))
            dao.insert(RecInfo(3, "2026/12/02 10:00", "100001", "951", "/music/c.wav", null, null))
        }.join()
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        val page = MyPageRecordingFragment()
        val (activity, nav) = show(page, R.id.action_mypage_to_recording_detail to R.id.recording_detail)
        screens.waitFor("the recordings") { page.recordings.size == 2 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_free_plan_cover).visibility)
        // Newest recording first; each song with its count and latest date, titles from the catalogue.
        assertEquals(listOf("Steel Wings", "青い坂道"), page.recordings.map { it.song.songName })
        assertEquals(listOf(1, 2), page.recordings.map { it.recCountInDB })
        assertEquals("2026/12/02 10:00", page.recordings[1].latestCreatedDateInDB)
        // The header shows the saves left from the server's CountRecord answer (3 on the free allowance).
        assertEquals("Recordings you can still save: 3", activity.findViewById<android.widget.TextView>(R.id.my_page_recording_saved).text.toString())

        // A row opens that song's recordings.
        rows(activity.findViewById(R.id.my_page_recording_list))[1].performClick()
        assertEquals(R.id.recording_detail, nav.currentDestination!!.id)
    }

    /** From the main screen on Standard, the My page tab's recordings page and the row of the song [saved] holds: its recordings. */
    private fun openRecordingDetail(vararg saved: RecInfo): Pair<MainActivity, RecordingDetailFragment> {
        runBlocking { app.userRepository.registerUser() }
        val main = mainFor(null)
        val journey = MyPageJourney(FirstRun(screens), screens, main)
        journey.openMyPage()
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        return main to journey.openRecordingDetail(*saved)
    }

    @Test
    fun recordingDetailListsTheSongsRecordingsNewestFirstAndDeletesOne() {
        val file = File.createTempFile("rec", ".wav")
        val (main, detail) = openRecordingDetail(
            RecInfo(1, "2026/12/01 10:00", "100001", "951", "/music/a.wav", null, null),
            RecInfo(2, "2026/12/02 10:00", "100001", "951", file.path, null, null))
        assertEquals(listOf("2026/12/02 10:00", "2026/12/01 10:00"), detail.recordingDataList.map { it.createdDate })
        // The row's menu asks first; delete removes the row, the stored recording and its file.
        rows(detail.binding!!.recyclerView)[0].findViewById<View>(R.id.recording_data_list_item_menu).performClick()
        dialog(main).findViewById<View>(R.id.playlist_delete_button).performClick()
        screens.waitFor("the removal") { detail.recordingDataList.size == 1 }
        var left = emptyList<Int>()
        kotlin.concurrent.thread { left = JoysoundPlusApp.database.getDao().getAll().map { it.uid } }.join()
        assertEquals(listOf(1), left)
        assertFalse(file.exists())
    }

    @Test
    fun recordingDetailReplaysARecordingInHistoryMode() {
        val (main, detail) = openRecordingDetail(RecInfo(1, "2026/12/01 10:00", "100001", "951", "/music/a.wav", "{}", null))
        rows(detail.binding!!.recyclerView)[0].performClick()
        screens.waitFor("the replay") { shadowOf(main).peekNextStartedActivity() != null }
        val karaoke = shadowOf(main).nextStartedActivity
        assertEquals(KaraokeActivity::class.java.name, karaoke.component!!.className)
        assertEquals(KaraokeStatus.HISTORY, karaoke.getSerializableExtra("karaoke_status"))
        assertEquals("/music/a.wav", karaoke.getStringExtra("song_file_path"))
        assertEquals("100001", (karaoke.getSerializableExtra("karaoke_info") as KaraokeInfo).selSongNo)
        assertEquals("{}", EventDataFiles.resolveEventDataUri(karaoke.getStringExtra("event_data_uri")))
    }

    /** The main screen after [link] was opened as Android delivers it (none: a plain start), with the page that shows. */
    private fun mainFor(link: String?): MainActivity {
        app.pendingDeepLinkParams = null
        if (link != null) Robolectric.buildActivity(InteractionLaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FirstRun(screens).waitForStartupCheck(main)
        return main
    }

    private fun myPage(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.fragment_host)!!.childFragmentManager.primaryNavigationFragment as MyPageFragment

    private fun pager(main: MainActivity) = (myPage(main).requireView().findViewById<android.view.ViewGroup>(R.id.view_pager))
        .let { group -> (0 until group.childCount).map(group::getChildAt).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().single() }

    @Test
    fun myPageLinksSelectTheirPageAndTheFavouritesOrder() {
        runBlocking { app.userRepository.registerUser() }
        for ((link, position) in listOf("jkr://score" to 0, "jkr://history" to 1, "jkr://record" to 2, "jkr://favorite_date" to 3)) {
            val main = mainFor(link)
            assertEquals(link, position, pager(main).currentItem)
        }
        // The favourites page takes the artist link: its artist order is checked and the link is used up.
        val main = mainFor("jkr://favorite_artist")
        assertEquals(3, pager(main).currentItem)
        screens.waitFor("the favourites page") { main.findViewById<View>(R.id.my_page_favorite_order_artist) != null }
        assertEquals(R.id.my_page_favorite_order_artist, main.findViewById<android.widget.RadioGroup>(R.id.my_page_favorite_order).checkedRadioButtonId)
        assertNull(app.pendingDeepLinkParams)
    }

    @Test
    fun bonusTimeBannerShowsForAFreeUserWithBonusTimeAndNotOnStandard() {
        runBlocking {
            app.userRepository.registerUser()
            app.bonusTimeRepository.registerBonusTime(TestStart.createBonusTicket(60))
        }
        var main = mainFor(null)
        main.findViewById<View>(R.id.navigation_mypage).performClick()
        val banner = { myPage(main).requireView().findViewById<View>(R.id.view_bonus_time) }
        screens.waitFor("the my page screen") { myPage(main).view != null }
        screens.waitFor("the bonus-time banner") {
            banner().visibility == View.VISIBLE && banner().findViewById<android.widget.TextView>(R.id.bonus_time_remaining).text.isNotEmpty()
        }

        main = mainFor(null)
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        main.findViewById<View>(R.id.navigation_mypage).performClick()
        screens.waitFor("the my page screen") { (main.supportFragmentManager.findFragmentById(R.id.fragment_host)!!.childFragmentManager.primaryNavigationFragment as? MyPageFragment)?.view != null }
        assertEquals(View.GONE, banner().visibility)
        assertEquals(false, myPage(main).pendingTab.value)
    }

    /** A new user whose scores (song, score) were posted in this order. */
    private fun registerWithScores(vararg scores: Pair<String, Float>) = runBlocking {
        app.userRepository.registerUser()
        for ((song, score) in scores) UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody(song, score, null, "{}"))
    }

    /** From the main screen, the My page tab, its scoring records page and the first song's row: the record's detail with its past scores. */
    private fun openScoringRecordDetail(main: MainActivity): MyPageScoringRecordDetailFragment {
        main.findViewById<View>(R.id.navigation_mypage).performClick()
        screens.waitFor("the scoring records") { main.findViewById<RecyclerView>(R.id.my_page_scoring_record_list)?.adapter?.itemCount ?: 0 > 0 }
        rows(main.findViewById(R.id.my_page_scoring_record_list))[0].performClick()
        val detail = { main.supportFragmentManager.findFragmentById(R.id.fragment_host)!!.childFragmentManager.primaryNavigationFragment as? MyPageScoringRecordDetailFragment }
        screens.waitFor("the record's past scores") { detail()?.items?.isNotEmpty() == true }
        return detail()!!
    }

    private fun scoresOnServer(song: String) = runBlocking {
        ((app.userRepository.fetchSongScoreHistory(song, UserInfo.DESC, 1) as SuccessResult).data as SongScoreEachHistories).data.map { it.score }
    }

    @Test
    fun scoringRecordDetailListsTheSongsScoresOnStandardAndDeletesOne() {
        registerWithScores("100012" to 81f, "100012" to 92.5f)
        val main = mainFor(null)
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        val detail = openScoringRecordDetail(main)
        val view = detail.requireView()
        // The song's header, its scores newest first, and no cover on Standard.
        assertEquals("夏の坂道リミックス", view.findViewById<android.widget.TextView>(R.id.title_header_title).text.toString())
        assertEquals(listOf("92.500", "81.000"), detail.items.map { (it as scoring.ScoreRecord).scoreText })
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_free_plan_cover).visibility)

        // Edit shows the remove labels; removing the newest score deletes it on the server.
        view.findViewById<View>(R.id.title_header_button).performClick()
        val list = view.findViewById<RecyclerView>(R.id.my_page_scoring_record_detail_list)
        rows(list)[0].findViewById<View>(R.id.scoring_record_detail_list_item_remove).performClick()
        screens.waitFor("the removal") { detail.items.size == 1 }
        assertEquals(listOf("81.000"), scoresOnServer("100012"))
    }

    @Test
    fun scoringRecordDetailKeepsTheFreePlansCoverAndOffersThePlans() {
        registerWithScores("100009" to 70f)
        val main = mainFor(null)
        val view = openScoringRecordDetail(main).requireView()
        // A free user without bonus time: no edit button, the cover's upsell with the Standard price.
        screens.waitFor("the cover's price") { view.findViewById<android.widget.TextView>(R.id.free_plan_cover_monthly).text.isNotEmpty() }
        assertEquals(View.GONE, view.findViewById<View>(R.id.title_header_button).visibility)
        view.findViewById<View>(R.id.free_plan_cover_trial).performClick()
        assertEquals(PlanModalActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
