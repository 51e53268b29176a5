/*
 * Supplies the hosting activity's ViewModelStore, read at call time rather than at construction.
 */
package app.ixsaria.android.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreSupplier constructor(
  private val fragment: Fragment,
) : () -> ViewModelStore {
  /**
   * Fails if detached.
   */
  public override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
