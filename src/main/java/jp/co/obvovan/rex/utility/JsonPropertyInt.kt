/*
 * Backs an Int property with one key of a shared JSONObject, so every read and write goes straight
 * to the JSON.
 */
package jp.co.obvovan.rex.utility

import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JsonPropertyInt(val json: JSONObject,val name: String, private val initValue: Int = 0) :
    ReadWriteProperty<Any?, Int> {
    init {
        // Writes the initial value at construction, replacing any value already stored under the
        // key.
        json.put(name, initValue)
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return json.optInt(name, initValue)
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        json.put(name, value)
    }
}
