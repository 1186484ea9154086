package jp.co.renbezo.karaokejoysound

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import app.playlist.AdConfirmDialog
import app.playlist.EarphoneStatusDialog
import app.playlist.MusicDetailMenuDialog
import app.playlist.VolumeSettingFragment
import jp.co.renbezo.karaokejoysound.ui.dialog.YourBestKeySettingFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.board.RankingBoardFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListFragment
import jp.co.renbezo.karaokejoysound.ui.ranking.scoring.RankingScoringListLightFragment
import app.ranking2.SongListAdapter
import com.google.android.material.tabs.TabLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import stubserver.StubServer
import jp.co.renbezo.karaokeplus.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/**
 * Test helper: the song detail reached from the home tab's ranking by the app's own taps, and the
 * screens it opens. Each step waits for what the server replacement computed and saves the screen.
 */
class DetailJourney(private val run: FirstRun, val screens: Screens, val main: MainActivity) {

    fun destination(): Int? = NavHostFragment.findNavController(
        main.supportFragmentManager.findFragmentById(R.id.fragment_host)!!
    ).currentDestination?.id

    fun shown(): Fragment? = run.shownFragment(main)

    fun detail(): SearchMusicDetailFragment = shown() as SearchMusicDetailFragment

    fun text(id: Int): String = detail().requireView().findViewById<TextView>(id).text.toString()

    /** The song number of the home tab's ranked song at [position]. */
    fun rankedSongNo(position: Int): String =
        (main.findViewById<RecyclerView>(R.id.ranking_genre_music_list).adapter as SongListAdapter).songList[position].selSongNo!!

