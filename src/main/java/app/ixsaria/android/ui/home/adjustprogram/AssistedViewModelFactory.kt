/*
 * Builds a view model through the fragment's hiManagerModeViewModelFactory, passing the
 * AdvancedRemoteControl and Common modes.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel

internal class AssistedViewModelFactory(
    private val fragment: AdjustProgramFragment
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request yields the object that factory creates, cast
     * unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        fragment.hiManagerModeViewModelFactory.create(
            HiManagerMode.AdvancedRemoteControl,
            HiManagerMode.Common
        ) as T
}
