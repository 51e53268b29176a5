package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.android.di.DeviceFeature

import app.ixsaria.android.ui.devices.common.DeviceFeatureViewModel
import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The tap control screen's accept end call or accept stream switch: the shared device feature
 * handling, loading while its value is being read.
 */
@HiltViewModel
class AcceptEndCallOrAcceptStreamViewModel @Inject constructor(
    @DeviceFeature.TapControl deviceFeatureAggregateUseCase: DeviceFeatureAggregateUseCase,
    ioDispatcher: CoroutineDispatcher
) : DeviceFeatureViewModel(deviceFeatureAggregateUseCase, ioDispatcher), TapControlFeatureState {

    override val isLoadingFlow: Flow<Boolean> = isReadingDeviceFeatureValueFlow
}
