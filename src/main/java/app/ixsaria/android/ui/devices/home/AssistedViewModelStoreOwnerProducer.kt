/*
 * Calls the wrapped owner producer again on every invoke, so the owner is looked up only when it
 * is requested.
 */
package app.ixsaria.android.ui.devices.home

import androidx.lifecycle.ViewModelStoreOwner

class AssistedViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner
{
	override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
