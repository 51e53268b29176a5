/*
 * Returns the fragment it was constructed with on every invoke.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
