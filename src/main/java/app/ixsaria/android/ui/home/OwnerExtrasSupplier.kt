/*
 * Picks creation extras in this order: the explicit producer, the owner's default extras, then
 * CreationExtras.Empty.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasSupplier constructor(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  public override operator fun invoke(): CreationExtras {
    // The result is never null: a call with no producer, against an owner without defaults, still
    // returns Empty.
    return extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
  }
}
