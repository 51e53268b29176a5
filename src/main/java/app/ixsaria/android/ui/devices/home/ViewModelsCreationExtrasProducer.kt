package app.ixsaria.android.ui.devices.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the extras from [extrasProducer], else the owner's default creation extras, else empty extras.
 */
class ViewModelsCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras
{
	// Explicit extras win; an owner lacking HasDefaultViewModelProviderFactory yields
	// CreationExtras.Empty. Reading ownerDelegate creates the owner.
	override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
