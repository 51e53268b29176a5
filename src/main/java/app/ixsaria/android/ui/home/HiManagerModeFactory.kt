/*
 * Factory that ignores the requested class and builds the home fragment's view model in Common
 * mode.
 */
package app.ixsaria.android.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ixsaria.domain.componentmanager.HiManagerMode

internal class HiManagerModeFactory constructor(
    private val homeFragment: HomeFragment,
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val viewModel = homeFragment.hiManagerModeViewModelFactory.create(HiManagerMode.Common)
    // The cast is unchecked, so a mismatched modelClass shows up later as a ClassCastException.
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
  }
}
