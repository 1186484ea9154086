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
  private val options: i0_2 = i0_2.w("sel_song_no", "artist_id", "group_artist_id")

  private val stringAdapter: l_2<String> = moshi.b<String>(String::class.java, emptySet(),
      "selSongNo")

  override fun b(reader: o_2): AddFavoriteRequestBody {
    var selSongNo: String? = null
    var artistId: String? = null
    var groupArtistId: String? = null
    reader.b()
    while (reader.s()) {
      when (reader.Q(options)) {
        0 -> selSongNo = stringAdapter.b(reader) ?: throw e_2.l("selSongNo",
            "sel_song_no", reader)
        1 -> artistId = stringAdapter.b(reader) ?: throw e_2.l("artistId",
            "artist_id", reader)
        2 -> groupArtistId = stringAdapter.b(reader) ?:
            throw e_2.l("groupArtistId", "group_artist_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.S()
        }
      }
    }
    reader.d()
    return AddFavoriteRequestBody(
        selSongNo = selSongNo ?: throw e_2.g("selSongNo", "sel_song_no", reader),
        artistId = artistId ?: throw e_2.g("artistId", "artist_id", reader),
        groupArtistId = groupArtistId ?: throw e_2.g("groupArtistId",
            "group_artist_id", reader)
    )
  }

  override fun f(writer: r_2, value: AddFavoriteRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.l("sel_song_no")
    stringAdapter.f(writer, value.selSongNo)
    writer.l("artist_id")
    stringAdapter.f(writer, value.artistId)
    writer.l("group_artist_id")
    stringAdapter.f(writer, value.groupArtistId)
    writer.c()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddFavoriteRequestBody)"
}
