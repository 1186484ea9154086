/*
 * Converts SongSettingItem to and from JSON with two fields, selSongNo as a string and setting as
 * a map from PlaybackSetting to Int, handing each field to its own adapter obtained from the Moshi
 * instance passed in. Reading accepts the fields in any order, skips unknown names and throws if
 * either field is null or absent. Writing always emits selSongNo before setting.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import app.karaoke.model.PlaybackSetting

public class SongSettingItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SongSettingItem>() {
    /**
     * The order of these names fixes the branch numbers in fromJson: 0 fills selSongNo and 1 fills
     * setting.
     */
    private val jsonOptions: Options = Options.of("selSongNo", "setting")

    private val selSongNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "selSongNo")

    /**
     * Int::class.javaObjectType gives java.lang.Integer, because a Map's values are always boxed
     * objects and the primitive int class cannot be a type argument.
     */
    private val settingAdapter: JsonAdapter<Map<PlaybackSetting, Int>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
            PlaybackSetting::class.java, Int::class.javaObjectType),
            emptySet(), "setting")

    public override fun fromJson(reader: JsonReader): SongSettingItem {
        var selSongNo: String? = null
        var setting: Map<PlaybackSetting, Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.jsonOptions)) {
                // A JSON null for either field throws the exception Util.l returns straight away,
                // rather than being stored.
                0 -> selSongNo = this.selSongNoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("selSongNo", "selSongNo",
                        reader)
                1 -> setting = this.settingAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("setting", "setting",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here, so construction throws the exception
        // Util.g returns; a name that appears twice keeps only its last value.
        return SongSettingItem(
                selSongNo = selSongNo ?: throw Util.missingProperty("selSongNo", "selSongNo", reader),
                setting = setting ?: throw Util.missingProperty("setting", "setting", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: SongSettingItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selSongNo")
        this.selSongNoAdapter.toJson(writer, value_.selSongNo)
        writer.name("setting")
        this.settingAdapter.toJson(writer, value_.setting)
        writer.endObject()
    }

    public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(SongSettingItem)") }
}
