/*
 * Gson token that keeps the List<SongItem> element type for deserialization.
 */
package app.playback

import app.model.SongItem
import com.google.gson.reflect.TypeToken

class SongItemListTypeToken : TypeToken<List<SongItem>>()
