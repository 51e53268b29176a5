/*
 * Chooses the ViewModel factory: the owner's default factory when the owner has one, otherwise the
 * fragment's own default factory.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelFactoryProducer(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory>{
  /**
   * Reading ownerDelegate.value forces the lazy owner to be created at this point, if it has not
   * been already.
   */
  override fun invoke(): ViewModelProvider.Factory=(ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
