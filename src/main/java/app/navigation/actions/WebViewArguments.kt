/*
 * Arguments of WebViewFragment, the start destination of webview_navigation: the page title and
 * the URL to load.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Carries the web page's title and URL to and from a Bundle under the keys "title" and "url";
 * toBundle and fromBundle must keep using the same keys.
 */
public data class WebViewArguments(
  public val title: String,
  public val url: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("url", this.url)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewArguments {
      bundle.setClassLoader(WebViewArguments::class.java.classLoader)
      // A missing or null string fails here with IllegalArgumentException, because neither
      // argument has a default.
      val title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is missing and does not have an android:defaultValue" }
      val url = requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing and does not have an android:defaultValue" }
      return WebViewArguments(title, url)
    }
  }
}
