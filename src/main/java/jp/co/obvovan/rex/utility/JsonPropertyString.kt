/*
 * Backs a String property with one key of a shared JSONObject, so every read and write goes
 * straight to the JSON.
 */
package jp.co.obvovan.rex.utility

import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JsonPropertyString(val json: JSONObject,val name: String, private val initValue: String = "") :
    ReadWriteProperty<Any?, String> {
    init {
        // Writes the initial value at construction, replacing any value already stored under the
        // key.
        json.put(name, initValue)
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return json.optString(name, initValue)
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        json.put(name, value)
    }
}
