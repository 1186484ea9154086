/*
 * The main screen: a toolbar whose header shows the back, notice and menu buttons and the current
 * screen's own header view, the navigation host of main_navigation with its bottom tabs (search, my
 * page, settings), and the side menu in a drawer.
 * The screens drive the header and drawer through the shared ListPresenter, which this activity
 * observes and applies through MainActivityCallback. It also logs analytics for its screens.
 * As a BaseStartupActivity it runs the startup check on each resume (brought back from the
 * background, or back from a screen above it) and offers back to the current screen first.
 */
package jp.co.renbezo.karaokejoysound

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.heartbeat.IntentLauncher
import app.lockstate.BaseStartupActivity
import app.menu.MypageMenuItem
import app.playback.BuildType
import app.nav.ActionMainToPlanModal
import app.nav.ActionMainToSearchGenreResult
import app.nav.ActionMainToSearchMusicList
import app.nav.ActionMainToWebView
import app.nav.ListPresenter
import app.nav.MainActivityCallback
import app.nav.MainActivityHolder
import app.nav.ToolbarHeightListener
import app.playback.AnalyticsTracker
import app.playback.DeepLinkAction
import com.google.firebase.analytics.FirebaseAnalytics
import directions.NavActions
import jp.co.renbezo.karaokejoysound.ui.data.Artist
import jp.co.renbezo.karaokejoysound.ui.data.GroupArtist
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType
import jp.co.renbezo.karaokejoysound.ui.search.music.GroupArtistSearchType
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ActivityMainBinding
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment
import ui.menu.MenuClickListener

class MainActivity : BaseStartupActivity(), AnalyticsTracker {

    companion object {
        // Static fields that the Java helpers read before they call into the activity; they hold
        // no state.
        const val classInitMarker = 0
        const val stable = 0
    }

    override var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var binding: ActivityMainBinding

    /** The screen's views: toolbar, header and drawer. */
    val toolbar: ActivityMainBinding
        get() = binding

    private val mainViewModel: ListPresenter by viewModels()

    fun getViewModel(): ListPresenter = mainViewModel

