package jp.co.renbezo.karaokejoysound

import android.view.View
import java.io.File
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): starts the server replacement, points the app at it, and runs a fresh
 * install from the launcher to the main screen; a PNG and the texts of each screen reached are
 * saved under app/target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            println("server replacement: " + TestStart.prepare())
        }
    }

    @Test
    fun start() {
        val run = FirstRun(Screens(File(System.getProperty("karaokeplus.screenshotDir"))))
        run.showMain(run.toMain())
    }

    @Test
    fun plans() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "plans"))
        val plans = PlansJourney(screens)
        plans.installPlayBilling()
        val run = FirstRun(screens)
        plans.freeLimitJourney(run.showMain(run.toMain()))
        plans.planJourney()
        plans.bonusTimeJourney()
    }

    @Test
    fun settings2() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "settings2"))
        val run = FirstRun(screens)
        val main = run.showMain(run.toMain())
        val journey = Settings2Journey(screens)
        journey.pickLatency(main, 120)
        main.onBackPressedDispatcher.onBackPressed()
        journey.changePin(main, "4321")
    }

    @Test
    fun settings3() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "settings3"))
        val run = FirstRun(screens)
        val main = run.showMain(run.toMain())
        val journey = Settings3Journey(screens)
        val (id, pin) = journey.secondRegistration("SecondDevice")
        journey.restore(main, id, pin + "9")
        main.onBackPressedDispatcher.onBackPressed()
        journey.restore(main, id, pin)
        println("Account ID after the restore: " + app.playback.PreferenceStore().getStringValue(app.playback.PrefKey.USER_ID) + " (the second registration's: $id)")
    }

    @Test
    fun search() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "search"))
        val run = FirstRun(screens)
        val journey = SearchJourney(run, screens, run.showMain(run.toMain()))
        journey.lyricSearch("星屑")
    }

    @Test
    fun searchKeyword() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "search-keyword"))
        val run = FirstRun(screens)
        val journey = SearchJourney(run, screens, run.showMain(run.toMain()))
        journey.keywordSearch("ソラ", "ソラノワ")
        journey.openFirstName(journey.resultTab(2, "search-result-artists"))
        journey.backToHome()
        journey.genreEntry(R.id.search_home_menu_genre, R.id.search_result_music_list, "search-genre-result", SearchGenre.VOCALOID.ordinal)
        journey.backToHome()
        journey.genreEntry(R.id.search_home_menu_new_music, R.id.search_result_music_list, "search-new-songs")
    }

    @Test
    fun settings() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "settings"))
        val run = FirstRun(screens)
        SettingsJourney(run, screens).walk(run.showMain(run.toMain()))
    }

    /** Opens the link that -Dkaraokeplus.link gives (by default the settings link) after the first run. */
    @Test
    fun links() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "links"))
        val run = FirstRun(screens)
        run.showMain(run.toMain())
        LinksJourney(run, screens).open(System.getProperty("karaokeplus.link") ?: "jkr://settings")
    }

    @Test
    fun detail() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "detail"))
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // 101 other users' scores of the first ranked song, so its ranking list offers See more.
        rankedSingers(journey.rankedSongNo(0), (1..101).map { 60f + it * 0.25f })
        journey.openRankedSong()
        journey.markFavourite()
        println("Detail: " + journey.average())
        journey.openVolume()
        journey.tapVolume(R.id.view_volume_setting_item_mic, R.id.volume_setting_item_plus)
        println("Volume: mic " + journey.volumeText(R.id.view_volume_setting_item_mic))
        journey.closeVolume()
        journey.bestKeyOffersPlans()
        val sing = journey.sing()
        println("Sing: " + sing.component!!.className + " " + sing.extras!!.keySet().associateWith { sing.extras!!.get(it) })
        journey.seeMore()
    }

    /** Sing on a ranked song's detail with scoring on, the song sung to its end with its melody as the voice, its score result, the song recorded unscored and saved, and Sing again on the result. */
    @Test
    fun sing() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "sing"))
        // The device has the Play Store: the score result's plan sections ask it for the trial.
        PlansJourney(screens).installPlayBilling()
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        val songNo = journey.rankedSongNo(0)
        journey.openRankedSong()
        val melody = File.createTempFile("melody", ".wav").apply { writeBytes(KaraokeTest.download(KaraokeTest.fme(songNo).streamingWifiUrl)) }
        // Scoring is on unless a stored choice turned it off.
        val scoring = journey.detail().requireView().findViewById<android.widget.CompoundButton>(R.id.song_set_scoring_mode_toggle_button)
        if (!scoring.isChecked) scoring.performClick()
        val karaoke = ScoreResultJourney(screens)
        val result = karaoke.singToResult(run, journey.sing(), melody).second
        println("Score of $songNo sung with its melody: " + (result.scoreResultFragment.binding.score as android.widget.TextView).text)
        // The sections the result's requests fill: the rank among the song's ranked singers, the
        // song's key range and the singer's voice range, the medal, the plan sections' labels.
        val binding = result.scoreResultFragment.binding
        fun shown(vararg views: Any?) = views.map { it as View }.flatMap {
            if (it is android.widget.ImageView && it.isShown && it.drawable != null) listOf("[piano]") else screens.texts(it)
        }.joinToString(" | ")
        println("Ranking: " + shown(binding.rankingLayout.m, binding.rankingLayout.n, binding.rankingLayout.p, binding.rankingLayout.o))
        println("Key range: " + shown(binding.keyRange.s, binding.keyRange.t, binding.keyRange.i, binding.keyRange.f) +
            "; voice range: " + shown(binding.keyRange.q, binding.keyRange.o, binding.keyRange.c, binding.keyRange.h, binding.keyRange.g))
        println("New medal: " + result.scoreResultFragment.scoreViewModel.medal.value + "; plan sections: " +
            shown(binding.planSection, binding.secondPlanSection.b, binding.thirdPlanSection.root, binding.noticePlanSection.root))
        // The result's Share hands the share sheet its text (the server's format) and screenshot;
        // its Help opens the how-to page in the web view.
        val share = karaoke.share(result)
        @Suppress("DEPRECATION")
        val image = share.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
        val shared = File(JoysoundPlusApp.instance!!.cacheDir, "share/" + image.lastPathSegment)
        val bytes = shared.copyTo(File(System.getProperty("karaokeplus.screenshotDir"), "sing/score-result-shared.png"), true).length()
        println("Share: " + share.action + " \"" + share.getStringExtra(android.content.Intent.EXTRA_TEXT) + "\" with $image ($bytes bytes)")
        val (help, page) = karaoke.help(run, result)
        println("Help: " + help.getStringExtra("title") + " (" + help.getStringExtra("url") + "), the web view loads $page")
        // Sung again from the detail unscored and recorded: the result sheet's Save stores the
        // recording (the server counts it against the free allowance).
        scoring.performClick()
        val saved = karaoke.singAndSave(run, journey.sing(), melody).single()
        println("Saved recording: uid ${saved.uid}, ${saved.createdDate}, song ${saved.selSongNo}, ${saved.tempSongFilePath} (${File(saved.tempSongFilePath).length()} bytes)")
        println("Sing again: " + karaoke.singAgain(run, result).karaokeStatus)
        // Back on the main screen the user joins the score ranking under a nickname (Settings tab),
        // and the song's ranking board lists the posted score.
        val settings = SettingsJourney(run, screens)
        val settingsScreen = settings.openSettings(journey.main)
        settings.tap(journey.main, R.id.nickname_view)
        settings.saveNickname(journey.main, "Me")
        check(settings.settingsLoaded(journey.main) === settingsScreen)
        settings.tap(journey.main, R.id.join_score_ranking_toggle)
        screens.waitFor("the ranking join") { settingsScreen.getSettingsViewModel().joinStatusView.value == true }
        val board = journey.openRankingBoard(songNo).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.ranking_scoring_list)
        screens.waitFor("the posted score on the board") { board.adapter?.itemCount ?: 0 > 0 }
        println("Ranking board of $songNo: " + journey.rows(board))
        screens.save(board.rootView, "ranking-board-posted")
    }

    @Test
    fun playlists() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "playlists"))
        val run = FirstRun(screens)
        val journey = PlaylistsJourney(DetailJourney(run, screens, run.showMain(run.toMain())))
        journey.detail.openRankedSong()
        println("Plan screen: " + journey.freeUser().component!!.className)
        // Then the My page tab's playlists page: the free user's one playlist is created by the
        // page's new-playlist row (the name dialog tells that playlists are a Standard feature)
        // and its row opens its songs; two songs are added by its song search, listed, reordered
        // and renamed in its Edit, and the playlist is deleted through its menu.
        val page = journey.openPlaylistsPage(MyPageJourney(run, screens, journey.detail.main))
        journey.createOnPage(page, "Drive")
        val api = (JoysoundPlusApp.instance!!.userRepository as app.remote.SongRemoteRepository).userApi
        val id = kotlinx.coroutines.runBlocking { api.getPlaylists("created_at") }.body()!!.single().id
        val serverSongs = { kotlinx.coroutines.runBlocking { api.getPlaylistSongs(id) }.body()!!.map { it.selSongNo } }
        var songs = journey.openPlaylist(page, "Drive", 0)
        for (position in 0..1) {
            songs = journey.addResult(journey.searchToAdd(songs, "ソラノワ", 3), position) { serverSongs().size == position + 1 }
            println("Songs of Drive on the server: " + serverSongs())
        }
        screens.waitFor("the two songs listed") { songs.songList.map { it.selSongNo } == serverSongs() }
        // The progress overlay stays up for at least 500 ms.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        screens.save(journey.detail.main, "playlist-songs-added")
        println("Songs of Drive listed: " + songs.songList.map { it.selSongNo })
        // Play-all as the free user: the first song waits behind the ad dialog, whose ad the ad
        // stand-in fills; each song is sung to its end (scored), and its result's next song opens
        // the gate of the day's next song: the ad offer again, whose ad starts the second song.
        val karaoke = ScoreResultJourney(screens)
        var sing: android.content.Intent? = journey.freePlayAll(songs)
        while (sing != null) {
            val info = sing.getSerializableExtra("karaoke_info") as jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
            println("Play-all plays ${info.selSongNo} ${info.songName}")
            sing = karaoke.nextSong(karaoke.singToResult(run, sing, null).second)
            println("Its next song's gate: " + (karaoke.lastGate?.javaClass?.simpleName ?: "none"))
        }
        val edit = journey.openEdit(songs, 2)
        journey.drag(edit, 0, 1)
        songs = journey.complete(edit, "Night drive")
        println("Playlists on the server: " + kotlinx.coroutines.runBlocking { api.getPlaylists("created_at") }.body()!!.map { it.name })
        println("Songs of Night drive on the server: " + serverSongs())
        journey.deletePlaylist(songs)
        screens.waitFor("My page") { journey.detail.shown() is jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment }
        println("Playlists on the server after the delete: " + kotlinx.coroutines.runBlocking { api.getPlaylists("created_at") }.body()!!.map { it.name })
    }

    @Test
    fun mypage() {
        val screens = Screens(File(System.getProperty("karaokeplus.screenshotDir"), "mypage"))
        val run = FirstRun(screens)
        val journey = MyPageJourney(run, screens, run.showMain(run.toMain()))
        journey.myPageJourney()
    }
}
