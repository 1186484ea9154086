/*
 * A zero-argument lambda: action 0 builds a new b1_2 around owner on each call, and any other
 * value returns owner.A(). Nothing is cached.
 */
package kotlinmetadata

import kotlin.jvm.internal.Lambda
import kotlinmetadata.b1_2
import kotlinmetadata.d1_2

class DeferredProvider(val owner: d1_2, val action: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> b1_2(owner)
            else -> owner.A()
        }
    }
}
