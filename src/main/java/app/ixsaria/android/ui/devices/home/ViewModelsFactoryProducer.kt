/*
 * Chooses a view model factory for an owner that is resolved lazily, reading the owner only when
 * invoked.
 */
package app.ixsaria.android.ui.devices.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default factory, falling back to the fragment's default factory.
 */
class ViewModelsFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory
{
	// The as? cast gives null when the owner does not implement
	// HasDefaultViewModelProviderFactory, so the fragment's own default factory is used. Reading
	// ownerDelegate.value forces the lazy owner at this point.
	override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
