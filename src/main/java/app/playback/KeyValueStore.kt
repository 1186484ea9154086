/*
 * Keeps settings saved under their own string keys, such as "VOLUME_SETTING_KEY", in the app's
 * encrypted preferences (the file PreferenceStore uses). Each call opens the preferences from the
 * given context.
 */
package app.playback

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.MasterKey
import app.karaoke.model.VolumeChannel
import app.settings.VolumeInfoParser

class KeyValueStore {

    fun getString(context: Context, key: String): String? = preferences(context).getString(key, null)

    /**
     * Saves the volume levels as one JSON string, which VolumeInfoParser.parse reads back.
     */
    fun putMap(context: Context, key: String, map: Map<VolumeChannel, Int>) {
        preferences(context).edit().putString(key, VolumeInfoParser.volumeMapAdapter.toJson(map)).apply()
    }

    private fun preferences(context: Context): SharedPreferences {
        val builder = MasterKey.Builder(context)
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        return SecurePreferences.open(context, builder)
    }
}
