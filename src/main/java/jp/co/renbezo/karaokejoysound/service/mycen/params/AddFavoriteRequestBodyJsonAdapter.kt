/*
 * Converts AddFavoriteRequestBody to and from a keyed object with the keys sel_song_no, artist_id
 * and group_artist_id, using one shared string adapter for all three. Reading matches each
 * incoming key against options and keeps the last value seen for each key. It skips unknown keys
 * and throws if any of the three keys is missing or holds null. Writing emits all three keys in a
 * fixed order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class AddFavoriteRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddFavoriteRequestBody>() {
  /**
   * The order of names here sets the branch numbers in b: sel_song_no is 0, artist_id is 1 and
   * group_artist_id is 2. Reordering these names means reordering the when branches too.
   */
  private val options: Options = Options.of("sel_song_no", "artist_id", "group_artist_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "selSongNo")

  override fun fromJson(reader: JsonReader): AddFavoriteRequestBody {
    var selSongNo: String? = null
    var artistId: String? = null
    var groupArtistId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        1 -> artistId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistId",
            "artist_id", reader)
        2 -> groupArtistId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupArtistId", "group_artist_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddFavoriteRequestBody(
        selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "sel_song_no", reader),
        artistId = artistId ?: throw Util.missingProperty("artistId", "artist_id", reader),
        groupArtistId = groupArtistId ?: throw Util.missingProperty("groupArtistId",
            "group_artist_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddFavoriteRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sel_song_no")
    stringAdapter.toJson(writer, value.selSongNo)
    writer.name("artist_id")
    stringAdapter.toJson(writer, value.artistId)
    writer.name("group_artist_id")
    stringAdapter.toJson(writer, value.groupArtistId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddFavoriteRequestBody)"
}
