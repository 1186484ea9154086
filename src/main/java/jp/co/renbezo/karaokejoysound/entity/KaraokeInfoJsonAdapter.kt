/*
 * Converts KaraokeInfo to and from a JSON object with seventeen keys. The keys use the Kotlin
 * property names, and the values go to type-specific adapters for strings, ints, booleans, floats,
 * two enums and a nested VolumeInfo. fromJson stores each value in a nullable local, chosen by its
 * index in options. After the object closes, it requires fourteen fields and lets lastScore,
 * bestScore and guideOff stay null. toJson writes all seventeen keys in the options order, using
 * the same adapters, so the two directions match.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.KaraokeEventType
import app.model.ResultMode
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class KaraokeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<KaraokeInfo>() {
    // --- 定义原材料的名字 --- 
    val options: Options = Options.of(
        "selSongNo", "songName", "artistName", "lyricist", "composer", "key", "tempo", "serviceType", "scoring", "scoringType", "volumeInfo", "elriVik", "latency", "lastScore", "bestScore", "karaokeMode", "guideOff"
    )

    // --- 把所有的小锅（小工厂）安排妥当 --- 
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "selSongNo")
    /**
     * The primitive Int and Boolean adapters serve required fields. The boxed javaObjectType
     * adapters for Float and Boolean serve lastScore, bestScore and guideOff, whose nulls are kept
     * instead of rejected.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "key")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "scoring")
    /**
     * Adapters for the enums and for nested VolumeInfo are obtained from moshi once, at
     * construction, and reused on every call; how those values look in JSON is decided by those
     * adapters.
     */
    val scoringTypeAdapter: JsonAdapter<ResultMode> = moshi.adapter(ResultMode::class.java, emptySet<Annotation>(), "scoringType")
    val volumeInfoAdapter: JsonAdapter<VolumeInfo> = moshi.adapter(VolumeInfo::class.java, emptySet<Annotation>(), "volumeInfo")
    /**
     * One Float? adapter is shared by lastScore and bestScore.
     */
    val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "lastScore")
    val karaokeModeAdapter: JsonAdapter<KaraokeEventType> = moshi.adapter(KaraokeEventType::class.java, emptySet<Annotation>(), "karaokeMode")
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "guideOff")

    override fun toString(): String {
        return "GeneratedJsonAdapter(KaraokeInfo)"
    }

    override fun fromJson(reader: JsonReader): KaraokeInfo {
        // Null in these locals means "key not seen yet". That lets the final constructor call
        // detect missing required keys without separate flags. For the three nullable fields, null
        // is also the final value.
        var `local_selSongNo`: String? = null
        var `local_songName`: String? = null
        var `local_artistName`: String? = null
        var `local_lyricist`: String? = null
        var `local_composer`: String? = null
        var `local_key`: Int? = null
        var `local_tempo`: Int? = null
        var `local_serviceType`: String? = null
        var `local_scoring`: Boolean? = null
        var `local_scoringType`: ResultMode? = null
        var `local_volumeInfo`: VolumeInfo? = null
        var `local_elriVik`: Boolean? = null
        var `local_latency`: Int? = null
        var `local_lastScore`: Float? = null
        var `local_bestScore`: Float? = null
        var `local_karaokeMode`: KaraokeEventType? = null
        var `local_guideOff`: Boolean? = null

        // --- 开始拆开JSON盒子 --- 
        reader.beginObject()
        while (reader.hasNext()) {
            // 让指针指向盒子里的每一个东西
            when (reader.selectName(options)) {
                // The branch number is the key's position in options; for example, "tempo" is at
                // position 6 and goes to intAdapter. If the options list is reordered without
                // updating these branches, values go to the wrong fields.
                0 -> `local_selSongNo` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selSongNo", "selSongNo", reader)
                1 -> `local_songName` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("songName", "songName", reader)
                2 -> `local_artistName` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistName", "artistName", reader)
                3 -> `local_lyricist` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lyricist", "lyricist", reader)
                4 -> `local_composer` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("composer", "composer", reader)
                5 -> `local_key` = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                6 -> `local_tempo` = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempo", "tempo", reader)
                7 -> `local_serviceType` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceType", "serviceType", reader)
                8 -> `local_scoring` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoring", "scoring", reader)
                // A JSON null for a required field, such as "scoringType": null, fails here at
                // once instead of at the missing-property check.
                9 -> `local_scoringType` = scoringTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoringType", "scoringType", reader)
                10 -> `local_volumeInfo` = volumeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volumeInfo", "volumeInfo", reader)
                11 -> `local_elriVik` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elriVik", "elriVik", reader)
                12 -> `local_latency` = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latency", "latency", reader)
                // For lastScore and bestScore, an explicit JSON null and an absent key give the
                // same result, a null property; a later duplicate key overwrites an earlier one.
                13 -> `local_lastScore` = floatAdapter.fromJson(reader)
                14 -> `local_bestScore` = floatAdapter.fromJson(reader)
                15 -> `local_karaokeMode` = karaokeModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("karaokeMode", "karaokeMode", reader)
                // guideOff uses the boxed Boolean adapter, so unlike scoring and elriVik a JSON
                // null is accepted.
                16 -> `local_guideOff` = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // 未知字段：跳过字段名和对应的值
                    reader.skipName()
                    // Consuming the value as well as the name keeps the reader lined up on the
                    // next key, so unknown keys never fail the parse.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the closing brace, in constructor order. For
        // example, if both "key" and "tempo" are missing, the error names "key", because that
        // check comes first.
        reader.endObject()

        // --- 检查必填字段并组装 KaraokeInfo --- 
        return KaraokeInfo(
            selSongNo = local_selSongNo ?: throw Util.missingProperty("selSongNo", "selSongNo", reader),
            songName = local_songName ?: throw Util.missingProperty("songName", "songName", reader),
            artistName = local_artistName ?: throw Util.missingProperty("artistName", "artistName", reader),
            lyricist = local_lyricist ?: throw Util.missingProperty("lyricist", "lyricist", reader),
            composer = local_composer ?: throw Util.missingProperty("composer", "composer", reader),
            key = local_key ?: throw Util.missingProperty("key", "key", reader),
            tempo = local_tempo ?: throw Util.missingProperty("tempo", "tempo", reader),
            serviceType = local_serviceType ?: throw Util.missingProperty("serviceType", "serviceType", reader),
            scoring = local_scoring ?: throw Util.missingProperty("scoring", "scoring", reader),
            scoringType = local_scoringType ?: throw Util.missingProperty("scoringType", "scoringType", reader),
            volumeInfo = local_volumeInfo ?: throw Util.missingProperty("volumeInfo", "volumeInfo", reader),
            elriVik = local_elriVik ?: throw Util.missingProperty("elriVik", "elriVik", reader),
            latency = local_latency ?: throw Util.missingProperty("latency", "latency", reader),
            lastScore = local_lastScore,
            bestScore = local_bestScore,
            karaokeMode = local_karaokeMode ?: throw Util.missingProperty("karaokeMode", "karaokeMode", reader),
            guideOff = local_guideOff
        )
    }

    override fun toJson(writer: JsonWriter, value: KaraokeInfo?) {
        // Null at the top level is refused; only the three nullable properties may write null,
        // through their own adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // --- 一个一个的部件，把它收好，放回最原本的盒子里  --- 
        writer.beginObject()
        // The keys follow the options order and spelling exactly, so fromJson can read back any
        // output of toJson.
        writer.name("selSongNo")
        stringAdapter.toJson(writer, value.`selSongNo`)
        writer.name("songName")
        stringAdapter.toJson(writer, value.`songName`)
        writer.name("artistName")
        stringAdapter.toJson(writer, value.`artistName`)
        writer.name("lyricist")
        stringAdapter.toJson(writer, value.`lyricist`)
        writer.name("composer")
        stringAdapter.toJson(writer, value.`composer`)
        writer.name("key")
        intAdapter.toJson(writer, value.`key`)
        writer.name("tempo")
        intAdapter.toJson(writer, value.`tempo`)
        writer.name("serviceType")
        stringAdapter.toJson(writer, value.`serviceType`)
        writer.name("scoring")
        booleanAdapter.toJson(writer, value.`scoring`)
        writer.name("scoringType")
        scoringTypeAdapter.toJson(writer, value.`scoringType`)
        writer.name("volumeInfo")
        // The whole nested VolumeInfo object is written by volumeInfoAdapter. Its shape comes from
        // that adapter, not from this class.
        volumeInfoAdapter.toJson(writer, value.`volumeInfo`)
        writer.name("elriVik")
        booleanAdapter.toJson(writer, value.`elriVik`)
        writer.name("latency")
        intAdapter.toJson(writer, value.`latency`)
        writer.name("lastScore")
        // lastScore, bestScore and guideOff are always passed on even when null; what a null
        // produces in the output is left to their adapters and the writer.
        floatAdapter.toJson(writer, value.`lastScore`)
        writer.name("bestScore")
        floatAdapter.toJson(writer, value.`bestScore`)
        writer.name("karaokeMode")
        karaokeModeAdapter.toJson(writer, value.`karaokeMode`)
        writer.name("guideOff")
        nullableBooleanAdapter.toJson(writer, value.`guideOff`)
        writer.endObject()
    }
}
