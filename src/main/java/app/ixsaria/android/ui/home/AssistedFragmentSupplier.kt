/*
 * Returns the same fragment instance it was built with on every call.
 */
package app.ixsaria.android.ui.home

import androidx.fragment.app.Fragment

internal class AssistedFragmentSupplier constructor(
  private val fragment: Fragment,
) : () -> Fragment {
  public override operator fun invoke(): Fragment = fragment
}
