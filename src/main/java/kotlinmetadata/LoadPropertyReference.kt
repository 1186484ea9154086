/*
 * A callable reference named loadProperty with arity 2. Invoking it forwards to p0.loadProperty(p1, false), and its
 * owner and JVM signature report it as a method of MemberDeserializer.
 */
package kotlinmetadata

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property

class LoadPropertyReference(arity: Int) : FunctionReference(arity), (MemberDeserializer, Property) -> Any? {
    override val name: String
        get() = "loadProperty"

    override fun getOwner(): KDeclarationContainer = MemberDeserializer::class

    override fun getSignature(): String =
        "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    override fun invoke(p0: MemberDeserializer, p1: Property): Any? = p0.loadProperty(p1, false)

    companion object {
        // Every use shares this one instance.
        @JvmField
        val INSTANCE = LoadPropertyReference(2)
    }
}
