/*
 * Describes the move from the plan modal to the web view. It passes a title, a URL and an
 * analytics screen type in a Bundle rebuilt on each read of arguments.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

data class ActionPlanModalToWebView(
    val title: String,
    val url: String,
    val screenType: AnalyticsHelper.ScreenType
) : NavDirections {
    override val actionId: Int = R.id.action_plan_modal_to_web_view

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            // With no throwing else, a screen type that fits neither interface is simply absent
            // from the Bundle, and the destination finds no value under that key.
            if (Parcelable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            }
            return result
        }
}
