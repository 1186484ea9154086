/*
 * Reads a song JSON object into a PlaylistSongItem and writes one back, covering eight keys.
 * Unknown keys are skipped, and selSongNo must be present and non-null. The other seven fall back
 * to their declared defaults when absent. mask0 records which optional keys were read. Only when
 * every one was read does fromJson call the constructor directly; otherwise it passes the mask to
 * a defaults-filling constructor found by reflection.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PlaylistSongItemJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistSongItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "playlistId", "selSongNo", "imageUrl", "songName", "artistName", "tieup", "serviceTypes")

    /**
     * Uses the boxed Integer type so JSON null is accepted. The same adapter also serves
     * playlistId.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val selSongNoAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "selSongNo")

    /**
     * Shared by imageUrl, songName, artistName and tieup, since all four are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

    private val serviceTypesAdapter: JsonAdapter<kotlin.collections.List<String>?> = moshi.adapter<kotlin.collections.List<String>?>(
        Types.newParameterizedType(kotlin.collections.List::class.java, String::class.java), emptySet(), "serviceTypes"
    )

    override fun fromJson(reader: JsonReader): PlaylistSongItem {
        reader.beginObject()

        var id: kotlin.Int? = null
        var playlistId: kotlin.Int? = null
        var selSongNo: kotlin.String? = null
        var imageUrl: kotlin.String? = null
        var songName: kotlin.String? = null
        var artistName: kotlin.String? = null
        var tieup: kotlin.String? = null
        var serviceTypes: kotlin.collections.List<String>? = null

        // Bit n stands for constructor parameter n. Bits 0, 1 and 3 to 7 are cleared as their keys
        // are read, while bit 2 (selSongNo) is never cleared.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, so an explicit null is passed
                    // rather than defaulted.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    playlistId = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    selSongNo = selSongNoAdapter.fromJson(reader)
                    // A selSongNo key holding JSON null fails here, before the rest of the object
                    // is read.
                    if (selSongNo == null) {
                        throw Util.unexpectedNull("selSongNo", "selSongNo", reader)
                    }
                }

                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    songName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    artistName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    tieup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    serviceTypes = serviceTypesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF04 leaves only bit 2 set, which means all seven optional keys appeared. Example:
        // an object carrying only selSongNo keeps mask0 at -1 and takes the defaults branch, where
        // the unread fields get their declared null defaults.
        return if (mask0 == 0xFFFFFF04.toInt()) {
            if (selSongNo == null) {
                throw Util.missingProperty("selSongNo", "selSongNo", reader)
            }

            PlaylistSongItem(
                id,
                playlistId,
                selSongNo,
                imageUrl,
                songName,
                artistName,
                tieup,
                serviceTypes
            )
        } else {
            // Constructor with default-argument mask, looked up once and cached
            val localConstructor: Constructor<PlaylistSongItem> = this.cachedConstructor
                ?: PlaylistSongItem::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaObjectType,
                    kotlin.Int::class.javaObjectType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.collections.List::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }

            // Checked after the constructor lookup, so a missing selSongNo still fails with a
            // missing-property error. Its still-set bit has no effect because selSongNo has no
            // default.
            if (selSongNo == null) {
                throw Util.missingProperty("selSongNo", "selSongNo", reader)
            }

            // The trailing null fills the marker parameter required by the synthetic constructor's
            // signature.
            localConstructor.newInstance(
                id,
                playlistId,
                selSongNo,
                imageUrl,
                songName,
                artistName,
                tieup,
                serviceTypes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistSongItem?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        // Every key is written in declaration order. Null values are passed to the adapters, and
        // whether their keys appear depends on the writer's null-serialization setting.
        this.idAdapter.toJson(writer, value_.id)

        writer.name("playlistId")
        this.idAdapter.toJson(writer, value_.playlistId)

        writer.name("selSongNo")
        this.selSongNoAdapter.toJson(writer, value_.selSongNo)

        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("songName")
        this.nullableStringAdapter.toJson(writer, value_.songName)

        writer.name("artistName")
        this.nullableStringAdapter.toJson(writer, value_.artistName)

        writer.name("tieup")
        this.nullableStringAdapter.toJson(writer, value_.tieup)

        writer.name("serviceTypes")
        this.serviceTypesAdapter.toJson(writer, value_.serviceTypes)

        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PlaylistSongItem)") }

    /**
     * Volatile so a constructor found on one thread is seen by others. Concurrent first calls may
     * each look it up, which only repeats the work.
     */
    @Volatile private var cachedConstructor:Constructor<PlaylistSongItem>? = null
}
