/*
 * Returns a callable's return type and throws NullPointerException when that type is null.
 */
package app.kotlin.descriptor

import app.kotlin.model.CallableDescriptor
import app.kotlin.types.KotlinType

object ReturnTypeGetter : (CallableDescriptor) -> KotlinType {
    override fun invoke(descriptor: CallableDescriptor): KotlinType {
        return descriptor.returnType!!
    }
}
