package app.playback

import com.google.gson.reflect.TypeToken as a_2
/**
 * Type token capturing a map from long keys to lists of strings.
 */
internal class SongScoreTypeToken : a_2<Map<Long, List<String?>?>?>() { }
