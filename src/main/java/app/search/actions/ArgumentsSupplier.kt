/*
 * Acts as a no-argument supplier: kinds 0, 1 and 3 to 16 yield the fragment, and every other kind
 * yields its bundle.
 */
package app.search.actions

import android.os.Bundle
import androidx.fragment.app.Fragment

// The kind selects whether the fragment itself or its arguments bundle is supplied.
internal class ArgumentsSupplier(
    private val owner: Fragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> owner
        1 -> owner
        2 -> requireArguments()
        in 3..16 -> owner
        17 -> requireArguments()
        else -> requireArguments()
    }

    /**
     * Throws IllegalStateException rather than returning null when no arguments were set.
     */
    private fun requireArguments(): Bundle =
        owner.arguments ?: throw IllegalStateException("Fragment $owner has null arguments")
}
