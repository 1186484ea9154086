/*
 * Converts VolumeInfo to and from a JSON object whose keys match the property names exactly.
 * fromJson gathers the four values in nullable locals while scanning the object. Once endObject
 * has run, it rejects any value that never appeared and then builds the object. toJson writes all
 * four in declaration order, and both directions share one primitive Int adapter.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VolumeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VolumeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("guideVolume", "echoVolume", "micVolume", "musicVolume")

    /**
     * Uses the primitive Int adapter because every field is a non-null Int, so null is never an
     * acceptable result here.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "guideVolume"
    )

    override fun fromJson(reader: JsonReader): VolumeInfo {
        reader.beginObject()
        // The locals start null so that, after the loop, null means the key was absent; a repeated
        // key just overwrites the earlier value.
        var guideVolume: Int? = null
        var echoVolume: Int? = null
        var micVolume: Int? = null
        var musicVolume: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    guideVolume = integerAdapter.fromJson(reader)
                    // A null decoded for a key that is present is reported as unexpectedNull,
                    // which keeps it apart from the missingProperty error raised for an absent
                    // key.
                    if (guideVolume == null) {
                        throw Util.unexpectedNull("guideVolume", "guideVolume", reader)
                    }
                }
                1 -> {
                    echoVolume = integerAdapter.fromJson(reader)
                    if (echoVolume == null) {
                        throw Util.unexpectedNull("echoVolume", "echoVolume", reader)
                    }
                }
                2 -> {
                    micVolume = integerAdapter.fromJson(reader)
                    if (micVolume == null) {
                        throw Util.unexpectedNull("micVolume", "micVolume", reader)
                    }
                }
                3 -> {
                    musicVolume = integerAdapter.fromJson(reader)
                    if (musicVolume == null) {
                        throw Util.unexpectedNull("musicVolume", "musicVolume", reader)
                    }
                }
                -1 -> {
                    // On -1 selectName has not consumed the name, so both the name and the value
                    // are skipped, which means unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run after endObject, so the whole object is consumed first. The
        // first absent key in declaration order is the one reported: an object holding only
        // guideVolume fails on echoVolume.
        if (guideVolume == null) {
            throw Util.missingProperty("guideVolume", "guideVolume", reader)
        }
        if (echoVolume == null) {
            throw Util.missingProperty("echoVolume", "echoVolume", reader)
        }
        if (micVolume == null) {
            throw Util.missingProperty("micVolume", "micVolume", reader)
        }
        if (musicVolume == null) {
            throw Util.missingProperty("musicVolume", "musicVolume", reader)
        }
        return VolumeInfo(guideVolume= guideVolume, echoVolume= echoVolume, micVolume= micVolume, musicVolume= musicVolume)
    }

    override fun toJson(writer: JsonWriter, value: VolumeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guideVolume")
        integerAdapter.toJson(writer, value.guideVolume)
        writer.name("echoVolume")
        integerAdapter.toJson(writer, value.echoVolume)
        writer.name("micVolume")
        integerAdapter.toJson(writer, value.micVolume)
        writer.name("musicVolume")
        integerAdapter.toJson(writer, value.musicVolume)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(").append("VolumeInfo").append(')') }
    }
}
