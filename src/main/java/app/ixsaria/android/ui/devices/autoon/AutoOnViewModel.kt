package app.ixsaria.android.ui.devices.autoon

import app.ixsaria.android.di.DeviceFeature

import app.ixsaria.android.compose.model.UiAutoOnState
import app.ixsaria.android.ui.devices.common.DeviceFeatureViewModel
import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The auto-on screen's view model: the shared device feature handling, and the switch's state,
 * which can be changed only while no update is running.
 */
@HiltViewModel
class AutoOnViewModel @Inject constructor(
    @DeviceFeature.AutoOn deviceFeatureAggregateUseCase: DeviceFeatureAggregateUseCase,
    ioDispatcher: CoroutineDispatcher
) : DeviceFeatureViewModel(deviceFeatureAggregateUseCase, ioDispatcher) {

    val uiState: Flow<UiAutoOnState> = combine(
        isFeatureEnabledFlow,
        canFeatureCurrentlyBeUpdatedFlow,
        isUpdateInProgressFlow
    ) { isFeatureEnabled, canFeatureBeUpdated, isUpdateInProgress ->
        UiAutoOnState(isFeatureEnabled, canFeatureBeUpdated && !isUpdateInProgress)
    }
}
