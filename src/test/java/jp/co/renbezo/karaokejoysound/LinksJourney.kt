package jp.co.renbezo.karaokejoysound

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.URL
import jp.co.renbezo.karaokejoysound.ui.web.WebViewActivity
import jp.co.renbezo.karaokeplus.R
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the links area: a link opened from outside the app, as Android delivers a VIEW
 * intent to the manifest's link activity, followed through the first screens to the main screen and
 * the screen that it opens for the link.
 */
class LinksJourney(private val run: FirstRun, private val screens: Screens) {

    /** Runs the main looper for [millis] while the screen loads what it shows. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        screens.waitFor("the screen's content") { System.currentTimeMillis() > end }
    }

    /**
     * Opens [link] and saves the screen it leads to: the main screen's destination, or the app's
     * own activity that the main screen starts for it (web view, plan screen).
     */
    fun open(link: String): Activity {
        val main = PlansJourney(screens).openLink(link, MainActivity::class.java)
        settle(1500)
        val name = "link-" + Uri.parse(link).authority
        val next = shadowOf(main).peekNextStartedActivity()
        if (next?.component?.packageName != main.packageName) {
            screens.save(main, name)
            return main
        }
        val opened = run.start(shadowOf(main).nextStartedActivity)
        settle(1500)
        screens.save(opened, name)
        if (opened is WebViewActivity) followSearchLink(opened)
        return opened
    }

    /** In the web view's page, taps its keyword search link: the web view's graph opens the result pager. */
    fun followSearchLink(web: WebViewActivity) {
        tap(web, pageLinks(web).first { it.startsWith("jkr://search_keyword") })
        screens.waitFor("the keyword search") { web.navController.currentDestination?.id == R.id.search_result }
        settle(1500)
        screens.save(web, "link-page-search-keyword")
    }

    companion object {
        /** The links in the app's schemes that the page loaded in [web]'s WebView holds, fetched as the WebView does. */
        fun pageLinks(web: Activity): List<String> {
            val html = URL(shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl).readText()
            return Regex("href=\"((jkr|xgi-js-karaokeplus)://[^\"]*)\"").findAll(html).map { it.groupValues[1] }.toList()
        }

        /** A tap on [link] in the page: the WebView asks its client whether the app takes the link. */
        fun tap(web: Activity, link: String): Boolean {
            val webView = web.findViewById<WebView>(R.id.webview)
            return webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(link)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders(): Map<String, String> = emptyMap()
            })
        }
    }
}
