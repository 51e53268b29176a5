/*
 * Picks the owner's default ViewModelProvider.Factory, falling back to the fragment's own default
 * factory.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val defaultFactory: ViewModelProvider.Factory? =
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // The fallback applies when the owner does not implement
        // HasDefaultViewModelProviderFactory.
        return defaultFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
