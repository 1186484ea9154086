/*
 * Gson token that keeps the List<PitchHitInfo> element type for deserialization.
 */
package app.playback

import com.google.gson.reflect.TypeToken
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo

class PitchHitListTypeToken : TypeToken<List<PitchHitInfo>>()
