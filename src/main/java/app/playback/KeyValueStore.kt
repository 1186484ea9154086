/*
 * Keeps settings saved under their own string keys, such as "VOLUME_SETTING_KEY", in the app's
 * encrypted preferences (the file PreferenceStore uses). Each call opens the preferences from the
 * given context.
 */
package app.playback

import android.content.Context
import app.karaoke.model.VolumeChannel
import app.settings.VolumeInfoParser

class KeyValueStore {

    fun getString(context: Context, key: String): String? = SecurePreferences.open(context).getString(key, null)

    /**
     * Saves the volume levels as one JSON string, which VolumeInfoParser.parse reads back.
     */
    /** The volume levels that putMap saved under the key, or null with nothing saved. */
    fun getMap(context: Context, key: String): Map<VolumeChannel, Int>? =
        getString(context, key)?.let { VolumeInfoParser.volumeMapAdapter.fromJson(it) }

    fun putMap(context: Context, key: String, map: Map<VolumeChannel, Int>) {
        SecurePreferences.open(context).edit().putString(key, VolumeInfoParser.volumeMapAdapter.toJson(map)).apply()
    }
}
