/*
 * Converts SongSettingItem to and from JSON with two fields, selSongNo as a string and setting as
 * a map from PlaybackSetting to Int, handing each field to its own adapter obtained from the Moshi
 * instance passed in. Reading accepts the fields in any order, skips unknown names and throws if
 * either field is null or absent. Writing always emits selSongNo before setting.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import im.HashUtil
import com.squareup.moshi.JsonReader.Options as i0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import y4.n_2
import app.karaoke.model.PlaybackSetting

public class SongSettingItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SongSettingItem>() {
    /**
     * The order of these names fixes the branch numbers in fromJson: 0 fills selSongNo and 1 fills
     * setting.
     */
    private val jsonOptions: i0_2 = i0_2.w("selSongNo", "setting")

    private val selSongNoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "selSongNo")

    /**
     * Int::class.javaObjectType gives java.lang.Integer, because a Map's values are always boxed
     * objects and the primitive int class cannot be a type argument.
     */
    private val settingAdapter: JsonAdapter<Map<PlaybackSetting, Int>> =
            moshi.adapter(n_2.F(Map::class.java,
            PlaybackSetting::class.java, Int::class.javaObjectType),
            emptySet(), "setting")

    public override fun fromJson(reader: JsonReader): SongSettingItem {
        var selSongNo: String? = null
        var setting: Map<PlaybackSetting, Int>? = null
        reader.b()
        while (reader.s()) {
            when (reader.Q(this.jsonOptions)) {
                // A JSON null for either field throws the exception Util.l returns straight away,
                // rather than being stored.
                0 -> selSongNo = this.selSongNoAdapter.fromJson(reader) ?:
                        throw Util.l("selSongNo", "selSongNo",
                        reader)
                1 -> setting = this.settingAdapter.fromJson(reader) ?:
                        throw Util.l("setting", "setting",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.R()
                    reader.S()
                }
            }
        }
        reader.d()
        // A field that never appeared is still null here, so construction throws the exception
        // Util.g returns; a name that appears twice keeps only its last value.
        return SongSettingItem(
                selSongNo = selSongNo ?: throw Util.g("selSongNo", "selSongNo", reader),
                setting = setting ?: throw Util.g("setting", "setting", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: SongSettingItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.l("selSongNo")
        this.selSongNoAdapter.toJson(writer, value_.selSongNo)
        writer.l("setting")
        this.settingAdapter.toJson(writer, value_.setting)
        writer.c()
    }

    public override fun toString(): String = HashUtil.buildString(37,
            "GeneratedJsonAdapter(SongSettingItem)", "toString(...)")
}
