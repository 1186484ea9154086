/*
 * The main screen: a toolbar whose header shows the back, notice and menu buttons and the current
 * screen's own header view, the navigation host of main_navigation with its bottom tabs (search, my
 * page, settings), and the side menu in a drawer.
 * The screens drive the header and drawer through the shared ListPresenter, which this activity
 * observes and applies through MainActivityCallback. It also logs analytics for its screens.
 */
package jp.co.renbezo.karaokejoysound

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.menu.MypageMenuItem
import app.nav.ActionMainToPlanModal
import app.nav.ActionMainToWebView
import app.nav.ListPresenter
import app.nav.MainActivityCallback
import app.nav.MainActivityHolder
import app.nav.ToolbarHeightListener
import app.playback.AnalyticsTracker
import app.playback.DeepLinkAction
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ActivityMainBinding
import ui.menu.MenuClickListener

class MainActivity : AppCompatActivity(), AnalyticsTracker {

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

    /** Serves a pending link that the main screen handles itself: the plan screen, a bonus-time ticket. */
    private fun openPendingLink() {
        val app = JoysoundPlusApp.instance!!
        val params = app.pendingDeepLinkParams ?: return
        when (params.action) {
            DeepLinkAction.PLAN_TYPE -> navController().navigate(ActionMainToPlanModal(PurchaseTransition.WEB, params.planId))
            DeepLinkAction.BONUS_TIME -> mainViewModel.registerBonusTime(params.bonusTimeId.orEmpty())
            else -> return
        }
        app.pendingDeepLinkParams = null
    }

    fun navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.fragment_host) as NavHostFragment).navController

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
