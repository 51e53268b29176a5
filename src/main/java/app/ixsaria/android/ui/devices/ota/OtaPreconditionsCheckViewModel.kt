/*
 * Exposes flows for the OTA preconditions screen: whether all paired devices are connected, and a
 * string container built from battery level readings.
 */
package app.ixsaria.android.ui.devices.ota

import androidx.lifecycle.ViewModel
import app.ixsaria.android.extensions.allPairedDevicesConnected
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.map

class OtaPreconditionsCheckViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    getBatteryLevelUseCase: GetBatteryLevelUseCase
) : ViewModel() {

    val pairedDevicesConnectedFlow = getAdvancedHiStateUseCase().map { states ->
        states.allPairedDevicesConnected
    }

    val otaPreconditionChecksStringContainer = getBatteryLevelUseCase().map {
        // An empty battery level collection yields false; any entry at all yields true, whatever
        // its values.
        OtaPreconditionChecksStringContainer(it.isNotEmpty())
    }
}
