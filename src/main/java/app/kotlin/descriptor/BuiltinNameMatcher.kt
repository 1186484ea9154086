/*
 * A predicate that is true only when a type's constructor has a declaration whose short name and
 * fully qualified name both match FqNames.any. Types without a declaration give false.
 */
package app.kotlin.descriptor

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
object BuiltinNameMatcher : (KotlinType) -> Boolean {
    override fun invoke(type: KotlinType): Boolean {
        val declarationDescriptor =
            type.constructor.declarationDescriptor ?: return false
        return declarationDescriptor.name == FqNames.any.shortName() &&
                DescriptorUtils.getFqName(declarationDescriptor) == FqNames.any
    }
}