    /** Home tab → the ranking's first song (or the song [songNo]) → its detail, once the song's title shows. */
    fun openRankedSong(songNo: String? = null): String {
        val list = main.findViewById<RecyclerView>(R.id.ranking_genre_music_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(main.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        val row = if (songNo == null) 0 else (list.adapter as SongListAdapter).songList.indexOfFirst { it.selSongNo == songNo }
        screens.waitFor("the ranked song") { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        screens.waitFor("the song detail") { destination() == R.id.navigation_search_music_detail && shown()?.view != null }
        screens.waitFor("the song's title") { text(R.id.music_detail_header_title).isNotEmpty() }
        screens.save(main, "song-detail")
        return text(R.id.music_detail_header_title)
    }

    /** Taps the favourite mark and waits until the server's answer marks it. */
    fun markFavourite(): Boolean {
        val mark = detail().requireView().findViewById<View>(R.id.music_detail_header_favorite_image)
        // The resume's favourite lookup answers first, so its answer can't undo the tap's.
        screens.waitFor("the song's favourite state") { detail().viewModel.songLiveData.value != null }
        detail().requireView().findViewById<View>(R.id.music_detail_header_favorite).performClick()
        screens.waitFor("the favourite mark") { mark.isSelected }
        screens.save(main, "song-detail-favourite")
        return mark.isSelected
    }

    fun bestKey(): YourBestKeySettingFragment? =
        main.supportFragmentManager.findFragmentById(R.id.fragment_host)!!.childFragmentManager.fragments
            .filterIsInstance<YourBestKeySettingFragment>().firstOrNull()

    /** Taps Your best key and waits until the dialog has drawn the ranges it has. */
    fun openBestKey(): YourBestKeySettingFragment {
        detail().requireView().findViewById<View>(R.id.song_set_key_button_best).performClick()
        screens.waitFor("the your-best-key dialog") { bestKey()?.dialog?.isShowing == true }
        screens.waitFor("the ranges drawn") { !bestKey()!!.progress.isShown }
        return bestKey()!!
    }

    /** In the your-best-key dialog, taps the view [id] (a free user's See plans, Set this key, Close). */
    fun tapInBestKey(id: Int) {
        bestKey()!!.requireView().findViewById<View>(id).performClick()
        screens.waitFor("the dialog closed") { bestKey() == null }
    }

    /**
     * On the free plan: Your best key, whose See plans opens the plan screen (saved); returns to
     * the song detail.
     */
    fun bestKeyOffersPlans(): Intent {
        openBestKey()
        tapInBestKey(R.id.your_best_key_setting_button_see_plan)
        val plan = shadowOf(main).nextStartedActivity
        val planScreen = run.start(plan)
        screens.waitFor("the plans") { run.shownFragment(planScreen)?.view != null }
        screens.save(planScreen, "best-key-plans")
        planScreen.finish()
        return plan
    }

    /**
     * The song's ranking board through the app's score_ranking_board link (the detail's way in, the
     * ranking list's see-more, waits for the scoring lists), once its title and average show.
     */
    fun openRankingBoard(songNo: String): RankingBoardFragment {
        val main = PlansJourney(screens).openLink("jkr://score_ranking_board?slc=$songNo", MainActivity::class.java)
        screens.waitFor("the ranking board") { (run.shownFragment(main) as? RankingBoardFragment)?.view != null }
        val board = run.shownFragment(main) as RankingBoardFragment
        val average = board.requireView().findViewById<TextView>(R.id.ranking_scoring_average_score)
        screens.waitFor("the board's song and average") {
            board.requireView().findViewById<TextView>(R.id.ranking_board_title).text.isNotEmpty() && average.text.isNotEmpty()
        }
        screens.save(main, "ranking-board")
        return board
    }

    /** The detail's average of the song's posted scores, once it shows. */
    fun average(): String {
        screens.waitFor("the song's average") { text(R.id.ranking_scoring_average_score).isNotEmpty() }
        // Scrolled to the average for the screenshot.
        val scroll = detail().requireView().findViewById<NestedScrollView>(R.id.search_music_detail_contents_scroll_view)
        val average = detail().requireView().findViewById<View>(R.id.ranking_scoring_average_score)
        val rect = Rect().also { average.getDrawingRect(it) }
        scroll.offsetDescendantRectToMyCoords(average, rect)
        scroll.scrollTo(0, rect.top)
        screens.save(main, "song-detail-average")
        scroll.scrollTo(0, 0)
        return text(R.id.ranking_scoring_average_score)
    }

    fun volume(): VolumeSettingFragment? =
        main.supportFragmentManager.fragments.filterIsInstance<VolumeSettingFragment>().firstOrNull()

    /** The footer's Volume opens the volume dialog, each row at its stored level. */
    fun openVolume(): VolumeSettingFragment {
        detail().requireView().findViewById<View>(R.id.music_detail_footer_setting_volume).performClick()
        screens.waitFor("the volume dialog") { volume()?.dialog?.isShowing == true && volume()?.view != null }
        screens.save(volume()!!.dialog!!.window!!.decorView, "volume")
        return volume()!!
    }

    /** In the volume dialog, the row [row]'s level as shown. */
    fun volumeText(row: Int): String =
        volume()!!.requireView().findViewById<View>(row).findViewById<TextView>(R.id.volume_setting_item_value).text.toString()

    /** In the volume dialog, taps the row [row]'s step button [id] (plus or minus). */
    fun tapVolume(row: Int, id: Int) {
        volume()!!.requireView().findViewById<View>(row).findViewById<View>(id).performClick()
    }

    /** Taps the volume dialog's title bar, which closes it. */
    fun closeVolume() {
        volume()!!.requireView().findViewById<View>(R.id.volume_setting_title_layout).performClick()
        screens.waitFor("the volume dialog closed") { volume() == null }
    }

    fun menu(): MusicDetailMenuDialog? =
        main.supportFragmentManager.fragments.filterIsInstance<MusicDetailMenuDialog>().firstOrNull()

    /** The header's menu mark opens the song's menu. */
    fun openMenu(): MusicDetailMenuDialog {
        detail().requireView().findViewById<View>(R.id.music_detail_header_other).performClick()
        screens.waitFor("the menu") { menu()?.dialog?.isShowing == true && menu()?.view != null }
        return menu()!!
    }

    /** The detail's scoring ranking list (in its ranking block). */
    fun rankingList(): RankingScoringListFragment =
        detail().childFragmentManager.findFragmentById(R.id.ranking_scoring_contents_main) as RankingScoringListFragment

    /** The rows a ranking list shows: each row's rank (a number, or the place's icon as 1 to 3) and name. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(main.window.decorView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            val mine = row.findViewById<TextView>(R.id.ranking_scoring_list_item_name_mine)
            val name = if (mine.visibility == View.VISIBLE) mine.text else row.findViewById<TextView>(R.id.ranking_scoring_list_item_name).text
            val score = row.findViewById<TextView>(R.id.ranking_scoring_list_item_score).text
            "$name $score"
        }
    }

    /** In the detail's ranking list, taps the period tab [index] (0 weekly, 1 monthly) and waits for its ranking. */
    fun rankingTab(index: Int) {
        val list = rankingList()
        val tabs = list.requireView().findViewById<TabLayout>(R.id.ranking_scoring_menu)
        val before = list.viewModel.rankingScoringData.value
        tabs.getTabAt(index)!!.view.performClick()
        screens.waitFor("the period's ranking") { list.viewModel.rankingScoringData.value !== before }
        screens.save(main, "song-detail-ranking")
    }

    /** The ranking list's see-more opens the song's ranking board; waits for its list. */
    fun seeMore(): RankingBoardFragment {
        val detail = detail()
        rankingList().requireView().findViewById<View>(R.id.ranking_scoring_see_more).performClick()
        screens.waitFor("the ranking board") { (shown() as? RankingBoardFragment)?.view != null && shown() !== detail }
        val board = shown() as RankingBoardFragment
        val list = board.childFragmentManager.findFragmentById(R.id.ranking_scoring_contents_main) as RankingScoringListLightFragment
        screens.waitFor("the board's ranking") { list.viewModel.rankingScoringData.value != null }
        screens.save(main, "ranking-board-list")
        return board
    }

    /**
     * Taps Sing and the earphone notice's OK, on a device with 2 GB free (the app checks for 500 MB
     * before it loads a song); returns the intent the app then starts. A free user within the
     * day's songs is offered an ad first and watches it ([watchAd]).
     */
    fun sing(): Intent {
        tapSing()
        screens.waitFor("the karaoke screen's start or the ad offer") { shadowOf(main).peekNextStartedActivity() != null || adOffer() != null }
        if (adOffer() != null) watchAd()
        screens.waitFor("the karaoke screen's start") { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    fun adOffer(): AdConfirmDialog? =
        main.supportFragmentManager.fragments.filterIsInstance<AdConfirmDialog>().firstOrNull { it.dialog?.isShowing == true }

    /** The dialog showing [message], if the latest dialog does. */
    fun notice(message: Int): Dialog? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && main.getString(message) in screens.texts(it.window!!.decorView) }

    /** The ad offer's show-ad button: the ad the detail keeps loaded (the ad stand-in fills every load) is shown, and its close starts the song. */
    fun watchAd() {
        screens.waitFor("the ad") { detail().interstitialAd != null }
        adOffer()!!.requireView().findViewById<View>(R.id.show_ad_button).performClick()
        screens.waitFor("the karaoke screen's start") { shadowOf(main).peekNextStartedActivity() != null }
    }

    /** Taps Sing and the earphone notice's OK. */
    fun tapSing() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 500000)
        detail().requireView().findViewById<View>(R.id.music_detail_footer_sing_button).performClick()
        var notice: EarphoneStatusDialog? = null
        screens.waitFor("the earphone notice") {
            notice = main.supportFragmentManager.fragments.filterIsInstance<EarphoneStatusDialog>().firstOrNull()
            notice?.dialog?.isShowing == true
        }
        notice!!.dialog!!.findViewById<View>(R.id.earphone_status_ok_button).performClick()
    }
}

/**
 * Other users of the server replacement (as other devices would register), each named
 * "Singer N", joined to the score ranking, with one score of [songNo] each.
 */
fun rankedSingers(songNo: String, scores: List<Float>) {
    val base = System.getProperty(StubServer.URL_PROPERTY)!!.trimEnd('/')
    val json = "application/json".toMediaType()
    val client = OkHttpClient()
    scores.forEachIndexed { i, score ->
        val user = client.newCall(Request.Builder().url("$base/v1/users")
            .post("""{"device_name":"singer"}""".toRequestBody(json)).build()).execute().use { JSONObject(it.body!!.string()) }
        fun call(path: String, body: JSONObject, post: Boolean = false) {
            val request = Request.Builder().url(base + path).header("X-UserId", user.getString("user_id"))
            val payload = body.toString().toRequestBody(json)
            client.newCall((if (post) request.post(payload) else request.put(payload)).build()).execute().close()
        }
        call("/v1/users/nickname", JSONObject().put("nickname", "Singer ${i + 1}"))
        call("/v1/users/participating_in_ranking", JSONObject().put("participating_in_ranking", 1))
        call("/v1/score_histories", JSONObject().put("sel_song_no", songNo).put("score", score.toDouble()).put("result", "{}"), post = true)
    }
}
