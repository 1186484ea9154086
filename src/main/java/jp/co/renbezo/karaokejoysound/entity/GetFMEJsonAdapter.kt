/*
 * Converts a GetFME object to and from a flat JSON object with four required string fields.
 * fromJson fills nullable locals while it walks the object's keys. Only after the closing brace
 * does it check that every field arrived, and then it builds the object. toJson writes the same
 * four keys in a fixed order, so the output can be read back by fromJson. A single string adapter,
 * fetched once from the Moshi instance, serves every field in both directions.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class GetFMEJsonAdapter(moshi: Moshi) : JsonAdapter<GetFME>() {
    // 本适配器读取的 JSON 字段名，顺序即 selectName 返回的索引
    val options: Options = Options.of("slc", "telop", "streaming_wifi_url", "score_m_data")

    /**
     * Every field of GetFME is a String, so this one adapter handles all four keys on both the
     * read and the write path.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "selSongNo")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetFME)"
    }

    override fun fromJson(reader: JsonReader): GetFME {
        // --- 初始化一批本地变量来装数据 ---
        var local_selSongNo: String? = null
        var local_telop: String? = null
        var local_streamingWifiUrl: String? = null
        var local_scoreMData: String? = null
        
        // --- 开始解析 JSON 结构 ---
        reader.beginObject()
        while (reader.hasNext()) {
            // 用 options 查找当前字段名对应的索引，未知字段返回 -1
            val index = reader.selectName(options)
            // Both the name and the value of an unknown key are consumed, so the next selectName
            // call starts at the following key; extra keys are ignored instead of failing.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }

            // --- 开始分类提取数据 ---
            when (index) {
                0 -> {
                    // A key that is present but holds JSON null fails at once. A key that appears
                    // twice is not rejected; the later value overwrites the earlier one.
                    local_selSongNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo", "slc", reader)
                }
                1 -> {
                    local_telop = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telop", "telop", reader)
                }
                2 -> {
                    local_streamingWifiUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamingWifiUrl", "streaming_wifi_url", reader)
                }
                3 -> {
                    local_scoreMData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoreMData", "score_m_data", reader)
                }
            }
        }
        // The check for required fields runs only after the whole object has been read. For
        // example, if no "telop" key appears, local_telop is still null, and missingProperty
        // reports both the Kotlin name and the JSON name.
        reader.endObject()

        // --- 最后把本地变量打包，装入 GetFME 对象返回 ---
        return GetFME(
            selSongNo = local_selSongNo ?: throw Util.missingProperty("selSongNo", "slc", reader),
            telop = local_telop ?: throw Util.missingProperty("telop", "telop", reader),
            streamingWifiUrl = local_streamingWifiUrl ?: throw Util.missingProperty("streamingWifiUrl", "streaming_wifi_url", reader),
            scoreMData = local_scoreMData ?: throw Util.missingProperty("scoreMData", "score_m_data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetFME?) {
        // A null GetFME is never written as JSON null here; callers that need that must use the
        // nullSafe wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        // --- 把对象写回 JSON ---
        writer.beginObject()
        // The Kotlin property selSongNo is written under the JSON key "slc", the same name that
        // options maps to index 0 when reading.
        writer.name("slc")
        stringAdapter.toJson(writer, value.selSongNo)
        writer.name("telop")
        stringAdapter.toJson(writer, value.telop)
        writer.name("streaming_wifi_url")
        stringAdapter.toJson(writer, value.streamingWifiUrl)
        writer.name("score_m_data")
        stringAdapter.toJson(writer, value.scoreMData)
        writer.endObject()
    }
}
