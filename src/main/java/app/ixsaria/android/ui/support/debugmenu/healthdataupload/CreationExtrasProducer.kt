/*
 * Supplies the CreationExtras for building a ViewModel, using the first non-null source from a
 * fixed fallback chain.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class CreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) :Function0<CreationExtras>{
  /**
   * Order: the explicit producer's result, then the owner's default extras if it implements
   * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
   */
  override fun invoke(): CreationExtras =extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
