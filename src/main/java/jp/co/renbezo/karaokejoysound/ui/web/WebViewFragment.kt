/*
 * Shows one web page under a title bar with close, back and reload buttons, taking the title and
 * URL from its navigation arguments. JavaScript is on, and page events go to a WebPageClient
 * that holds this fragment. The public methods let outside code step back, open other screens and
 * refresh the back button. binding exists only between onCreateView and onDestroyView. A back
 * press first steps back through the WebView history.
 */
package jp.co.renbezo.karaokejoysound.ui.web

import android.os.Bundle
import api.ApiFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lockstate.StartupBaseFragment
import app.navigation.actions.ActionWebViewSelf
import app.navigation.actions.ActionWebViewToSearchGenreResult
import app.navigation.actions.WebViewArguments
import app.navigation.actions.WebViewClickListener
import app.webclient.WebPageClient
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.databinding.FragmentWebviewBinding

class WebViewFragment : StartupBaseFragment() {
    companion object {
        // Static fields that the Java helpers read before they call into the fragment; they hold
        // no state.
        const val ID = 0
        const val INITIAL_VALUE = 0
    }

    var binding: FragmentWebviewBinding? = null

    override val isNavigable: Boolean get() {
        return false
    }

    override fun isBackHandled(): Boolean {
        return goBackInWebView()
    }

    /**
     * The binding must exist when this is called, or the !! throws. It returns true after going
     * back one page, which keeps the activity open, and returns false when there is no history, so
     * the press can close the screen.
     */
    fun goBackInWebView(): Boolean {
        return if (binding?.webview!!.canGoBack()) {
            binding?.webview!!.goBack()
            true
        } else {
            false
        }
    }

    fun navigateToSearchGenre(searchGenre: SearchGenre) {
        findNavController().navigate(ActionWebViewToSearchGenreResult(searchGenre))
    }

    fun navigateToWebView(title: String, url: String, screenType: ScreenType) {
        // The new screen gets its own title, URL and screen type instead of reusing this
        // fragment's arguments.
        findNavController().navigate(ActionWebViewSelf(title, url, screenType))
    }

    fun updateBackButtonState() {
        // This returns quietly when the view has been destroyed, for example when a page event
        // arrives after onDestroyView.
        binding ?: return
        binding!!.webviewBack.isEnabled = binding!!.webview.canGoBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)

        // Close and back use the same listener type and differ only in the integer passed to it.
        binding!!.webviewClose.setOnClickListener(
            WebViewClickListener(this, 0)
        )
        binding!!.webviewBack.setOnClickListener(
            WebViewClickListener(this, 1)
        )
        binding!!.webviewReload.setOnClickListener(
            View.OnClickListener { binding!!.webview.reload() }
        )

        // JavaScript is switched on before loadUrl, so scripts already run on the first page.
        binding!!.webview.settings.javaScriptEnabled = true
        binding!!.webview.webViewClient = WebPageClient(this)

        // No page has loaded yet, so canGoBack is false and the back button starts disabled.
        updateBackButtonState()

        val arguments: WebViewArguments by navArgs()
        binding!!.webviewTitle.text = arguments.title
        binding!!.webview.loadUrl(ApiFactory.pageUrl(arguments.url))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released while the fragment can still sit on the back stack; after that,
        // updateBackButtonState does nothing.
        binding = null
    }
}
