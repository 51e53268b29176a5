/*
 * Returns the same fragment it was built with on every invoke.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment

internal class AssistedFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
