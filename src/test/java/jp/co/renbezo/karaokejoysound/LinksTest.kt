/*
 * Checks app links from both ends: how the link activity reads each link into the app's pending
 * link parameters, and which navigation destination or started activity the main screen produces
 * from them. Each test parses a link by launching the link activity, then builds the main screen,
 * lets its looper run, and inspects the back stack or the next started intent. The same
 * application object is shared throughout: the parser writes its pending parameters, the main
 * screen reads and clears them, and the tests assert on them. Other tests cover the in-app web
 * page's link taps, a headset plug broadcast and the move of old provider data at start.
 */
package jp.co.renbezo.karaokejoysound

import jp.co.renbezo.karaokejoysound.ui.data.Artist
import jp.co.renbezo.karaokejoysound.ui.data.GroupArtist
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.GroupArtistSearchType
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import app.playback.DeepLinkAction
import app.model.SuccessResult
import app.playback.PreferenceStore
import ig.FavoriteDbHelper
import ig.HistoryDbHelper
import jp.co.renbezo.karaokejoysound.entity.FavoriteSong
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokejoysound.ui.startup.DataMigrationFragment
import jp.co.renbezo.karaokejoysound.ui.web.WebViewActivity
import jp.co.renbezo.karaokeplus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.KeywordSearch
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.audio.AudioOutputType
import app.audio.EarphoneDetector
import app.karaoke.model.VolumeChannel
import app.playback.PreferenceStores
import app.settings.VolumeInfoParser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowToast

