/*
 * Returns f() of the given n_2, cast to Collection.
 */
package ek

import al.n_2

internal object e0_2 : (n_2) -> Collection<*> {
    override fun invoke(p1: n_2) = p1.f() as Collection<*>
}
