/*
 * Reads the lazy owner on the first invoke and returns its ViewModelStore. Later calls reuse that
 * same owner.
 */
package app.ixsaria.android.ui.devices.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AssistedViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore
{
	override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
