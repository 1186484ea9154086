/*
 * True only for types that are SimpleType instances, and false for any other ResolvedType.
 */
package app.kotlin.descriptor

import app.kotlin.types.ResolvedType
import app.kotlin.types.SimpleType

object IsClassifierTypeCheck : (ResolvedType) -> Boolean {
    override fun invoke(type: ResolvedType): Boolean {
        return type is SimpleType
    }
}
