/*
 * Wraps any JSON-compatible value so callers can read it without type checks or exceptions. The
 * constructor runs the input through JSONObject.wrap and turns JSONObject.NULL into Kotlin null,
 * so `value` is null for both. The `obj` and `array` views come from that single value, and each
 * typed accessor returns null when the stored type does not match. `get` walks into children and
 * returns empty wrappers instead of throwing, so chains like `j.get("a").get(0).integer` stay
 * null-safe. Only `set`, `toString(indentSpaces)` and `parse` can throw JSONException.
 */
package jp.co.obvovan.rex.utility

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class UkJson(v: Any? = null) {
    val value: Any? = v?.let {
        JSONObject.wrap(it).takeIf { value -> value != JSONObject.NULL }
    }
    val obj: JSONObject? = value as? JSONObject
    val array: JSONArray? = value as? JSONArray

    constructor(obj: UkJson) : this(obj.value)

    val nonEmptyString: String?
        get() = string?.takeIf { it.isNotEmpty() }

    val nonBlankString: String?
        get() = string?.takeUnless { it.isBlank() }

    val string: String?
        get() = value as? String

    /**
     * Truthiness rule: null gives false, a String is true only when non-empty, and values that are
     * not Boolean, Number or String are always true.
     */
    val asBool: Boolean
        get() = value?.let {
            when (it) {
                is Boolean -> it
                is Number -> it.toDouble() != 0.0
                is String -> it.isNotEmpty()
                else -> true
            }
        } ?: false

    val bool: Boolean?
        get() = value as? Boolean

    val length: Int
        get() = obj?.length() ?: array?.length() ?: 0

    /**
     * Missing keys, out-of-range indexes and lookups on the wrong kind of value all yield a
     * wrapper whose `value` is null, so `!result` is true.
     */
    operator fun get(index: Int): UkJson = UkJson(array?.opt(index))

    operator fun get(name: String): UkJson = UkJson(obj?.opt(name))

    operator fun not(): Boolean = value == null

    @Throws(JSONException::class)
    operator fun <T> set(name: String, v: T): JSONObject {
        return obj?.put(name, v) ?: throw JSONException("json is not object")
    }

    @Throws(JSONException::class)
    operator fun <T> set(index: Int, v: T): JSONArray {
        return array?.put(index, v) ?: throw JSONException("json is not array")
    }

    val arraySequence: Sequence<UkJson>?
        get() = array?.asSequence()

    val number: Number?
        get() = value as? Number

    val real: Double?
        get() = number?.toDouble()

    /**
     * Conversion truncates toward zero, e.g. 3.9 becomes 3.
     */
    val integer: Int?
        get() = number?.toInt()

    /**
     * Renders scalars as JSON text, so a String comes back quoted and escaped rather than raw.
     */
    override fun toString(): String {
        return when (value) {
            null -> "null"
            true -> "true"
            false -> "false"
            is JSONObject -> value.toString()
            is JSONArray -> value.toString()
            is Number -> JSONObject.numberToString(value)
            else -> JSONObject.quote(value.toString())
        }
    }

    @Throws(JSONException::class)
    fun toString(indentSpaces: Int): String = (obj?.toString(indentSpaces)
        ?: array?.toString(indentSpaces)
        ?: toString())

    fun getOr(v: Boolean): Boolean = bool ?: v
    fun getOr(v: String): String = string ?: v
    fun getOr(v: Int): Int = integer ?: v
    fun getOr(v: Byte): Byte = number?.toByte() ?: v
    fun getOr(v: Short): Short = number?.toShort() ?: v
    fun getOr(v: Long): Long = number?.toLong() ?: v
    fun getOr(v: Float): Float = number?.toFloat() ?: v
    fun getOr(v: Double): Double = number?.toDouble() ?: v

    fun contains(name: String): Boolean = obj?.has(name) ?: false

    companion object {
        /**
         * Treats both Kotlin null and JSONObject.NULL as null.
         */
        fun isNull(value: Any?) = value == null || value == JSONObject.NULL
        /**
         * Reads only the first JSON value in the text and throws JSONException on malformed input.
         */
        fun parse(jsonString: String): UkJson = UkJson(JSONTokener(jsonString).nextValue())
    }
}
