/*
 * Identity function: returns the given s0_2 unchanged.
 */
package ek

import vj.s0_2

internal object a0_2 : (s0_2) -> s0_2 {
    override fun invoke(p1: s0_2) = p1
}
