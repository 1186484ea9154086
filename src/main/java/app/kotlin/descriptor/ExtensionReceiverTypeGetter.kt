/*
 * Returns a callable's extension receiver type and throws NullPointerException when the callable
 * has no extension receiver.
 */
package app.kotlin.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
object ExtensionReceiverTypeGetter : (CallableDescriptor) -> KotlinType {
    override fun invoke(descriptor: CallableDescriptor): KotlinType {
        return descriptor.extensionReceiverParameter!!.type
    }
}
