/*
 * Ghost mode per song, as the song detail screen saves it: one JSON object in the app's preferences
 * under "ghost_mode", keyed by song number, whose entries hold mode and timestamp.
 */
package ghost

import app.playback.PrefKey
import app.playback.PreferenceStore
import org.json.JSONObject

fun isGhostModeOn(songNo: String): Boolean {
    val saved = PreferenceStore().getStringValue(PrefKey.GHOST_MODE) ?: return false
    return JSONObject(saved).optJSONObject(songNo)?.optBoolean("mode") == true
}
