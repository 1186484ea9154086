/*
 * Predicate: casts to z_2, tests member's modifiers for static.
 */
package ek

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember as m_2
import java.lang.reflect.Modifier
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember as z_2

internal object d0_2 : (m_2) -> Boolean {
    override fun invoke(p1: m_2) = Modifier.isStatic((p1 as z_2).member.modifiers)
}
