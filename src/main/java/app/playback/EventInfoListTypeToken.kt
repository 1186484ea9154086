/*
 * Gson token that keeps the List<EventInfo> element type for deserialization.
 */
package app.playback

import com.google.gson.reflect.TypeToken
import jp.co.renbezo.karaokejoysound.entity.EventInfo

class EventInfoListTypeToken : TypeToken<List<EventInfo>>()
