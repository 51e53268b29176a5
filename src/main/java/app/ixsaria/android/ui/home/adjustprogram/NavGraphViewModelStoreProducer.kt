/*
 * Returns the ViewModelStore of the lazily resolved back stack entry, so view models are scoped to
 * that entry.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelStoreProducer(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
