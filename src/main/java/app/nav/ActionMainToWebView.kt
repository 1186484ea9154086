/*
 * Describes the navigation action to the web view screen, passing a title, a URL and an analytics
 * screen type. Title and url go in as plain strings. The screen type goes in as Parcelable or
 * Serializable depending on its declared class, and all three fields feed equality, hashing and
 * toString.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

class ActionMainToWebView(val title:String, val url:String, val screenType:AnalyticsHelper.ScreenType) : NavDirections
{
  override val actionId: Int get() = R.id.action_main_to_web_view
  
  override val arguments: Bundle get()
  {
    val result = Bundle()
    result.putString("title",this.title)
    result.putString("url",this.url)
    // There is no else branch here, so a screen type class that is neither Parcelable nor
    // Serializable leaves the screenType key out rather than throwing.
    if (Parcelable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java))
      result.putParcelable("screenType", this.screenType as Parcelable )
    else if (Serializable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java))
      result.putSerializable("screenType", this.screenType as Serializable )
    return result
  }
  
  override fun equals(other: Any?): Boolean
  {
    if (this === other) return true
    if (other == null || other !is ActionMainToWebView) return false
    if (title != other.title) return false
    if (url != other.url) return false
    if (screenType != other.screenType) return false
    return true
  }
  
  override fun hashCode(): Int
  {
    var result_ = title.hashCode()
    result_ = 31 * result_ + (url.hashCode())
    result_ = 31 * result_ + (screenType.hashCode())
    return result_
  }
  
  override fun toString(): String {
    return "ActionMainToWebView(title=" + title + ", url=" + url +
            ", screenType=" + screenType + ")"
  }
}
