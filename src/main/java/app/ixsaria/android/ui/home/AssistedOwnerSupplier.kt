/*
 * Casts the producer's result to a ViewModelStoreOwner.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.ViewModelStoreOwner

internal class AssistedOwnerSupplier constructor(
  private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
  /**
   * A null or non-owner result throws on the cast.
   */
  public override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
