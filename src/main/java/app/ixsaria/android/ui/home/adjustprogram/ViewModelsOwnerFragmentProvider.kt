/*
 * Hands back the same fragment instance each time it is invoked.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment

internal class ViewModelsOwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
