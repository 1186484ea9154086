/*
 * Returns a callable's return type and throws NullPointerException when that type is null.
 */
package app.kotlin.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
object ReturnTypeGetter : (CallableDescriptor) -> KotlinType {
    override fun invoke(descriptor: CallableDescriptor): KotlinType {
        return descriptor.returnType!!
    }
}
