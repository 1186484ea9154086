/*
 * Converts between JSON text and Kotlin objects through one shared Jackson mapper with the Kotlin
 * module, reusing its reader and writer on every call.
 */
package jp.co.obvovan.rex.utility

import com.fasterxml.jackson.module.kotlin.jsonMapper

object JacksonWrapper {

    private val mapper = jsonMapper()

    val reader = mapper.reader()
    private val writer = mapper.writer()

    inline fun <reified T> fromJson(str: String): T {
        return reader.forType(T::class.java).readValue<T>(str)
    }
    fun <T : Any> toJson(obj: T): String {
        return writer.writeValueAsString(obj)
    }
}
