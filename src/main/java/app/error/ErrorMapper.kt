/*
 * Turns the error body a service call returned into the ServiceError2 the screens hold in their
 * response states: the server's message (shown as the toast text) and its error code type. It also
 * reads the links in the app's own schemes that a web page holds: the action (the link's authority)
 * and the value the link carries after its first '='. of(title, url) opens a page of the app's
 * own in the web view from the song detail (its help and rules links).
 */
package app.error

import android.net.Uri
import androidx.navigation.NavDirections
import app.nav.ActionSearchMusicDetailToWebView
import app.karaoke.model.ServiceError2
import app.karaoke.model.WebAction
import app.playback.PreferenceStore
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType

object ErrorMapper {

    @JvmStatic
    fun toServiceError(error: ServiceError): ServiceError2 = ServiceError2(error.message, error.type)

    /** The action a link names by its authority; null for one the app does not know. */
    @JvmStatic
    fun parseAction(link: String): WebAction? =
        Uri.parse(link).authority.let { authority -> WebAction.values().firstOrNull { it.authority == authority } }

    /** The URL or id a link carries: all of its query after the first '=' (null without one). */
    @JvmStatic
    fun extractId(link: String): String? =
        Uri.parse(link).query?.split("=", limit = 2)?.takeIf { it.size >= 2 }?.get(1)

    @JvmStatic
    fun extractArtistId(link: String): String? = extractId(link)

    @JvmStatic
    fun extractPlaylistId(link: String): String? = extractId(link)

    /**
     * The questionnaire's URL with the user's my-page id after its last '=', as the
     * display_webview_addmypageid link gives it.
     */
    @JvmStatic
    fun extractQuestionnaireId(link: String): String? = extractId(link)?.let {
        it + "=" + (PreferenceStore().preferences.getString("user_id", null) ?: "")
    }

    /** A plan link's planId and planType (null when absent); null for a link with no query. */
    @JvmStatic
    fun parsePurchase(link: String): Pair<String?, String?>? {
        val values = (Uri.parse(link).query ?: return null).split("&").map { it.split("=").getOrNull(1) }
        return Pair(values.getOrNull(0), values.getOrNull(1))
    }

    @JvmStatic
    fun of(title: String, url: String): NavDirections = ActionSearchMusicDetailToWebView(title, url, ScreenType.none)
}
