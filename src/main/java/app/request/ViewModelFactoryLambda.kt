/*
 * Produces a ViewModelProvider.Factory only when invoked, so the lazy store owner is not resolved
 * until a factory is actually requested.
 */
package app.request

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val switchId: Int
) : () -> ViewModelProvider.Factory {

    // Prefer the owner's own default factory, falling back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory =
        (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
