/*
 * Converts SGSelection to and from a JSON object keyed lyricIntro, originalKey and
 * serviceTypeList. Unlike the SGAppInfo adapter, it requires no field. Each field starts as null
 * and stays null when its key is absent or holds a JSON null, so even an empty object parses.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * CAUTION: This is generated code.
 */
class SGSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<SGSelection>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("lyricIntro", "originalKey", "serviceTypeList")

    /**
     * The field name passed here labels errors, and the same adapter also reads originalKey.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lyricIntro")

    private val listAdapter: JsonAdapter<List<ServiceType>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ServiceType::class.java), emptySet(), "serviceTypeList")

    override fun fromJson(reader: JsonReader): SGSelection {
        var lyricIntro: String? = null
        var originalKey: String? = null
        var serviceTypeList: List<ServiceType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a key not in options, selectName returns -1 without consuming it. The -1 branch
            // then skips both the name and its value, which keeps the reader lined up with the
            // next key.
            when (reader.selectName(options)) {
                0 -> lyricIntro = stringAdapter.fromJson(reader)
                1 -> originalKey = stringAdapter.fromJson(reader)
                2 -> serviceTypeList = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SGSelection(
                lyricIntro = lyricIntro,
                originalKey = originalKey,
                serviceTypeList = serviceTypeList
        )
    }

    override fun toJson(writer: JsonWriter, value: SGSelection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lyricIntro")
        stringAdapter.toJson(writer, value.lyricIntro)
        writer.name("originalKey")
        stringAdapter.toJson(writer, value.originalKey)
        writer.name("serviceTypeList")
        listAdapter.toJson(writer, value.serviceTypeList)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for GeneratedJsonAdapter( plus 11 for SGSelection plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SGSelection").append(')')
    }
}