/** Links: the parser's branches and the screen that the main screen opens for each action; moving old data. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    /**
     * The server replacement and the other shared test setup are prepared once for the whole
     * class, before any test builds an activity.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun prepare() {
            TestStart.prepare()
        }
    }

    /**
     * The application instance that every activity in these tests shares; the parser writes its
     * pending link parameters here and the main screen reads them.
     */
    private val app = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()

    /**
     * Screens that other areas still bring in have no class yet: the main screen's fragment host
     * gets an empty fragment for them, so the test sees the navigation that a link asks for.
     */
    private val placeholders = object : Application.ActivityLifecycleCallbacks {
        // The factory is installed before the activity's onCreate runs, because the fragment host
        // creates its fragments from that point on.
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager?.fragmentFactory = object : FragmentFactory() {
                // Only a class that cannot be instantiated gets an empty DialogFragment in its
                // place; any other failure in instantiation still propagates and fails the test.
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                    try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { DialogFragment() }
            }
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * The callbacks are added before each test and removed after it, so the application never
     * holds more than one registration at a time.
     */
    @Before fun registerPlaceholders() = app.registerActivityLifecycleCallbacks(placeholders)
    @After fun unregisterPlaceholders() = app.unregisterActivityLifecycleCallbacks(placeholders)

    private fun parse(link: String): Activity {
        // Cleared first, so that a null asserted after a parse comes from that parse and not from
        // a parameter left over by an earlier link.
        app.pendingDeepLinkParams = null
        // The activity is returned so that a caller can check whether it finished when it met a
        // link it does not know.
        return Robolectric.buildActivity(InteractionLaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    /** Parses [link] and opens the main screen, which serves it. */
    private fun openInMain(link: String): MainActivity {
        parse(link)
        // Built after the parse, so the main screen starts with the pending parameters already
        // set.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the navigation that the main screen posts, so the back stack already shows the
        // link's destination when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun assertDestination(link: String, destination: Int, vararg arguments: Pair<String, Any?>) {
        val main = openInMain(link)
        val entry = main.navController().currentBackStackEntry!!
        // Compares resource entry names rather than raw ids, so a failure names both screens; the
        // link itself is the assertion message.
        assertEquals(link, main.resources.getResourceEntryName(destination), main.resources.getResourceEntryName(entry.destination.id))
        // A missing argument reads as null, so a pair such as "key" to null asserts that the
        // argument is absent.
        arguments.forEach { (key, value) -> assertEquals(link, value, entry.arguments?.get(key)) }
    }

    /**
     * Takes the first intent the main screen started after serving the link; the test fails if no
     * activity was started.
     */
    private fun startedBy(link: String): Intent = shadowOf(openInMain(link)).nextStartedActivity

    @Test
    fun eachLinkActionOpensItsScreen() {
        assertDestination("jkr://settings", R.id.fragment_settings)
        // The main screen clears the pending parameters once it has served a link, so an
        // immediately following start does not open the same screen again.
        assertNull(app.pendingDeepLinkParams)
        assertDestination("jkr://top", R.id.navigation_search)
        // A plain song link carries no key, while the navigation form on the next line passes its
        // key through as a string.
        assertDestination("jkr://show_song?slc=614201", R.id.navigation_search_music_detail, "selSongNo" to "614201", "key" to null)
        assertDestination("jkr://navigation?screen=songDetails&slc=614201&key=-2", R.id.navigation_search_music_detail, "key" to "-2")
        assertDestination("jkr://search_keyword?keyword=星屑", R.id.search_result, "SEARCH_RESULT_TYPE_BUNDLE_KEY" to KeywordSearch("星屑"))
        assertDestination("jkr://score_ranking_board?slc=614201", R.id.ranking_board, "selSongNo" to "614201")
        assertDestination("jkr://nickname_dialog", R.id.navigation_nickname_register_dialog_for_main)
        assertDestination("jkr://new_songs", R.id.search_genre_result, "searchGenre" to SearchGenre.NEW_MUSIC)
        // Only the id comes from the link; the name is empty and the flag is false in the search
        // type the screen receives.
        assertDestination("jkr://search_artistid?id=2001", R.id.search_music_list, "searchType" to ArtistSearchType(Artist("2001", ""), "", false))
        assertDestination("jkr://search_groupartistid?id=2001", R.id.search_music_list, "searchType" to GroupArtistSearchType(GroupArtist("2001", ""), "", false))
        // Each genre name in the link maps to one genre value, and every one of them lands on the
        // same genre results destination.
        mapOf(
            "anime" to SearchGenre.ANIME, "vocaloid" to SearchGenre.VOCALOID, "western_music" to SearchGenre.WESTERN_MUSIC,
            "movie_musical" to SearchGenre.MOVIE_MUSICAL, "tv_radio" to SearchGenre.TV_RADIO, "kpop" to SearchGenre.K_POP,
            "enka" to SearchGenre.ENKA,
        ).forEach { (name, genre) -> assertDestination("jkr://search_genre_$name", R.id.search_genre_result, "searchGenre" to genre) }

        // The my page links pick the tab; the my page screen's favourites page then uses the link up.
        assertDestination("jkr://favorite_artist", R.id.navigation_mypage)
        assertNull(app.pendingDeepLinkParams)
    }

    @Test
    fun linksToPagesAndOtherAppsStartTheirActivities() {
        // These links open other activities rather than destinations inside the main screen's
        // navigation graph.
        assertEquals(PlanModalActivity::class.java.name, startedBy("jkr://plan?planId=standard").component!!.className)
        val page = startedBy("jkr://display_webview?url=https://example.org/page")
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.org/page", page.getStringExtra("url"))
        // The contact and notice links carry no url of their own; the page gets its url from the
        // app's string resources.
        assertEquals(app.getString(R.string.url_inquiry), startedBy("jkr://contact").getStringExtra("url"))
        assertEquals(app.getString(R.string.url_notice), startedBy("jkr://notice").getStringExtra("url"))
        // The second scheme is checked too; its open_browser link hands its url parameter over as
        // the intent's data.
        assertEquals(Uri.parse("https://example.org/a"), startedBy("xgi-js-karaokeplus://open_browser?url=https://example.org/a").data)
        val settings = startedBy("jkr://open_appsetting")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The application details settings action needs the package name as a package: URI to
        // choose which app's page it opens.
        assertEquals("package:" + app.packageName, settings.dataString)
        assertEquals("com.android.vending", startedBy("jkr://request_review").`package`)
    }

    @Test
    fun aKeywordLinkInAnAppPageOpensTheSearch() {
        // The intent the notice link starts is reused to launch the web page, so the page receives
        // the notice url.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, startedBy("jkr://notice")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page comes from the server replacement and holds links in the app's schemes.
        val links = LinksJourney.pageLinks(web)
        // A tap returns true when the app handled the link itself rather than leaving it to the
        // WebView.
        assertTrue(LinksJourney.tap(web, links.first { it.startsWith("jkr://search_keyword") }))
        val entry = web.navController.currentBackStackEntry!!
        assertEquals(R.id.search_result, entry.destination.id)
        assertEquals(KeywordSearch("ソラ"), entry.arguments!!.get("SEARCH_RESULT_TYPE_BUNDLE_KEY"))
        // Back on the page, its genre link opens that genre's results.
        web.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LinksJourney.tap(web, links.first { it.startsWith("jkr://search_genre_vocaloid") }))
        assertEquals(SearchGenre.VOCALOID, web.navController.currentBackStackEntry!!.arguments!!.get("searchGenre"))
        // Plain web links load in place, and a link the parser does not know is left to the WebView.
        assertFalse(LinksJourney.tap(web, "https://example.org/"))
        assertFalse(LinksJourney.tap(web, "jkr://unknown_action"))
    }

    @Test
    fun aHeadsetBroadcastChangesTheEarphoneStatus() {
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        // The microphone starts at 80, so the unplug step below can be seen turning it down to 0.
        PreferenceStores.settings.putMap(app, "VOLUME_SETTING_KEY", mapOf(VolumeChannel.MIC to 80))
        // The output devices are set before each broadcast, since the detector reads the current
        // devices rather than the broadcast's state extra.
        audio.setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()))
        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioOutputType.HEADPHONES, EarphoneDetector.detectOutputType(app))
        // With a headset plugged in, the stored microphone volume keeps the 80 it had.
        assertEquals(80, VolumeInfoParser.parse(PreferenceStores.settings.getString(app, "VOLUME_SETTING_KEY")).micVolume)
        // Unplugged, the sound goes to the speaker: the microphone is turned down and the user told.
        audio.setOutputDevices(emptyList())
        app.sendBroadcast(Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioOutputType.BUILT_IN_SPEAKER, EarphoneDetector.detectOutputType(app))
        assertEquals(0, VolumeInfoParser.parse(PreferenceStores.settings.getString(app, "VOLUME_SETTING_KEY")).micVolume)
        assertEquals(app.getString(R.string.earphone_status_built_in_speaker_volume_zero), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A user whose old providers hold two favourites and a recording: the next start (EntryFragment
     * checks the providers for a stored user) opens the data migration screen, whose buttons move
     * them and go on to the main screen.
     */
    @Test
    fun startWithOldDataMovesTheFavouritesAndRecordings() {
        // Screens supplies the waits used below; the first run is driven through the same
        // instance.
        val screens = Screens(null)
        val run = FirstRun(screens)
        // The first run is finished before the old databases receive their rows, so the launch
        // below is a later start.
        run.toMain()
        // Each helper is opened at version 3, and use closes its database so the rows are written
        // before the providers are read.
        FavoriteDbHelper(app, "favorite.db", null, 3).writableDatabase.use { db ->
            listOf("100001", "100005").forEach { db.insert("song", null, ContentValues().apply { put("slc", it) }) }
        }
        HistoryDbHelper(app, "history.db", null, 3).writableDatabase.use { db ->
            db.insert("record", null, ContentValues().apply {
                put("slc", "100005"); put("data", "rec/100005.wav"); put("created_date", "2020/01/02 03:04:05.678")
            })
        }
        // A launcher intent, as a home screen tap would deliver it; run.start returns the activity
        // it built.
        var activity = run.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        screens.waitFor("the data migration screen") { run.shownFragment(activity) is DataMigrationFragment }
        activity.findViewById<View>(R.id.data_migration_start).performClick()
        screens.waitFor("the migration's end") { activity.findViewById<View>(R.id.data_migration_finish).isShown }
        assertEquals("", activity.findViewById<TextView>(R.id.data_migration_error).text.toString())
        activity.findViewById<View>(R.id.data_migration_finish).performClick()
        // Follows each activity that the current one starts until the main screen is reached,
        // waiting every time for the next intent to appear.
        while (activity !is MainActivity) {
            val current = activity
            screens.waitFor("the activity after ${current.javaClass.simpleName}") { shadowOf(current).peekNextStartedActivity() != null }
            activity = run.start(shadowOf(current).nextStartedActivity)
        }

        // The cast fails the test if the fetch returned anything other than a success.
        val favourites = runBlocking { app.userRepository.fetchFavoriteSongs() } as SuccessResult
        assertEquals(setOf("100001", "100005"), (favourites.data as List<*>).map { (it as FavoriteSong).selSongNo }.toSet())
        // Room refuses the main thread, as the app's own save task runs on a thread of its own.
        var recordings = emptyList<Pair<String, String>>()
        thread { recordings = JoysoundPlusApp.database.getDao().getAll().map { it.selSongNo to it.createdDate } }.join()
        // Only the song number and the creation date are compared; the stored date keeps minutes
        // but loses seconds and their fraction.
        assertEquals(listOf("100005" to "2020/01/02 03:04"), recordings)
        // The moved rows leave the old providers, so the next start goes straight on.
        listOf("favorite/songs/", "history/records/").forEach {
            val uri = Uri.parse("content://jp.co.renbezo.karaokeplus.$it")
            // A count of 0 from each old provider shows that the moved rows were removed there;
            // the path is the assertion message.
            assertEquals(it, 0, app.contentResolver.query(uri, null, null, null, null)!!.use { c -> c.count })
        }
    }

    @Test
    fun parserKeepsTheSongKeyWithinSixAndNeedsASong() {
        // A key of 9 is clamped to 6; the song number comes from slc, and the backAppScheme and
        // baseKey parameters do not change these results.
        parse("jkr://navigation?screen=songDetails&backAppScheme=x&slc=614201&key=9&baseKey=2")
        assertEquals(DeepLinkAction.SHOW_SONG, app.pendingDeepLinkParams!!.action)
        assertEquals("614201", app.pendingDeepLinkParams!!.value)
        assertEquals(6, app.pendingDeepLinkParams!!.songKey)
        parse("jkr://navigation?screen=songDetails&slc=614201&key=-7")
        // A key of -7 is clamped to the lower bound of -6.
        assertEquals(-6, app.pendingDeepLinkParams!!.songKey)
        parse("jkr://navigation?screen=songDetails&slc=614201&key=high")
        // A key that is not a number is dropped, but the link itself is still kept.
        assertNull(app.pendingDeepLinkParams!!.songKey)
        // Without a song, or for another screen, the link is unknown: nothing is kept and the activity ends.
        val noSong = parse("jkr://navigation?screen=songDetails&key=1")
        assertNull(app.pendingDeepLinkParams)
        // The activity finishes even though it was given a link it could not use.
        assertEquals(true, noSong.isFinishing)
        parse("jkr://navigation?screen=ranking&slc=614201")
        assertNull(app.pendingDeepLinkParams)
    }

    @Test
    fun parserReadsEachLinksParameter() {
        // The user id is stored before the parse, because the parser reads it when it builds the
        // page url.
        PreferenceStore().preferences.edit().putString("user_id", "U123").commit()
        parse("jkr://display_webview_addmypageid?url=https://pages.karaokeplus.example/form?id")
        assertEquals(DeepLinkAction.DISPLAY_WEBVIEW_ADDMYPAGEID, app.pendingDeepLinkParams!!.action)
        // The id parameter of the link's url receives the stored user id as its value.
        assertEquals("https://pages.karaokeplus.example/form?id=U123", app.pendingDeepLinkParams!!.url)
        // Another host's page gets no id, and nothing opens.
        parse("jkr://display_webview_addmypageid?url=https://example.org/form?id")
        // For a url on another host the parameters are still kept, but their url is null.
        assertNull(app.pendingDeepLinkParams!!.url)
        parse("jkr://search_artistid?id=A1")
        // The artist, group artist and bonus time links each place their id parameter in a field
        // of its own.
        assertEquals("A1", app.pendingDeepLinkParams!!.artistId)
        parse("jkr://search_groupartistid?id=G1")
        assertEquals("G1", app.pendingDeepLinkParams!!.groupArtistId)
        parse("jkr://bonus_time?id=T1")
        assertEquals("T1", app.pendingDeepLinkParams!!.bonusTimeId)
    }
}
