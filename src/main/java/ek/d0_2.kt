/*
 * Predicate: casts to ReflectJavaMember, tests member's modifiers for static.
 */
package ek

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import java.lang.reflect.Modifier
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember

internal object d0_2 : (JavaMember) -> Boolean {
    override fun invoke(p1: JavaMember) = Modifier.isStatic((p1 as ReflectJavaMember).member.modifiers)
}
