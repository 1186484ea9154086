/*
 * Converts AddFavoriteRequestBody to and from a keyed object with the keys sel_song_no, artist_id
 * and group_artist_id, using one shared string adapter for all three. Reading matches each
 * incoming key against options and keeps the last value seen for each key. It skips unknown keys
 * and throws if any of the three keys is missing or holds null. Writing emits all three keys in a
 * fixed order.
 */
package jp.co.renbezo.karaokejoysound.service.mycen.params

import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
class AddFavoriteRequestBodyJsonAdapter(moshi: z_2) : l_2<AddFavoriteRequestBody>() {
  /**
   * The order of names here sets the branch numbers in b: sel_song_no is 0, artist_id is 1 and
   * group_artist_id is 2. Reordering these names means reordering the when branches too.
   */
  private val options: i0_2 = i0_2.of("sel_song_no", "artist_id", "group_artist_id")

  private val stringAdapter: l_2<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "selSongNo")

  override fun fromJson(reader: o_2): AddFavoriteRequestBody {
    var selSongNo: String? = null
    var artistId: String? = null
    var groupArtistId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selSongNo = stringAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("selSongNo",
            "sel_song_no", reader)
        1 -> artistId = stringAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("artistId",
            "artist_id", reader)
        2 -> groupArtistId = stringAdapter.fromJson(reader) ?:
            throw e_2.unexpectedNull("groupArtistId", "group_artist_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddFavoriteRequestBody(
        selSongNo = selSongNo ?: throw e_2.missingProperty("selSongNo", "sel_song_no", reader),
        artistId = artistId ?: throw e_2.missingProperty("artistId", "artist_id", reader),
        groupArtistId = groupArtistId ?: throw e_2.missingProperty("groupArtistId",
            "group_artist_id", reader)
    )
  }

  override fun toJson(writer: r_2, value: AddFavoriteRequestBody?) {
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
