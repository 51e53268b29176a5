/*
 * Returns the ViewModelStore that belongs to the owner held by the lazy delegate.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreSupplier constructor(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore {
    // Forces the lazy on the first call.
    val owner = ownerDelegate.value
    return owner.viewModelStore
  }
}
