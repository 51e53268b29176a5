/*
 * Chooses a ViewModel factory: the owner's default factory if it implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's default.
 */
package app.ixsaria.android.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFactorySupplier constructor(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> Factory {

  override fun invoke(): Factory {
    // Accessing value forces the lazy owner, and later calls reuse the same resolved instance.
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
