/*
 * A callable reference named loadProperty with arity 2. Invoking it forwards to p0.loadProperty(p1, false), and its
 * owner and JVM signature report it as a method of x_2.
 */
package kotlinmetadata

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as x_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as g0_2

class LoadPropertyReference(arity: Int) : FunctionReference(arity), (x_2, g0_2) -> Any? {
    override val name: String
        get() = "loadProperty"

    override fun getOwner(): KDeclarationContainer = x_2::class

    override fun getSignature(): String =
        "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    override fun invoke(p0: x_2, p1: g0_2): Any? = p0.loadProperty(p1, false)

    companion object {
        // Every use shares this one instance.
        @JvmField
        val INSTANCE = LoadPropertyReference(2)
    }
}
