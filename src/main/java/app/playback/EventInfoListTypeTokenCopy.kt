/*
 * Gson token for List<EventInfo>, the same shape as EventInfoListTypeToken.
 */
package app.playback

import com.google.gson.reflect.TypeToken
import jp.co.renbezo.karaokejoysound.entity.EventInfo

class EventInfoListTypeTokenCopy : TypeToken<List<EventInfo>>()
