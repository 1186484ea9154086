/*
 * Launch arguments of WebViewActivity, as the web-view actions put them in the intent: the page
 * title, the URL and the analytics screen type of the page.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavArgs
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType

public data class WebViewModel(
  public val title: String,
  public val url: String,
  public val screenType: ScreenType
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewModel {
      bundle.setClassLoader(WebViewModel::class.java.classLoader)
      val title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is missing and does not have an android:defaultValue" }
      val url = requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing and does not have an android:defaultValue" }
      @Suppress("DEPRECATION")
      val screenType = requireNotNull(bundle.getSerializable("screenType") as ScreenType?) { "Argument \"screenType\" is missing and does not have an android:defaultValue" }
      return WebViewModel(title, url, screenType)
    }
  }
}
