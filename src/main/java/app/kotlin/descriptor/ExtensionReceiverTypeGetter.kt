/*
 * Returns a callable's extension receiver type and throws NullPointerException when the callable
 * has no extension receiver.
 */
package app.kotlin.descriptor

import app.kotlin.model.CallableDescriptor
import app.kotlin.types.KotlinType

object ExtensionReceiverTypeGetter : (CallableDescriptor) -> KotlinType {
    override fun invoke(descriptor: CallableDescriptor): KotlinType {
        return descriptor.extensionReceiverParameter!!.type
    }
}
