/*
 * Supplies the ViewModelStore of an owner that is resolved lazily on the first call.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AssistedOwnerStoreSupplier constructor(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore {
    // Reading value first resolves the lazy owner.
    val owner = ownerDelegate.value
    return owner.viewModelStore
  }
}
