/*
 * Drives the song detail screen through a Robolectric UI journey. Each test builds its own
 * Screens, FirstRun and DetailJourney from the main activity, opens a song from the home tab's
 * ranking, and then taps, waits and asserts on what follows: favourites, Sing and its gates, best
 * key, ranking lists, key and tempo steps, volume, guide, scoring and ghost modes. Tests share
 * state only through the app instance, the preference stores and the test server, so each one sets
 * up the data it reads before opening the detail. Because screens.waitFor polls a condition,
 * asynchronous results are awaited rather than assumed.
 */
package jp.co.renbezo.karaokejoysound

import api.UserServiceHolder
import app.recording.RecInfo
import app.heartbeat.BestKey
import app.history.PlayHistoryHelper
import app.karaoke.model.SongSetKeys
import app.model.PlanType
import app.model.SuccessResult
import app.model.ErrorState
import app.model.ProgressState
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import app.model.KaraokeStatus
import app.karaoke.model.VolumeChannel
import app.playback.PreferenceStores
import format.formatScore
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingSongAverage
import app.playlist.FreeLimitDialogFragment
import com.google.android.gms.internal.ads.bs
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.Song
import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.JoinScoreRankingRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.params.UpdateNicknameRequestBody
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragmentArgs

/** The song detail screen, reached from the home tab's ranking by taps, on a fresh install's free plan. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DetailScreenTest {
    /**
     * TestStart.prepare runs once, before any test in the class, and every test relies on what it
     * prepares.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    /**
     * The getter reads the instance again on every access, so each test sees the application
     * Robolectric made for it; the !! throws if no instance has been set.
     */
    private val app get() = JoysoundPlusApp.instance!!

    @Test
    fun rankedSongOpensItsDetailMarksItFavouriteAndSingsOnTheFreePlan() {
        // The same three-step setup opens every test, so no screen, run or journey is carried over
        // from one test to the next.
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        val title = journey.openRankedSong()
        // The song number comes from the detail fragment's own navigation arguments, so the later
        // assertions check the song that was actually opened.
        val songNo = journey.detail().args.getSongNo()!!
        assertTrue(journey.markFavourite())
        // An exact one-item list proves that marking added this song and nothing else to the
        // server's favourites.
        assertEquals(listOf(songNo), runBlocking { UserServiceHolder.userService.getFavoriteSongs() }.body()!!.data.map { it.selSongNo })
        val sing = journey.sing()
        assertEquals("jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity", sing.component!!.className)
        val info = sing.getSerializableExtra("karaoke_info") as KaraokeInfo
        assertEquals(songNo to title, info.selSongNo to info.songName)
        // Sing's intent asks the karaoke screen to start in recording status.
        assertEquals(KaraokeStatus.RECORDING, sing.getSerializableExtra("karaoke_status"))
        // A free user's Sing counts toward the day's three songs.
        assertEquals(listOf(songNo), PlayHistoryHelper.readSongMap(app)!!.values.single())
    }

    /**
     * An ad server with no ad (the test's own): the detail's ad offer's Show ad gives the
     * ad-not-loaded notice while the detail asks again; once an ad comes, Sing's offer shows it and
     * the song starts.
     */
    @Test
    fun noAdFilledGivesTheNoticeAndTheNextOfferShowsTheAdThatCame() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // Every ad unit is answered with null while the detail opens, so the detail's preload gets
        // no ad.
        bs.server = object : bs.AdServer() {
            override fun fill(adUnitId: String): bs? = null
        }
        try {
            journey.openRankedSong()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        } finally {
            // The default server is restored in finally, so the later Sing offer, and any later
            // test, can get an ad even if opening fails.
            bs.server = bs.AdServer()
        }
        // No preloaded interstitial confirms that the empty fill reached the detail.
        assertEquals(null, journey.detail().interstitialAd)
        journey.tapSing()
        screens.waitFor("the ad offer") { journey.adOffer() != null }
        journey.adOffer()!!.requireView().findViewById<View>(R.id.show_ad_button).performClick()
        // With no ad loaded, Show ad gives the notice instead of an ad.
        screens.waitFor("the ad-not-loaded notice") { journey.notice(R.string.ad_not_loaded_message) != null }
        journey.notice(R.string.ad_not_loaded_message)!!.dismiss()
        // Dismissing the notice must not start the karaoke screen.
        assertEquals(null, shadowOf(journey.main).peekNextStartedActivity())
        journey.tapSing()
        screens.waitFor("the ad offer") { journey.adOffer() != null }
        // By now the restored server can fill, so watching the ad goes on to start the song.
        journey.watchAd()
        assertEquals("jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity", shadowOf(journey.main).nextStartedActivity.component!!.className)
    }

    @Test
    fun freeUserPastTheDaysThreeSongsGetsTheFreeLimitDialogWhosePlanButtonOpensThePlans() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // Period keys are epoch seconds for a period's end. A key one day ahead keeps the three
        // songs counted as today's, so any fourth song is over the allowance.
        val tomorrow = System.currentTimeMillis() / 1000 + 86400
        PlayHistoryHelper.writeSongMap(app, mapOf(tomorrow to listOf("900001", "900002", "900003")))
        journey.openRankedSong()
        journey.tapSing()
        // The dialog is captured inside the wait, so the click below acts on the instance that was
        // showing.
        var dialog: FreeLimitDialogFragment? = null
        screens.waitFor("the free-limit dialog") {
            dialog = journey.main.supportFragmentManager.fragments.filterIsInstance<FreeLimitDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            dialog != null
        }
        // The limit dialog alone must not start any activity.
        assertEquals(null, shadowOf(journey.main).peekNextStartedActivity())
        dialog!!.requireView().findViewById<View>(R.id.show_plan_button).performClick()
        screens.waitFor("the plan screen") { shadowOf(journey.main).peekNextStartedActivity() != null }
        assertEquals("jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity", shadowOf(journey.main).nextStartedActivity.component!!.className)
    }

    /**
     * Each sing state posted to the detail shows its dialog or sings: the ad offer, storage error,
     * free-limit, ad-cancel and ad-not-loaded dialogs, a service error's toast; refreshing and
     * cancelled do nothing, unset sings. A paid user set by the test sings at once.
     */
    @Test
    fun singStatesShowTheirDialogsOrSingAndAPaidUserSingsAtOnce() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // The plan is set directly on the billing repository, with no purchase flow.
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        journey.openRankedSong()
        journey.tapSing()
        screens.waitFor("the karaoke screen's start") { shadowOf(journey.main).peekNextStartedActivity() != null }
        // A paid user sings with no ad offer first.
        assertEquals(null, journey.adOffer())
        // Clearing the recorded start lets the later peeks see only the start caused by the unset
        // state.
        shadowOf(journey.main).clearNextStartedActivities()
        // Each state posted to this LiveData drives the detail's Sing handling without a real Sing
        // tap.
        val status = journey.detail().viewModel.loadingStatus
        val fragments = { journey.main.supportFragmentManager.fragments }
        // Paused shows the ad offer. Cancelling its dialog closes it, so the next dialog's wait is
        // not satisfied by an old one.
        status.setValue(ProgressState.paused)
        screens.waitFor("the ad offer") { journey.adOffer() != null }
        journey.adOffer()!!.requireDialog().cancel()
        // Loading shows the free-limit dialog, even though the plan here is paid.
        status.setValue(ProgressState.loading)
        screens.waitFor("the free-limit dialog") { fragments().any { it is FreeLimitDialogFragment && it.dialog?.isShowing == true } }
        (fragments().first { it is FreeLimitDialogFragment } as FreeLimitDialogFragment).requireDialog().cancel()
        // Each pair is a state and the notice text it should show. Every notice is dismissed
        // before the next state is posted, so each wait finds its own dialog.
        for ((state, message) in listOf(ProgressState.retrying to R.string.storage_capacity_error_message,
            ProgressState.finished to R.string.ad_cancel_message, ProgressState.idle to R.string.ad_not_loaded_message)) {
            status.setValue(state)
            screens.waitFor("the notice of $message") { journey.notice(message) != null }
            journey.notice(message)!!.dismiss()
        }
        // An error state shows its service error's message as a toast, here "Busy".
        status.setValue(ErrorState(ServiceError.DEFAULT.copy(message = "Busy")))
        screens.waitFor("the error's toast") { ShadowToast.getTextOfLatestToast() == "Busy" }
        // Counting the shown dialogs first means that a dialog from refreshing or cancelled would
        // make the count differ below.
        val dialogs = ShadowDialog.getShownDialogs().size
        status.setValue(ProgressState.refreshing)
        status.setValue(ProgressState.cancelled)
        screens.waitFor("the states' handling") { true }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(null, shadowOf(journey.main).peekNextStartedActivity())
        // Unset is the state that starts the karaoke screen.
        status.setValue(ProgressState.unset)
        screens.waitFor("the karaoke screen's start") { shadowOf(journey.main).peekNextStartedActivity() != null }
    }

    @Test
    fun freeUsersBestKeyOffersThePlanScreen() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong()
        // A free user's best key leads to the plan screen instead of the key dialog.
        val plan = journey.bestKeyOffersPlans()
        assertEquals("jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity", plan.component!!.className)
        // The detail stays the current destination under the plan screen.
        assertEquals(R.id.navigation_search_music_detail, journey.destination())
    }

    @Test
    fun standardUsersBestKeyComparesTheSongWithTheVoiceRangeAndSetsTheKey() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // A paid plan set by the test, and three scored songs' voice range, 60..76.
        app.billingRepository.currentPlan = PlanType.STANDARD_MONTHLY
        // All three songs get the same range, 60..76, so the best key depends only on the song's
        // own range.
        runBlocking { listOf("100001", "100002", "100003").forEach { app.userRepository.addVoiceRange(it, 60, 76) } }
        journey.openRankedSong()
        val songNo = journey.detail().args.getSongNo()!!
        val version = (runBlocking { app.searchRepository.fetchSong(songNo) } as SuccessResult).data as Song
        val range = version.findServiceType951()!!
        // The expected key comes from the song's own range, read from its service-type entry,
        // against the voice range 60..76; it is the same calculation that DetailTest checks with
        // fixed numbers.
        val best = BestKey.computePitchOffset(range.lowKey!!.toInt(), range.highKey!!.toInt(), 60, 76)!!
        val dialog = journey.openBestKey()
        screens.waitFor("the best key") { dialog.keyRangeResult != null }
        // The text the dialog shows is compared with the computed key's display form.
        assertEquals(best.displayKey, dialog.binding!!.s.let { (it as android.widget.TextView).text.toString() })
        journey.tapInBestKey(R.id.your_best_key_setting_button_to_set)
        // Setting the key is confirmed on the view model before the key label is read.
        screens.waitFor("the key set") { journey.detail().viewModel.getSongSetKey() == best.key }
        assertEquals(SongSetKeys.findSongSetKey(best.key).keyName, journey.text(R.id.song_set_key_text))
    }

    @Test
    fun rankingBoardLinkShowsTheSongAndTheAverageAndItsHeaderOpensTheSong() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        runBlocking {
            // Two scores of 70 and 81 on one song give an average of (70 + 81) / 2 = 75.5.
            UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100010", 70f, null, "{}"))
            UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100010", 81f, null, "{}"))
        }
        val board = journey.openRankingBoard("100010")
        val view = board.requireView()
        assertEquals("Light Years", view.findViewById<TextView>(R.id.ranking_board_title).text.toString())
        // The average is shown with one decimal and the unit.
        assertEquals("Average 75.5 pts", view.findViewById<TextView>(R.id.ranking_scoring_average_score).text.toString())
        // The board's header navigates to the song's detail.
        view.findViewById<View>(R.id.ranking_board_header).performClick()
        screens.waitFor("the song's detail") {
            NavHostFragment.findNavController(board).currentDestination?.id == R.id.navigation_search_music_detail
        }
    }

    @Test
    fun detailsRankingListShowsTheSongsTopHundredAndItsSeeMoreOpensTheBoardsList() {
        // 101 other singers of a song no other test scores: the list keeps the best 100.
        rankedSingers("100008", (1..101).map { 50f + it * 0.25f })
        // The 101 singers are posted before the detail opens, so the first ranking load already
        // includes them. Their scores run from 50.25 to 75.25 in steps of 0.25.
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong("100008")
        val list = journey.rankingList()
        screens.waitFor("the song's ranking") { list.viewModel.rankingScoringData.value != null }
        val view = list.requireView()
        val rows = journey.rows(view.findViewById(R.id.ranking_scoring_list))
        // Of the 101 singers, only the best 100 are listed.
        assertEquals(100, rows.size)
        // Singer 101 scored 50 + 101 × 0.25 = 75.25 and Singer 100 scored 75.0, so they head the
        // list in descending order, with three decimals.
        assertEquals(listOf("Singer 101 75.250 pts", "Singer 100 75.000 pts"), rows.take(2))
        // The label counts the listed entries: 100.
        assertEquals("Your rank (of 100)", view.findViewById<TextView>(R.id.ranking_scoring_your_rank_label).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ranking_scoring_see_more).visibility)
        val board = journey.seeMore()
        // The board receives the song number through its saved state under SEL_SONG_NO.
        assertEquals("100008", board.viewModel.savedStateHandle.get<String>("SEL_SONG_NO"))
        val boardList = board.childFragmentManager.findFragmentById(R.id.ranking_scoring_contents_main)!!.requireView()
        assertEquals(100, journey.rows(boardList.findViewById(R.id.ranking_scoring_list)).size)
    }

    @Test
    fun rankingListShowsTheUsersOwnRankAndRowOrNoParticipantsWithoutSeeMore() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong("100009")
        val list = journey.rankingList()
        screens.waitFor("the song's ranking") { list.viewModel.rankingScoringData.value != null }
        val view = list.requireView()
        // With nobody ranked for 100009, the no-participants view shows and See more is hidden.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ranking_scoring_no_participants).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ranking_scoring_see_more).visibility)
        // The user joins the ranking and scores the song between two other singers; the monthly tab
        // loads the ranking again.
        rankedSingers("100009", listOf(90f, 60f))
        runBlocking {
            UserServiceHolder.userService.updateNickname(UpdateNicknameRequestBody("Me"))
            UserServiceHolder.userService.joinScoreRanking(JoinScoreRankingRequestBody(1))
            UserServiceHolder.userService.addScoreHistory(AddSongsScoreHistoryRequestBody("100009", 70f, null, "{}"))
        }
        // Switching to the monthly tab triggers the reload that picks up the new entries.
        journey.rankingTab(1)
        assertEquals(listOf("Singer 1 90.000 pts", "Me 70.000 pts", "Singer 2 60.000 pts"), journey.rows(view.findViewById(R.id.ranking_scoring_list)))
        // The user's 70 falls between 90 and 60, so the user ranks 2.
        assertEquals("2", view.findViewById<TextView>(R.id.ranking_scoring_your_rank_rank).text.toString())
        val own = view.findViewById<View>(R.id.view_ranking_scoring_list_item)
        assertEquals("Me", own.findViewById<TextView>(R.id.ranking_scoring_list_item_name_mine).text.toString())
        assertEquals("70.000 pts", own.findViewById<TextView>(R.id.ranking_scoring_list_item_score).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.ranking_scoring_no_participants).visibility)
    }

    @Test
    fun keyAndTempoStepsGoIntoSingsExtrasAndComeBackWithTheSong() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong()
        val view = journey.detail().requireView()
        // Scoring, on at first, keeps the tempo: turned off.
        view.findViewById<View>(R.id.song_set_scoring_mode_toggle_button).performClick()
        // Two key steps from 0 give key 2.
        repeat(2) { view.findViewById<View>(R.id.song_set_key_plus).performClick() }
        // This step applies only because scoring was turned off above; it gives tempo -1.
        view.findViewById<View>(R.id.song_set_tempo_minus).performClick()
        assertEquals(SongSetKeys.findSongSetKey(2).keyName, journey.text(R.id.song_set_key_text))
        val info = journey.sing().getSerializableExtra("karaoke_info") as KaraokeInfo
        // The key and tempo set on screen go into Sing's karaoke info.
        assertEquals(2 to -1, info.key to info.tempo)
        // Saved with the song at Sing: the song's detail opened again starts from them.
        journey.main.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("the home tab") { journey.main.findViewById<View>(R.id.ranking_genre_music_list) != null }
        journey.openRankedSong(info.selSongNo)
        // The stored key arrives asynchronously, so the wait covers the reload before the tempo is
        // read.
        screens.waitFor("the stored key") { journey.detail().viewModel.getSongSetKey() == 2 }
        assertEquals(-1, journey.detail().viewModel.getSongSetTempo())
        // The original-key button goes back to the song's own key.
        journey.detail().requireView().findViewById<View>(R.id.song_set_key_button_original).performClick()
        // The original-key button restores the key held in saved state under
        // SONG_SET_ORIGINAL_KEY.
        assertEquals(journey.detail().viewModel.savedState.get<Int>("SONG_SET_ORIGINAL_KEY"), journey.detail().viewModel.getSongSetKey())
    }

    @Test
    fun keyStopsAtItsBoundAndTempoStaysWhileScoringIsOn() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong()
        val view = journey.detail().requireView()
        // Twenty steps are more than the bound, so the key stops at SHAPE_6's key.
        repeat(20) { view.findViewById<View>(R.id.song_set_key_plus).performClick() }
        assertEquals(SongSetKey.SHAPE_6.key, journey.detail().viewModel.getSongSetKey())
        // At the bound, the plus button is disabled.
        assertEquals(false, view.findViewById<View>(R.id.song_set_key_plus).isEnabled)
        // Scoring is on from the first detail response.
        view.findViewById<View>(R.id.song_set_tempo_plus).performClick()
        // With scoring on, a tempo step leaves the tempo at 0 and shows a dialog instead.
        assertEquals(0, journey.detail().viewModel.getSongSetTempo())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun artistNameAndTheMenusArtistRowOpenTheArtistsSongList() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong()
        val artist = journey.detail().viewModel.getSelectedSong()!!.artistInfo!!
        // Tapping the header's artist name opens that artist's song list.
        journey.detail().requireView().findViewById<View>(R.id.music_detail_header_artist).performClick()
        screens.waitFor("the artist's songs") { journey.destination() == R.id.search_music_list }
        val list = journey.shown() as SearchMusicListFragment
        // The list is searched by the artist id of the song that was opened.
        assertEquals(artist.artistId, (SearchMusicListFragmentArgs.fromBundle(list.requireArguments()).searchType as ArtistSearchType).artist.artistId)
        journey.main.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("the song detail") { journey.destination() == R.id.navigation_search_music_detail && journey.shown()?.view != null }
        // The menu offers a second route to the same artist list.
        val menu = journey.openMenu()
        menu.requireView().findViewById<View>(R.id.music_detail_menu_item_search_songs_by_artist).performClick()
        screens.waitFor("the artist's songs") { journey.destination() == R.id.search_music_list }
    }

    @Test
    fun menusFavouriteRowMarksTheSongAndItsCancelOnlyCloses() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong()
        val mark = journey.detail().requireView().findViewById<View>(R.id.music_detail_header_favorite_image)
        // Cancel closes the menu and leaves the mark unselected.
        journey.openMenu().requireView().findViewById<View>(R.id.music_detail_menu_item_cancel).performClick()
        screens.waitFor("the menu closed") { journey.menu() == null }
        assertEquals(false, mark.isSelected)
        // The menu's favourite row then marks the song, which the header image shows as selected.
        journey.openMenu().requireView().findViewById<View>(R.id.music_detail_menu_item_add_to_favorite).performClick()
        screens.waitFor("the favourite mark") { mark.isSelected }
    }

    @Test
    fun volumeDialogKeepsItsLevelsForTheNextOpeningAndSing() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // Only the mic level is stored up front; the dialog below shows the other channels at 50.
        PreferenceStores.settings.putMap(app, "VOLUME_SETTING_KEY", mapOf(VolumeChannel.MIC to 80))
        journey.openRankedSong()
        journey.openVolume()
        assertEquals("80" to "50", journey.volumeText(R.id.view_volume_setting_item_mic) to journey.volumeText(R.id.view_volume_setting_item_echo))
        // Mic goes 80 → 81 → 82 and echo goes 50 → 49.
        repeat(2) { journey.tapVolume(R.id.view_volume_setting_item_mic, R.id.volume_setting_item_plus) }
        journey.tapVolume(R.id.view_volume_setting_item_echo, R.id.volume_setting_item_minus)
        journey.closeVolume()
        // Closing the dialog stores all four channels, including the two left at 50.
        assertEquals(mapOf(VolumeChannel.GUIDE to 50, VolumeChannel.ECHO to 49, VolumeChannel.MIC to 82, VolumeChannel.ACCOMPANIMENT to 50),
            PreferenceStores.settings.getMap(app, "VOLUME_SETTING_KEY"))
        journey.openVolume()
        assertEquals("82", journey.volumeText(R.id.view_volume_setting_item_mic))
        journey.closeVolume()
        val info = journey.sing().getSerializableExtra("karaoke_info") as KaraokeInfo
        // Sing carries the stored mic and echo levels.
        assertEquals(82 to 49, info.volumeInfo.micVolume to info.volumeInfo.echoVolume)
    }

    @Test
    fun detailShowsTheAverageOfTheSongsPostedScores() {
        rankedSingers("100008", listOf(70f, 81f))
        // The expected average is read from the repository and formatted the way the detail
        // formats it, so no number is fixed in the test.
        val average = runBlocking { app.scoreRankingRepository.fetchRanking("100008") } as SuccessResult
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong("100008")
        val expected = "Average " + (average.data as ScoreRankingSongAverage).average!!.formatScore(false) + " pts"
        screens.waitFor("the average") { journey.text(R.id.ranking_scoring_average_score) == expected }
    }

    @Test
    fun chosenGuideAndScoringModeAreCheckedOnTheNextSongsDetail() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        journey.openRankedSong()
        var view = journey.detail().requireView()
        // Guide starts at nothing on a fresh install.
        assertTrue(view.findViewById<CompoundButton>(R.id.song_set_guide_radio_button_nothing).isChecked)
        view.findViewById<View>(R.id.song_set_guide_radio_button_vocal).performClick()
        view.findViewById<View>(R.id.song_set_scoring_mode_toggle_button).performClick()
        // The chosen guide and scoring mode set the service type carried in Sing's karaoke info.
        assertEquals("003000952", (journey.sing().getSerializableExtra("karaoke_info") as KaraokeInfo).serviceType)
        journey.main.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("the home tab") { journey.main.findViewById<View>(R.id.ranking_genre_music_list) != null }
        // A different song, ranked first, is opened, so what is checked is the carried-over
        // choice, not a per-song setting.
        journey.openRankedSong(journey.rankedSongNo(1))
        view = journey.detail().requireView()
        assertTrue(view.findViewById<CompoundButton>(R.id.song_set_guide_radio_button_vocal).isChecked)
        // The next song's detail starts with vocal guide checked and scoring off.
        assertEquals(false, view.findViewById<CompoundButton>(R.id.song_set_scoring_mode_toggle_button).isChecked)
    }

    /** Ghost mode stays on only for a song with a recording in the local store, and turns scoring on. */
    @Test
    fun ghostModeTurnsOnOnlyForASongWithARecording() {
        val screens = Screens(null)
        val run = FirstRun(screens)
        val journey = DetailJourney(run, screens, run.showMain(run.toMain()))
        // The recording is made for the song ranked first; the song opened by default below has no
        // recording.
        val recorded = journey.rankedSongNo(1)
        // The insert runs on its own thread and is joined, so the row exists before the detail
        // opens.
        kotlin.concurrent.thread {
            JoysoundPlusApp.database.getDao().insert(RecInfo(1, "2026/12/01 10:00", recorded, "951", "/music/a.wav", null, null))
        }.join()
        journey.openRankedSong()
        var view = journey.detail().requireView()
        // For a song with no recording, errorFlow reads false once the lookup is done.
        screens.waitFor("the recording lookup") { journey.detail().viewModel.errorFlow.value == false }
        view.findViewById<View>(R.id.song_set_ghost_mode_toggle_button).performClick()
        // The toggle does not stay on without a recording.
        assertEquals(false, view.findViewById<CompoundButton>(R.id.song_set_ghost_mode_toggle_button).isChecked)
        journey.main.onBackPressedDispatcher.onBackPressed()
        screens.waitFor("the home tab") { journey.main.findViewById<View>(R.id.ranking_genre_music_list) != null }
        journey.openRankedSong(recorded)
        view = journey.detail().requireView()
        // For the recorded song, errorFlow reads true.
        screens.waitFor("the recording lookup") { journey.detail().viewModel.errorFlow.value == true }
        view.findViewById<View>(R.id.song_set_ghost_mode_toggle_button).performClick()
        assertTrue(view.findViewById<CompoundButton>(R.id.song_set_ghost_mode_toggle_button).isChecked)
        // Turning ghost mode on also turns scoring on.
        assertTrue(view.findViewById<CompoundButton>(R.id.song_set_scoring_mode_toggle_button).isChecked)
    }
}
