/*
 * Converts MyPageRecViewData to and from JSON whose keys match the property names exactly. Reading
 * requires both the count and the RecSong list. A null value throws inside the loop, and an absent
 * key throws after it. Writing emits remainingRecordingCount and then recSongs, and hands the list
 * to the adapter built for List<RecSong>.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MyPageRecViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<MyPageRecViewData>() {

    /**
     * Position 0 is remainingRecordingCount and position 1 is recSongs, matching the when branches
     * in b.
     */
    val options = Options.of(
        "remainingRecordingCount",
        "recSongs"
    )

    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "remainingRecordingCount"
    )

    // Adapter for the parameterized type List<RecSong>
    val recSongsAdapter: JsonAdapter<List<RecSong>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecSong::class.java),
        emptySet(),
        "recSongs"
    )

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(MyPageRecViewData)") }

    override fun fromJson(reader: JsonReader): MyPageRecViewData? {
        reader.beginObject()

        var remainingRecordingCount: Int? = null
        var recSongs: List<RecSong>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    remainingRecordingCount = intAdapter.fromJson(reader)
                    if (remainingRecordingCount == null) {
                        throw Util.unexpectedNull(
                            "remainingRecordingCount",
                            "remainingRecordingCount",
                            reader
                        )
                    }
                }

                1 -> {
                    recSongs = recSongsAdapter.fromJson(reader)
                    // Only null is refused; a non-null list passes even when it holds no elements.
                    if (recSongs == null) {
                        throw Util.unexpectedNull("recSongs", "recSongs", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Example: an input with recSongs but no remainingRecordingCount keeps the count null and
        // fails here, before recSongs is checked.
        if (remainingRecordingCount == null) {
            throw Util.missingProperty("remainingRecordingCount", "remainingRecordingCount", reader)
        }

        if (recSongs == null) {
            throw Util.missingProperty("recSongs", "recSongs", reader)
        }

        return MyPageRecViewData(remainingRecordingCount, recSongs)
    }

    override fun toJson(writer: JsonWriter, value_: MyPageRecViewData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the same order as options, and each key is one that b accepts.
        writer.beginObject()
        writer.name("remainingRecordingCount")
        intAdapter.toJson(writer, value_.remainingRecordingCount)
        writer.name("recSongs")
        recSongsAdapter.toJson(writer, value_.recSongs)
        writer.endObject()
    }
}
