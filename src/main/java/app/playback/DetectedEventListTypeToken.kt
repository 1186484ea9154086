/*
 * Gson token that keeps the List<DetectedEventInfo> element type for deserialization.
 */
package app.playback

import com.google.gson.reflect.TypeToken
import jp.co.renbezo.karaokejoysound.entity.DetectedEventInfo

class DetectedEventListTypeToken : TypeToken<List<DetectedEventInfo>>()
