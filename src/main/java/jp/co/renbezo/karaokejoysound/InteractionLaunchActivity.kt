/*
 * Turns an incoming VIEW intent's URI into a DeepLinkParams and hands it to EntryActivity. The URI
 * authority picks a DeepLinkAction. For some authorities the query string is split by hand on '&'
 * and '=' to fill fields such as url, planId, value or keyword. The result is stored in
 * JoysoundPlusApp.instance.pendingDeepLinkParams rather than in intent extras, and EntryActivity
 * is then started in a cleared task. An intent that is not ACTION_VIEW, or whose authority ends as
 * UNKNOWN_SCHEME, only finishes this activity and launches nothing.
 */
package jp.co.renbezo.karaokejoysound

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import api.ApiFactory
import app.playback.DeepLinkAction
import app.playback.DeepLinkParams
import app.playback.PreferenceStore
import app.playback.PrefKey
import jp.co.renbezo.karaokejoysound.ui.entry.EntryActivity

class InteractionLaunchActivity : AppCompatActivity() {
    // ディープリンク
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All parsing happens in onCreate and nothing is shown, so the activity either forwards
        // the link or finishes at once.
        if (intent.action == Intent.ACTION_VIEW) {
            // intent.data may be null, and every later read uses ?. on it, so a null URI falls
            // into the empty-authority branch.
            val intentUri: Uri? = intent.data

            // Uri をカスタムモデルに変換
            val deepLinkParams = DeepLinkParams().apply {
                // UNKNOWN_SCHEME is the default. A branch that never assigns an action, such as
                // 'navigation' without a usable slc value, leaves it in place, and the link is
                // dropped at the end.
                action = DeepLinkAction.UNKNOWN_SCHEME
            }

            // isNullOrEmpty covers both a null URI and a URI with no authority part; both are
            // treated as unknown.
            if (intentUri?.authority.isNullOrEmpty()) {
                deepLinkParams.action = DeepLinkAction.UNKNOWN_SCHEME
            } else {
                // Despite its name, path holds the query string, the text after '?'. The branches
                // below split it themselves, and most of them ignore the key names and use only
                // the position of the value.
                val path = intentUri?.query
                when (intentUri?.authority) {
                    "score" -> deepLinkParams.action = DeepLinkAction.MY_PAGE_SCORE
                    "history" -> deepLinkParams.action = DeepLinkAction.MY_PAGE_HISTORY
                    "plan" -> {
                        // Plan links read the first '&' pair as planId and the second as
                        // planOption purely by position, whatever their key names:
                        // 'a=10&b=monthly' gives planId '10' and planOption 'monthly'.
                        deepLinkParams.action = DeepLinkAction.PLAN_TYPE
                        if (path != null) {
                            path.split("&").let { pathElements ->
                                if (pathElements.isNotEmpty()) {
                                    // planId 取得
                                    pathElements[0].split("=").let { planIdElements ->
                                        if (planIdElements.size >= 2) {
                                            // A pair with no '=' splits into one element and
                                            // leaves planId unset, but the action stays PLAN_TYPE
                                            // either way.
                                            deepLinkParams.planId = planIdElements[1]
                                        }
                                    }

                                    // planType 取得
                                    if (pathElements.size >= 2) {
                                        pathElements[1].split("=").let { planTypeElements ->
                                            if (planTypeElements.size >= 2) {
                                                deepLinkParams.planOption =
                                                    planTypeElements[1]
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "settings" -> deepLinkParams.action = DeepLinkAction.SETTINGS
                    "open_browser" -> {
                        deepLinkParams.action = DeepLinkAction.DISPLAY_BROWSER
                        if (path != null) {
                            val splitPath = path.split("=")
                            if (splitPath.size >= 2) {
                                // With no '=' in the query, url stays unset, but the
                                // DISPLAY_BROWSER action still launches EntryActivity.
                                deepLinkParams.url = splitPath[1]
                            }
                        }
                    }

                    "display_webview" -> {
                        deepLinkParams.action = DeepLinkAction.DISPLAY_WEB_VIEW
                        if (path != null) {
                            val splitPath = path.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.url = splitPath[1]
                            }
                        }
                    }

                    "display_browser" -> {
                        // Same handling as 'open_browser': both authorities yield DISPLAY_BROWSER
                        // with the url taken from the query.
                        deepLinkParams.action = DeepLinkAction.DISPLAY_BROWSER
                        if (path != null) {
                            val splitPath = path.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.url = splitPath[1]
                            }
                        }
                    }

                    "new_songs" -> deepLinkParams.action = DeepLinkAction.NEW_SONGS
                    "favorite_date" -> deepLinkParams.action = DeepLinkAction.MY_PAGE_FAVORITE_DATE
                    "favorite_artist" -> deepLinkParams.action = DeepLinkAction.MY_PAGE_FAVORITE_ARTIST
                    "top" -> deepLinkParams.action = DeepLinkAction.TOP
                    "open_appsetting" -> deepLinkParams.action = DeepLinkAction.OPEN_APP_SETTING
                    "contact" -> deepLinkParams.action = DeepLinkAction.CONTACT
                    "record" -> deepLinkParams.action = DeepLinkAction.MY_PAGE_RECORD
                    "notice" -> deepLinkParams.action = DeepLinkAction.NOTICE
                    "request_review" -> deepLinkParams.action = DeepLinkAction.REQUEST_REVIEW
                    "score_ranking_board" -> {
                        // value is shared: score_ranking_board, show_song and navigation all put
                        // their parameter in it, and the action tells the receiver how to read it.
                        deepLinkParams.action = DeepLinkAction.SCORE_RANKING_BOARD
                        path?.let {
                            val splitPath = it.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.value = splitPath[1]
                            }
                        }
                    }

                    "nickname_dialog" -> deepLinkParams.action = DeepLinkAction.NICKNAME_DIALOG
                    "bonus_time" -> {
                        deepLinkParams.action = DeepLinkAction.BONUS_TIME
                        path?.let {
                            val splitPath = it.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.bonusTimeId = splitPath[1]
                            }
                        }
                    }

                    "show_song" -> {
                        deepLinkParams.action = DeepLinkAction.SHOW_SONG
                        path?.let {
                            val splitPath = it.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.value = splitPath[1]
                            }
                        }
                    }

                    "search_keyword" -> {
                        // The keyword is stored as it comes out of the query, with no further
                        // decoding in this method.
                        deepLinkParams.action = DeepLinkAction.SEARCH_KEYWORD
                        path?.let {
                            val splitPath = it.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.keyword = splitPath[1]
                            }
                        }
                    }

                    "search_artistid" -> {
                        deepLinkParams.action = DeepLinkAction.SEARCH_ARTIST_ID
                        path?.let {
                            val splitPath = it.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.artistId = splitPath[1]
                            }
                        }
                    }

                    "search_groupartistid" -> {
                        deepLinkParams.action = DeepLinkAction.SEARCH_GROUP_ARTIST_ID
                        path?.let {
                            val splitPath = it.split("=")
                            if (splitPath.size >= 2) {
                                deepLinkParams.groupArtistId = splitPath[1]
                            }
                        }
                    }

                    "search_genre_vocaloid" -> deepLinkParams.action = DeepLinkAction.SEARCH_GENRE_WESTERN_VOCALOID
                    "search_genre_kpop" -> deepLinkParams.action = DeepLinkAction.SEARCH_GENRE_KPOP
                    "search_genre_movie_musical" -> deepLinkParams.action = DeepLinkAction.SEARCH_GENRE_MOVIE_MUSICAL
                    "search_genre_tv_radio" -> deepLinkParams.action = DeepLinkAction.SEARCH_GENRE_TV_RADIO
                    "search_genre_anime" -> deepLinkParams.action = DeepLinkAction.SEARCH_GENRE_ANIME
                    "search_genre_enka" -> deepLinkParams.action = DeepLinkAction.SEARCH_GENRE_ENKA
                    "search_genre_western_music" -> deepLinkParams.action =
                        DeepLinkAction.SEARCH_GENRE_WESTERN_MUSIC

                    "display_webview_addmypageid" -> {
                        // The action is set before the URL check, so a link whose target fails the
                        // prefix test still launches EntryActivity, only with url unset.
                        deepLinkParams.action = DeepLinkAction.DISPLAY_WEBVIEW_ADDMYPAGEID

                        if (path != null) {
                            // The id is attached by appending '=' and the id to contents[1], so
                            // 'url=<PAGES_URL>page?uid' becomes '<PAGES_URL>page?uid=' followed by
                            // the id.
                            path.split("=").let { contents ->
                                // The id goes only to the app's own pages.
                                if (contents.size >= 2 && contents[1].startsWith(ApiFactory.PAGES_URL)) {
                                    val preferenceStore = PreferenceStore()
                                    val prefKey: PrefKey =
                                        PrefKey.USER_UUID
                                    // user_id is read straight from PreferenceStore's preferences.
                                    // When it is absent the empty string is used, and the URL then
                                    // ends in '='.
                                    val userId = preferenceStore.preferences.getString("user_id", null) ?: ""
                                    deepLinkParams.url = contents[1] + "=" + userId
                                }
                            }
                        }
                    }

                    "navigation" -> {
                        // Navigation acts only when the first pair's value is 'songDetails', as in
                        // 'screen=songDetails&slc=123&key=2'. Any other value, or a missing slc,
                        // leaves the action UNKNOWN_SCHEME, so the activity finishes.
                        path?.let {
                            val pathComponents = it.split("&")
                            if (pathComponents.isNotEmpty()) {
                                val firstElements = pathComponents[0].split("=")
                                if (firstElements.size >= 2 && firstElements[1] == "songDetails") {
                                    var key: Int? = null
                                    // Every '&' pair is scanned, the first one included, and
                                    // matched by key name. Unknown keys and pairs without '=' are
                                    // ignored, and for a repeated key the last one wins.
                                    pathComponents.forEach { elements ->
                                        val urlElements = elements.split("=")
                                        if (urlElements.size >= 2) {
                                            when (urlElements[0]) {
                                                "backAppScheme" -> {
                                                    val backAppScheme = urlElements[1]
                                                }

                                                "key" -> {
                                                    try {
                                                        // A non-numeric key such as 'key=up' resets key to
                                                        // null, so no songKey is set instead of the link
                                                        // failing.
                                                        key = urlElements[1].toInt()
                                                    } catch (e: NumberFormatException) {
                                                        key = null
                                                    }
                                                }

                                                "slc" -> {
                                                    deepLinkParams.value = urlElements[1]
                                                }

                                                "baseKey" -> {
                                                    // 値は使わず、数値として解釈するのみ
                                                    try {
                                                        urlElements[1].toInt()
                                                    } catch (e: NumberFormatException) {
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // slc is what turns the link into SHOW_SONG; key only matters
                                    // once value is present.
                                    deepLinkParams.value?.let { value ->
                                        deepLinkParams.action = DeepLinkAction.SHOW_SONG
                                        // key is clamped to -6..6: 3 stays 3, 9 becomes 6 and -10
                                        // becomes -6.
                                        key?.let { intKey ->
                                            if (intKey <= 6 && intKey >= -6) {
                                                deepLinkParams.songKey = intKey
                                            } else if (intKey > 6) {
                                                deepLinkParams.songKey = 6
                                            } else {
                                                deepLinkParams.songKey = -6
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // Any authority not listed above is treated as unknown and dropped.
                        deepLinkParams.action = DeepLinkAction.UNKNOWN_SCHEME
                    }
                }
            }

            // Unknown links close this activity without starting the main screen.
            if (deepLinkParams.action == DeepLinkAction.UNKNOWN_SCHEME) {
                finish()
            } else {
                // メイン画面起動
                val intent = Intent(this, EntryActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK starts EntryActivity as the root of a fresh task
                    // and removes any activities already in that task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                // The parameters travel through the Application object, not the Intent, so
                // EntryActivity has to read pendingDeepLinkParams. A newer link overwrites an
                // older one still waiting. The !! relies on JoysoundPlusApp.onCreate having set
                // instance, and Android runs it before any activity is created.
                JoysoundPlusApp.instance!!.pendingDeepLinkParams = deepLinkParams
                startActivity(intent)
            }
        } else {
            // Launches with any other action, such as a plain MAIN intent, are closed straight
            // away.
            finish()
        }
    }
}
