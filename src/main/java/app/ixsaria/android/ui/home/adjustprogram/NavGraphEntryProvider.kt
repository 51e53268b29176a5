/*
 * Looks up the back stack entry for navGraphId through the fragment's NavController, which throws
 * when the controller or the entry cannot be found.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphEntryProvider(private val fragment: Fragment, private val navGraphId: Int) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
