/*
 * Hosts a web screen that slides in from the bottom and starts its navigation graph with the title
 * and URL it was launched with. onCreate sets up the layout, analytics and graph, and stores the
 * screen type. onResume names the current screen after the last fragment in the nav host and logs
 * a screen view. Back presses go to the current fragment first and close the activity only if the
 * fragment does not use them.
 */
package jp.co.renbezo.karaokejoysound.ui.web

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.lockstate.BaseStartupActivity
import app.navigation.actions.WebViewArguments
import app.navigation.actions.WebViewModel
import app.playback.AnalyticsTracker
import com.google.android.gms.internal.play_billing.f3_2
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ActivityWebviewBinding

class WebViewActivity : BaseStartupActivity(), AnalyticsTracker {
    override var firebaseAnalytics: FirebaseAnalytics? = null
    private var screenType: ScreenType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The slide-in animation is set when the activity opens; finish sets the matching
        // slide-out pair.
        overridePendingTransition(R.anim.enter_slide_in_bottom, R.anim.exit_slide_in_bottom)

        setContentView(ActivityWebviewBinding.inflate(layoutInflater).root)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val args: WebViewModel by navArgs()
        // The launch title and url are repackaged as WebViewArguments, which WebViewFragment reads
        // back through navArgs.
        navController.setGraph(
            R.navigation.webview_navigation,
            WebViewArguments(args.title, args.url).toBundle()
        )

        screenType = args.screenType
    }

    override fun onResume() {
        super.onResume()

        // The last fragment in the nav host's child list is used as the screen name, so the list
        // [WebViewFragment] gives "WebViewFragment", and an empty list falls back to
        // "WebViewActivity".
        val currentScreen = (
                navHostFragment.childFragmentManager.fragments.takeIf {
                    it.isNotEmpty()
                }?.let { list ->
                    list[list.size - 1].javaClass.simpleName
                }
                ) ?: "WebViewActivity"

        // A launch with a screen type logs two events, one under that type and one under webView;
        // without a type only the webView event is logged.
        screenType?.let {
            f3_2.w(this)?.trackScreen(it, currentScreen)
        }

        f3_2.w(this)?.trackScreen(ScreenType.webView, currentScreen)
    }

    override val navHostFragment: NavHostFragment get() {
        return supportFragmentManager.findFragmentById(R.id.web_view_nav_host) as NavHostFragment
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that this exit uses the slide-out pair instead of the
        // default transition.
        overridePendingTransition(R.anim.pop_enter_slide_out_bottom, R.anim.pop_exit_slide_out_bottom)
    }

    override fun onBackPressed() { // 現在のフラグメントが戻るキーを処理しなかった場合は終了する
        if (isBackHandledByFragment) {
            return
        }
        finish()
    }

}
