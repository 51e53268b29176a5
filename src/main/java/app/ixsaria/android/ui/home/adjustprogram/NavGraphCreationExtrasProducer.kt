/*
 * Returns the default CreationExtras of a navigation back stack entry, resolving that lazy entry
 * on the first invoke.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class NavGraphCreationExtrasProducer(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : () -> CreationExtras {
    override fun invoke(): CreationExtras = backStackEntryDelegate.value.defaultViewModelCreationExtras
}
