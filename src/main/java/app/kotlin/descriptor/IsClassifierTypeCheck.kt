/*
 * True only for types that are SimpleType instances, and false for any other ResolvedType.
 */
package app.kotlin.descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
object IsClassifierTypeCheck : (ResolvedType) -> Boolean {
    override fun invoke(type: ResolvedType): Boolean {
        return type is SimpleType
    }
}
