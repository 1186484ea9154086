/*
 * Backs a Boolean property with one key of a shared JSONObject, so every read and write goes
 * straight to the JSON.
 */
package jp.co.obvovan.rex.utility

import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JsonPropertyBoolean(val json: JSONObject,val name: String, private val initValue: Boolean = false) :
    ReadWriteProperty<Any?, Boolean> {
    /**
     * Writes the initial value at construction, replacing any value already stored under the key.
     */
    init {
        json.put(name, initValue)
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return json.optBoolean(name, initValue)
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        json.put(name, value)
    }
}
