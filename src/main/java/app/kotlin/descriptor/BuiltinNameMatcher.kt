/*
 * A predicate that is true only when a type's constructor has a declaration whose short name and
 * fully qualified name both match StandardNames.any. Types without a declaration give false.
 */
package app.kotlin.descriptor

import app.kotlin.builtins.StandardNames
import app.kotlin.resolve.fqNameOrNull
import app.kotlin.types.ResolvedType

object BuiltinNameMatcher : (ResolvedType) -> Boolean {
    override fun invoke(type: ResolvedType): Boolean {
        val declarationDescriptor =
            type.constructor.declarationDescriptor ?: return false
        return declarationDescriptor.name == StandardNames.any.shortName() &&
                declarationDescriptor.fqNameOrNull() == StandardNames.any
    }
}
