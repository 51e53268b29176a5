/*
 * Supplies the lazily resolved owner's default ViewModel factory when the owner has one, and
 * otherwise the fragment's own default factory.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment

internal class LazyOwnerFactorySupplier constructor(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> Factory {

  override fun invoke(): Factory {
    // Resolving the lazy here ties owner creation to the first factory request.
    val owner: Any = ownerDelegate.value
    return owner.takeIf {
          it is HasDefaultViewModelProviderFactory
        }
        ?.let {
          (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        }
        ?: fragment.defaultViewModelProviderFactory
  }
}
