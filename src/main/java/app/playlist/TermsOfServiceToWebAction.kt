/*
 * Describes a navigation action that carries a title, a URL and an analytics screen type. b
 * returns the fixed action ID, and arguments packs the three values into a Bundle under the keys title,
 * url and screenType.
 */
package app.playlist

import android.os.Bundle
import android.os.Parcelable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import java.io.Serializable
import androidx.navigation.NavDirections
data class TermsOfServiceToWebAction(
    val title: String,
    val url: String,
    val screenType: AnalyticsHelper.ScreenType
) : NavDirections {
    override val actionId: Int = R.id.action_terms_of_service_to_web_view
    override val arguments: Bundle get() {
        val result =
            Bundle()
        result.putString(
            "title",
            this.title
        )
        result.putString(
            "url",
            this.url
        )
        // Parcelable is checked first, so a screen type implementing both interfaces is stored as
        // a parcel. One implementing neither leaves the bundle with no screenType entry.
        if (Parcelable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
            result.putParcelable(
                "screenType",
                this.screenType as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
            result.putSerializable(
                "screenType",
                this.screenType as Serializable
            )
        }
        return result
    }

    fun b(): Int = actionId

    /**
     * The text uses the name ActionTermsOfServiceToWebView instead of the class name.
     */
    override fun toString(): String =
        "ActionTermsOfServiceToWebView(title=$title, url=$url, screenType=$screenType)"
}
