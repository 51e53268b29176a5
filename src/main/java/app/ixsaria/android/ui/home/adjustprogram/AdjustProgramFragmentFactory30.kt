/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup and exposes that choice as a
 * no-argument function object built from a Fragment and a lazily resolved owner.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdjustProgramFragmentFactory30(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    // Prefers the owner's default factory and falls back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy's value creates the owner on first use, and later calls reuse that same
        // owner.
        val owner = ownerLazy.value
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultFactory != null) {
            val fromOwner = hasDefaultFactory.defaultViewModelProviderFactory
            if (fromOwner != null) {
                return fromOwner
            }
        }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory or reports
        // no factory, so the Fragment's own default factory is used.
        return fragment.defaultViewModelProviderFactory
    }
}
