/*
 * Converts a playlist JSON object with keys id, name and songItems into a PlaylistItem and back,
 * passing each value to a child adapter obtained from Moshi. Reading collects the three values and
 * tracks in mask0 which defaultable parameters were seen. It then calls either the plain
 * constructor or a reflected constructor that fills in defaults. id and name must be present and
 * non-null, or reading fails.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PlaylistItemJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistItem>() {
    /**
     * Indexes follow this key order, so the when branches in fromJson must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "songItems")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val songItemsAdapter: JsonAdapter<kotlin.collections.List<PlaylistSongItem>?> = moshi.adapter<kotlin.collections.List<PlaylistSongItem>?>(
        Types.newParameterizedType(
            kotlin.collections.List::class.java,
            PlaylistSongItem::class.java
        ), emptySet(), "songItems"
    )

    override fun fromJson(reader: JsonReader): PlaylistItem {
        reader.beginObject()

        var id: kotlin.Int? = null
        var name: kotlin.String? = null
        var songItems: kotlin.collections.List<PlaylistSongItem>? = null

        // All bits start set. A set bit tells the defaults constructor to use that parameter's
        // default, and reading songItems clears bit 2.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields never make
                    // decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    songItems = songItemsAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null is kept
                    // instead of the default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // Example: {"id":1,"name":"a","songItems":[]} leaves mask0 at 0xFFFFFFFB and takes the
        // direct path. Omitting songItems leaves mask0 at -1 and falls through to the defaults
        // constructor.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }

            // Rebinds id as a non-null Int after the check, so the constructor call below
            // compiles.
            val id: Int = id

            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }

            PlaylistItem(
                id,
                name,
                songItems
            )
        } else {
            // Constructor with default-argument mask, looked up once and cached
            val localConstructor: Constructor<PlaylistItem> = this.cachedConstructor
                ?: PlaylistItem::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.collections.List::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }

            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }

            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }

            localConstructor.newInstance(
                id,
                name,
                songItems,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistItem?) {
        // A null item is rejected rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)

        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)

        writer.name("songItems")
        this.songItemsAdapter.toJson(writer, value_.songItems)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(PlaylistItem)") }

    /**
     * Volatile so a constructor found on one thread is seen by others. Concurrent first calls may
     * each look it up, which only repeats the lookup.
     */
    @Volatile private var cachedConstructor:Constructor<PlaylistItem>? = null
}
