/*
 * Predicate: casts to z_2, tests a()'s modifiers for static.
 */
package ek

import hk.m_2
import java.lang.reflect.Modifier
import yj.z_2

internal object d0_2 : (m_2) -> Boolean {
    override fun invoke(p1: m_2) = Modifier.isStatic((p1 as z_2).a().modifiers)
}
