/*
 * Supplies the hosting activity's default ViewModel factory.
 */
package app.ixsaria.android.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

internal class ActivityFactorySupplier constructor(
  private val fragment: Fragment,
) : () -> Factory {
  /**
   * Throws when the fragment is not yet attached.
   */
  public override operator fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
