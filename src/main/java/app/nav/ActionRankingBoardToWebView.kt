/*
 * Describes the move from the ranking board to the web view. It hands over a page title, a URL and
 * an analytics screen type in a new Bundle built on every read of arguments.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

data class ActionRankingBoardToWebView(
    val title: String,
    val url: String,
    val screenType: AnalyticsHelper.ScreenType
) : NavDirections {
    override val actionId: Int = R.id.action_ranking_board_to_web_view

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            // Parcelable is preferred over Serializable; if neither matches, no screenType key is
            // written and no error is raised.
            if (Parcelable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AnalyticsHelper.ScreenType::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            }
            return result
        }
}
