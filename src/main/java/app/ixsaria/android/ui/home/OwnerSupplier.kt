/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerSupplier constructor(
  private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
  /**
   * Throws if the result is null or is not an owner.
   */
  public override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
