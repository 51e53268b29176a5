/*
 * Builds the view model through the fragment's HiManagerMode view model factory, always with
 * HiManagerMode.Common. The requested modelClass is ignored and the result is cast to T.
 */
package app.ixsaria.android.ui.devices.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel

class AssistedHiManagerModeViewModelFactory(private val fragment: DevicesFragment) : ViewModelProvider.Factory
{
	override fun <T : ViewModel> create(modelClass: Class<T>): T = fragment.hiManagerModeViewModelFactory.create(HiManagerMode.Common) as T
}
