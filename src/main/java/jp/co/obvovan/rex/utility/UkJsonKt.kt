/*
 * Kotlin helpers for building, copying, iterating and merging org.json objects and arrays,
 * yielding UkJson wrappers when iterating. `clone` makes a shallow copy that `with` and `merge`
 * build on, so the receiver's top-level keys are left unchanged while nested objects may be
 * shared.
 */
package jp.co.obvovan.rex.utility

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun jsonObjectOf(setup: JsonObjectBuilder.() -> Unit): JSONObject {
    val builder = JsonObjectBuilder()
    setup(builder)
    return builder.jsonObject
}

@Throws(JSONException::class)
fun JSONObject.clone(): JSONObject = JSONObject().also { n ->
    this.keys().forEach { k ->
        this.opt(k)?.also { n.put(k, it) }
    }
}

fun JSONObject.asSequence(): Sequence<Pair<String, UkJson>> =
    keys().asSequence().map { it to UkJson(this.opt(it)) }

@Throws(JSONException::class)
fun JSONObject.with(setup: JsonObjectBuilder.() -> Unit): JSONObject = clone().appendAll(setup)

fun JSONObject.appendAll(setup: JsonObjectBuilder.() -> Unit): JSONObject {
    return JsonObjectBuilder(this).also {
        setup(it)
    }.jsonObject
}

fun jsonArrayOf(vararg elements: Any?) = JSONArray(elements)

fun JSONArray.asSequence(): Sequence<UkJson> =
    (0 until length()).asSequence().map { UkJson(this.opt(it)) }

// Nested objects are merged recursively; a null value in json removes the key.
@Throws(JSONException::class)
fun JSONObject.merge(json: JSONObject): JSONObject {
    // Example: {"a":{"x":1},"b":2} merged with {"a":{"y":2},"b":null} gives {"a":{"x":1,"y":2}}.
    val a = this.clone()
    json.keys().forEach {
        val va = a.opt(it)
        val vb = json.opt(it)
        if (va is JSONObject && vb is JSONObject) {
            a.put(it, va.merge(vb))
        } else if (!UkJson.isNull(vb)) {
            a.put(it, vb)
        } else {
            a.remove(it)
        }
    }
    return a
}
