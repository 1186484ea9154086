/*
 * A predicate that is true only when a type's constructor has a declaration whose short name and
 * fully qualified name both match StandardNames.any. Types without a declaration give false.
 */
package app.kotlin.descriptor

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames as StandardNames
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType
object BuiltinNameMatcher : (ResolvedType) -> Boolean {
    override fun invoke(type: ResolvedType): Boolean {
        val declarationDescriptor =
            type.constructor.declarationDescriptor ?: return false
        return declarationDescriptor.name == StandardNames.any.shortName() &&
                DescriptorUtils.getFqName(declarationDescriptor) == StandardNames.any
    }
}
