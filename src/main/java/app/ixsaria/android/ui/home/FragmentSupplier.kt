/*
 * Hands back the fragment it was constructed with on every call.
 */
package app.ixsaria.android.ui.home

import androidx.fragment.app.Fragment

internal class FragmentSupplier constructor(
  private val fragment: Fragment,
) : () -> Fragment {
  public override operator fun invoke(): Fragment = fragment
}
