package app.playback

import com.google.gson.reflect.TypeToken
/**
 * Type token capturing a map from long keys to lists of strings.
 */
internal class SongScoreTypeToken : TypeToken<Map<Long, List<String?>?>?>() { }