    /** The same view model, which also registers bonus-time codes. */
    fun bonusViewModel(): ListPresenter = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        binding.toolbar.viewTreeObserver.addOnGlobalLayoutListener(ToolbarHeightListener(this))
        val holder = MainActivityHolder(this)
        binding.header.menuButton.setOnClickListener(MenuClickListener(binding.header.menuButton, holder, 0))
        binding.header.noticeButton.setOnClickListener(MenuClickListener(binding.header.noticeButton, holder, 1))
        binding.header.backButton.setOnClickListener { handleClick() }
        binding.bottomNavigation.setupWithNavController(navController())
        for (item in MypageMenuItem.values()) {
            val view = AppCompatTextView(this)
            view.setText(item.stringRes)
            view.setPadding(48, 36, 48, 36)
            view.setOnClickListener { openMenuItem(item, true) }
            binding.sideMenu.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // A debug build's side menu also opens the debug menu; the build type is the first constant.
        if (BuildType.values()[0] == BuildType.DEBUG) {
            val view = AppCompatTextView(this)
            view.text = "Debug"
            view.setPadding(48, 36, 48, 36)
            view.setOnClickListener { openDebugMenu() }
            binding.sideMenu.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        mainViewModel.searchBar.observe(this, Observer(MainActivityCallback(this, 0)))
        mainViewModel.bonusResult.observe(this, Observer(MainActivityCallback(this, 1)))
        mainViewModel.medalCount.observe(this, Observer(MainActivityCallback(this, 2)))
        mainViewModel.lockState.observe(this, Observer(MainActivityCallback(this, 3)))
        mainViewModel.menuVisible.observe(this, Observer(MainActivityCallback(this, 4)))
        mainViewModel.bannerVisible.observe(this, Observer(MainActivityCallback(this, 5)))
        mainViewModel.openRequested.observe(this, Observer(MainActivityCallback(this, 6)))
        mainViewModel.closeRequested.observe(this, Observer(MainActivityCallback(this, 7)))
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.loadMedalCount(JoysoundPlusApp.instance!!.userRepository)
        openPendingLink()
    }

    /**
     * Serves a pending link: opens the screen its action names. The my page links only pick the
     * tab and stay pending, as the my page screen and its favourites page take them from there.
     */
    private fun openPendingLink() {
        val app = JoysoundPlusApp.instance!!
        val params = app.pendingDeepLinkParams ?: return
        when (params.action) {
            DeepLinkAction.MY_PAGE_SCORE, DeepLinkAction.MY_PAGE_HISTORY, DeepLinkAction.MY_PAGE_RECORD,
            DeepLinkAction.MY_PAGE_FAVORITE_DATE, DeepLinkAction.MY_PAGE_FAVORITE_ARTIST, DeepLinkAction.MY_PAGE_PLAYLIST -> {
                binding.bottomNavigation.selectedItemId = R.id.navigation_mypage
                return
            }
            DeepLinkAction.TOP -> binding.bottomNavigation.selectedItemId = R.id.home_navigation
            DeepLinkAction.SETTINGS -> binding.bottomNavigation.selectedItemId = R.id.fragment_settings
            DeepLinkAction.PLAN_TYPE -> navController().navigate(ActionMainToPlanModal(PurchaseTransition.WEB, params.planId))
            DeepLinkAction.BONUS_TIME -> mainViewModel.registerBonusTime(params.bonusTimeId.orEmpty())
            DeepLinkAction.DISPLAY_BROWSER -> params.url?.let { IntentLauncher.openUrl(this, it) }
            DeepLinkAction.DISPLAY_WEB_VIEW -> params.url?.let { navController().navigate(ActionMainToWebView("", it, ScreenType.none)) }
            DeepLinkAction.DISPLAY_WEBVIEW_ADDMYPAGEID -> params.url?.let {
                navController().navigate(ActionMainToWebView("", it, ScreenType.webviewQuestionnaireAddmypageid))
            }
            DeepLinkAction.OPEN_APP_SETTING -> IntentLauncher.startActivitySafely(
                this, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
            )
            DeepLinkAction.CONTACT -> openContact()
            DeepLinkAction.NOTICE -> openNotice()
            DeepLinkAction.REQUEST_REVIEW -> IntentLauncher.openStoreListing(this, packageName)
            DeepLinkAction.NEW_SONGS -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.NEW_MUSIC))
            DeepLinkAction.SEARCH_GENRE_ANIME -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.ANIME))
            DeepLinkAction.SEARCH_GENRE_WESTERN_VOCALOID -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.VOCALOID))
            DeepLinkAction.SEARCH_GENRE_WESTERN_MUSIC -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.WESTERN_MUSIC))
            DeepLinkAction.SEARCH_GENRE_MOVIE_MUSICAL -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.MOVIE_MUSICAL))
            DeepLinkAction.SEARCH_GENRE_TV_RADIO -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.TV_RADIO))
            DeepLinkAction.SEARCH_GENRE_KPOP -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.K_POP))
            DeepLinkAction.SEARCH_GENRE_ENKA -> navController().navigate(ActionMainToSearchGenreResult(SearchGenre.ENKA))
            DeepLinkAction.SEARCH_ARTIST_ID -> params.artistId?.let {
                navController().navigate(ActionMainToSearchMusicList(ArtistSearchType(Artist(it, ""), "", false), null))
            }
            DeepLinkAction.SEARCH_GROUP_ARTIST_ID -> params.groupArtistId?.let {
                navController().navigate(ActionMainToSearchMusicList(GroupArtistSearchType(GroupArtist(it, ""), "", false), null))
            }
            DeepLinkAction.SHOW_SONG -> params.value?.let {
                navController().navigate(NavActions.searchMusicDetail(it, params.songKey?.toString()))
            }
            DeepLinkAction.SCORE_RANKING_BOARD -> params.value?.let {
                navController().navigate(R.id.ranking_board, bundleOf("selSongNo" to it))
            }
            DeepLinkAction.NICKNAME_DIALOG -> navController().navigate(R.id.navigation_nickname_register_dialog_for_main)
            DeepLinkAction.SEARCH_KEYWORD -> params.keyword?.let {
                navController().navigate(R.id.search_result, SearchResultPagerFragment.create(it).arguments)
            }
            else -> return
        }
        app.pendingDeepLinkParams = null
    }

    override val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.fragment_host) as NavHostFragment

    fun navController(): NavController = navHostFragment.navController

    fun openSideMenu() {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    /** Opens a side-menu entry; closeDrawer is true when it was picked in the open drawer. */
    fun openMenuItem(item: MypageMenuItem, closeDrawer: Boolean) {
        if (closeDrawer) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
        when (item) {
            MypageMenuItem.INQUIRY -> navController().navigate(
                ActionMainToWebView(getString(item.stringRes), getString(R.string.url_inquiry), ScreenType.contact)
            )
            MypageMenuItem.APP_INFORMATION -> navController().navigate(R.id.app_info)
        }
    }

    fun openDebugMenu() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
        navController().navigate(R.id.debug_navigation)
    }

    fun openContact() {
        openMenuItem(MypageMenuItem.INQUIRY, false)
    }

    fun openNotice() {
        navController().navigate(
            ActionMainToWebView(getString(R.string.notice), getString(R.string.url_notice), ScreenType.notice)
        )
    }

    /** The header's back button: goes back as the system back key does. */
    fun handleClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** Sets the requested screen orientation, e.g. 0 (landscape) while a video plays, 4 (sensor). */
    fun setMode(orientation: Int) {
        requestedOrientation = orientation
    }
}
