/*
 * Hilt view model for the Bluetooth configuration screen that adds no behavior of its own. All its
 * state comes from DeviceFeatureViewModel, which gets the use case bound under the
 * DeviceFeature.BluetoothConfiguration qualifier and the IO dispatcher.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration

import app.ixsaria.android.di.DeviceFeature

import app.ixsaria.android.ui.devices.common.DeviceFeatureViewModel
import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@HiltViewModel
class BluetoothConfigurationViewModel @Inject constructor(
    @DeviceFeature.BluetoothConfiguration deviceFeatureAggregateUseCase: DeviceFeatureAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : DeviceFeatureViewModel(deviceFeatureAggregateUseCase, ioDispatcher)
