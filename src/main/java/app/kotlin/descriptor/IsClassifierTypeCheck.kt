/*
 * True only for types that are SimpleType instances, and false for any other KotlinType.
 */
package app.kotlin.descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
object IsClassifierTypeCheck : (KotlinType) -> Boolean {
    override fun invoke(type: KotlinType): Boolean {
        return type is SimpleType
    }
}
