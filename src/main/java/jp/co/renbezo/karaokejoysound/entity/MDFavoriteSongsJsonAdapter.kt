/*
 * Converts MDFavoriteSongs to and from a JSON object with the keys data and results. The data
 * array is decoded through a list adapter that Moshi builds for MDFavoriteSongsItem elements. Each
 * element therefore follows that item type's own rules, and one failing element aborts the whole
 * read. Both keys are required and non-null, and results is never compared with the list's length.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MDFavoriteSongsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MDFavoriteSongs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "results")

    /**
     * Asking for MutableList with the item class as its type argument lets Moshi supply a
     * collection adapter that decodes each array element as an MDFavoriteSongsItem.
     */
    private val dataAdapter: JsonAdapter<List<MDFavoriteSongsItem>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, MDFavoriteSongsItem::class.java), emptySet(), "data")

    private val resultsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "results")

    override fun fromJson(reader: JsonReader): MDFavoriteSongs? {
        var data_: List<MDFavoriteSongsItem>? = null
        var results: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors report the property as data_, the name of the local, rather than data.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                1 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                        "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted as data; only an absent or null key fails.
        return MDFavoriteSongs(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader), results =
                results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MDFavoriteSongs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(MDFavoriteSongs)") }
}
