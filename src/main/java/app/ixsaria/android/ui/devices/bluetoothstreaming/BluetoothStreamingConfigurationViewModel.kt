/*
 * Shows the screen whether Bluetooth classic pairing (streaming) is turned on, and lets it change
 * that setting. The status flow from GetBluetoothClassicPairingStatusUseCase is mapped to a
 * Boolean and wrapped in PropertyUpdateHandler. The handler's value flow and in-progress flow are
 * passed on as they are. Writes go through SetBluetoothClassicPairingStatusUseCase on the IO
 * dispatcher.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.utils.PropertyUpdateHandler
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.usecases.configuration.GetBluetoothClassicPairingStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetBluetoothClassicPairingStatusUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class BluetoothStreamingConfigurationViewModel @Inject constructor(
    getBluetoothClassicPairingStatusUseCase: GetBluetoothClassicPairingStatusUseCase,
    private val setBluetoothClassicPairingStatusUseCase: SetBluetoothClassicPairingStatusUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val propertyUpdateHandler: PropertyUpdateHandler<Boolean> =
        PropertyUpdateHandler(
            getBluetoothClassicPairingStatusUseCase().map { it == DeviceFeatureValue.ENABLED }
        )

    val isStreamingEnabledFlow: Flow<Boolean> = propertyUpdateHandler.updatedValueFlow
    val isUpdatingFlow: Flow<Boolean> = propertyUpdateHandler.isUpdateInProgressFlow

    /**
     * Returns the launched Job so a caller can wait for the write or cancel it. The job runs in
     * viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun setStreamingEnabled(enabled: Boolean): Job =
        viewModelScope.launch(ioDispatcher) {
            setBluetoothClassicPairingStatusUseCase(enabled)
        }
}
