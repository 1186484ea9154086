/*
 * Writes CreateBonusTimeRequestBody under the JSON names bonus_minutes, expired_at and
 * description, and reads it back while keeping the Kotlin defaults for the last two. fromJson
 * records in a bitmask which defaulted fields were read. If both appeared it calls the ordinary
 * constructor. Otherwise it calls the Kotlin default-arguments constructor, found by reflection
 * and cached in constructorRef.
 */
package jp.co.renbezo.karaokejoysound.service.mycen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class CreateBonusTimeRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateBonusTimeRequestBody>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("bonus_minutes", "expired_at", "description")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "minutes")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "expiredAt")

    /**
     * Marked volatile so a constructor looked up on one thread is visible to the others; a race
     * only repeats the lookup and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateBonusTimeRequestBody>? = null

    override fun fromJson(reader: JsonReader): CreateBonusTimeRequestBody {
        reader.beginObject()
        // A set bit tells the defaults constructor to use that parameter's default: bit 1 is
        // expiredAt and bit 2 is description. Starting at -1 marks every parameter as defaulted
        // until it is read.
        var mask0 = -1
        var minutes: Int? = null
        var expiredAt: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minutes = integerAdapter.fromJson(reader)
                    if (minutes == null) {
                        throw Util.unexpectedNull("minutes", "bonus_minutes", reader)
                    }
                }
                1 -> {
                    expiredAt = stringAdapter.fromJson(reader)
                    if (expiredAt == null) {
                        throw Util.unexpectedNull("expiredAt", "expired_at", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with the bits for 2 and 4 cleared is -7, which means both defaulted fields were read.
        // If only expired_at was present, mask0 is -3, and the else branch lets description take
        // its default.
        return if (mask0 == -7) {
            // All parameters with defaults were present
            if (minutes == null) {
                throw Util.missingProperty("minutes", "bonus_minutes", reader)
            }
            CreateBonusTimeRequestBody(
                minutes = minutes,
                expiredAt = expiredAt as String,
                description = description as String
            )
        } else {
            // At least one parameter with a default is absent; use the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: CreateBonusTimeRequestBody::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }

            // minutes has no default, so its absence is an error in both branches; without this
            // check an unread minutes would reach the constructor as null.
            if (minutes == null) {
                throw Util.missingProperty("minutes", "bonus_minutes", reader)
            }

            // The arguments follow the constructor's parameter order: the three values, then the
            // mask, then null for the DefaultConstructorMarker slot. Absent defaulted fields are
            // passed as null and replaced by their defaults because their mask bits are still set.
            localConstructor.newInstance(
                minutes,
                expiredAt,
                description,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateBonusTimeRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonus_minutes")
        integerAdapter.toJson(writer, value.minutes)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("CreateBonusTimeRequestBody").append(')') }
}
