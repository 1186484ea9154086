/*
 * Gson token that keeps the List<ReplayPitchInfo> element type for deserialization.
 */
package app.playback

import app.model.ReplayPitchInfo
import com.google.gson.reflect.TypeToken

class SongRankListTypeToken : TypeToken<List<ReplayPitchInfo>>()
