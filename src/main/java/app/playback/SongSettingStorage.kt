/*
 * Reads the song settings that the song detail screen saves in the app's encrypted preferences
 * (the file KeyValueStore uses): the recent per-song key and tempo settings, newest first, as one
 * JSON list under "SONG_SETTING_KEY", and the common guide, a SongSetGuide ordinal, under
 * "SONG_SETTING_COMMON_GUIDE", and the scoring mode, a ScoringSetting ordinal, under
 * "SONG_SETTING_SCORING_MODE".
 */
package app.playback

import android.content.Context
import app.karaoke.model.PlaybackSetting
import app.songset.ScoringSetting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.renbezo.karaokejoysound.ui.data.SongSettingItem

object SongSettingStorage {

    private val songSettingsAdapter: JsonAdapter<List<SongSettingItem>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(List::class.java, SongSettingItem::class.java)
    )

    /**
     * The saved per-song settings, or null when none have been saved yet.
     */
    @JvmStatic
    fun getSongSettings(context: Context): List<SongSettingItem>? =
        SecurePreferences.open(context).getString("SONG_SETTING_KEY", null)?.let { songSettingsAdapter.fromJson(it) }

    /**
     * The settings shared by all songs; GUIDE and SCORING_MODE are there only once saved.
     */
    @JvmStatic
    fun getGuideSettings(context: Context): Map<PlaybackSetting, Int> {
        val preferences = SecurePreferences.open(context)
        val settings = HashMap<PlaybackSetting, Int>()
        if (preferences.contains("SONG_SETTING_COMMON_GUIDE")) {
            settings[PlaybackSetting.GUIDE] = preferences.getInt("SONG_SETTING_COMMON_GUIDE", 0)
        }
        if (preferences.contains("SONG_SETTING_SCORING_MODE")) {
            settings[PlaybackSetting.SCORING_MODE] = preferences.getInt("SONG_SETTING_SCORING_MODE", 0)
        }
        return settings
    }

    /** The per-song settings as the JSON list saved under "SONG_SETTING_KEY". */
    @JvmStatic
    fun toJson(settings: List<SongSettingItem>): String = songSettingsAdapter.toJson(settings)

    @JvmStatic
    fun saveScoringMode(context: Context, mode: ScoringSetting) {
        SecurePreferences.open(context).edit().putInt("SONG_SETTING_SCORING_MODE", mode.ordinal).apply()
    }
}
