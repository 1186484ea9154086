/*
 * Backs a Double property with one key of a shared JSONObject, so every read and write goes
 * straight to the JSON.
 */
package jp.co.obvovan.rex.utility

import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JsonPropertyDouble(val json: JSONObject,val name: String, private val initValue: Double = 0.0) :
    ReadWriteProperty<Any?, Double> {
    init {
        json.put(name, initValue)
    }

    /**
     * Falls back to the initial value when the key is missing or its value cannot be read as a
     * number.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Double {
        return json.optDouble(name, initValue)
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Double) {
        json.put(name, value)
    }
}
