/*
 * Navigation directions for the action_web_view_self action. They carry a title, a URL and an
 * analytics screen type, and each read of arguments builds a fresh Bundle from them.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R

public data class ActionWebViewSelf(
  public val title: String,
  public val url: String,
  public val screenType: ScreenType
) : NavDirections {
  public override val actionId: Int = R.id.action_web_view_self

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("url", this.url)
      // The test looks at the ScreenType class, not the value, so every call takes the same
      // branch. If ScreenType is neither Parcelable nor Serializable, the key is simply left out.
      if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
        result.putParcelable("screenType", this.screenType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
        result.putSerializable("screenType", this.screenType as Serializable)
      }
      return result
    }
}
