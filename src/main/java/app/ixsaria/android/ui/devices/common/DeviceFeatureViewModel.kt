/*
 * Turns one device-feature status flow from the aggregate use case into UI state: reading, error,
 * whether the toggle may change, enabled or disabled, and info sheet visibility. The same flow
 * also feeds a StateFlowWithTrigger, which supplies update progress, the last update result and
 * the value shown after updates. Toggle changes go through onCheckChanged, which runs the set use
 * case through that trigger on the IO dispatcher. LiveData versions collect their flows in
 * viewModelScope's context while observed.
 */
package app.ixsaria.android.ui.devices.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.utils.StateFlowWithTrigger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Base class for view models that read and update a device feature value
 */
open class DeviceFeatureViewModel(
    val deviceFeatureAggregateUseCase: DeviceFeatureAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val deviceFeatureStatusFlow = deviceFeatureAggregateUseCase.getDeviceFeatureValueFlow()

    val isReadingDeviceFeatureValueFlow = deviceFeatureStatusFlow
        .map { it == DeviceFeatureValue.READING }

    private val deviceFeatureStatusFlowWithTrigger = StateFlowWithTrigger(deviceFeatureStatusFlow)
    val isUpdateInProgressFlow = deviceFeatureStatusFlowWithTrigger.isUpdateInProgressFlow

    /**
     * A read error wins over an update error. For example, status ERROR with a failed last update
     * gives READ_ERROR. As with any combine, nothing is emitted until both sources have emitted
     * once.
     */
    val deviceFeatureErrorFlow = combine(
        deviceFeatureStatusFlow,
        deviceFeatureStatusFlowWithTrigger.updateResultFlow,
    ) { deviceFeatureStatus, updateResult ->
        val hasReadError = deviceFeatureStatus == DeviceFeatureValue.ERROR
        val hasUpdateError = updateResult is HiActionResponse.Fail

        when {
            hasReadError -> DeviceFeatureError.READ_ERROR
            hasUpdateError -> DeviceFeatureError.UPDATE_ERROR
            else -> DeviceFeatureError.NONE
        }
    }

    val deviceFeatureErrorLD = deviceFeatureErrorFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Emits [MismatchSyncStatus.NO_MISMATCH] when there is no mismatch. When a mismatch is
     * signaled, it tries to fix it and emits [MismatchSyncStatus.MISMATCH_FIXED] on success or
     * [MismatchSyncStatus.MISMATCH_FIX_FAILED] on failure.
     */
    val isMismatchResolvedLD = deviceFeatureStatusFlow
        .map { deviceFeatureStatus -> deviceFeatureStatus == DeviceFeatureValue.MISMATCH }
        .distinctUntilChanged()
        .map { hasMismatch ->
            if (!hasMismatch) MismatchSyncStatus.NO_MISMATCH
            else when (deviceFeatureAggregateUseCase.fixMismatchUseCase()) {
                // Because of distinctUntilChanged, the fix use case runs once each time the status
                // turns into MISMATCH, not on every repeated MISMATCH emission. It runs only while
                // this LiveData is observed.
                HiActionResponse.Success -> MismatchSyncStatus.MISMATCH_FIXED
                is HiActionResponse.Fail -> MismatchSyncStatus.MISMATCH_FIX_FAILED
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Updates are allowed only when the status is neither READING, ERROR nor MISMATCH and no
     * update is running. For example, ENABLED with an update in progress gives false.
     */
    val canFeatureCurrentlyBeUpdatedFlow = combine(
        deviceFeatureStatusFlow,
        isUpdateInProgressFlow,
    ) { deviceFeatureValue, isUpdateInProgress ->
        ((deviceFeatureValue != DeviceFeatureValue.READING) &&
                (deviceFeatureValue != DeviceFeatureValue.ERROR) &&
                (deviceFeatureValue != DeviceFeatureValue.MISMATCH)) &&
                !isUpdateInProgress
    }

    val canFeatureCurrentlyBeUpdatedLD =
        canFeatureCurrentlyBeUpdatedFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * These follow the trigger's updated value rather than the raw status flow, so they can
     * reflect the outcome of updates started here.
     */
    val isFeatureEnabledFlow = hasDeviceFeatureStatusFlow(DeviceFeatureValue.ENABLED)
    val isFeatureEnabledLD = hasDeviceFeatureStatusLD(DeviceFeatureValue.ENABLED)

    val isFeatureDisabledLD = hasDeviceFeatureStatusLD(DeviceFeatureValue.DISABLED)

    /**
     * Backing state for the info sheet. It is set to true on the info button and reset to false on
     * dismiss.
     */
    private val displayInfoBottomSheetFlow_ = MutableStateFlow(false)
    val displayInfoBottomSheetFlow: StateFlow<Boolean> = displayInfoBottomSheetFlow_

    private fun hasDeviceFeatureStatusFlow(deviceFeatureValue: DeviceFeatureValue): Flow<Boolean> =
        deviceFeatureStatusFlowWithTrigger.updatedValueFlow.map { it == deviceFeatureValue }

    private fun hasDeviceFeatureStatusLD(deviceFeatureValue: DeviceFeatureValue): LiveData<Boolean> =
        hasDeviceFeatureStatusFlow(deviceFeatureValue).asLiveData(viewModelScope.coroutineContext)

    fun onCheckChanged(isChecked: Boolean) {
        // This check skips a write when the switch already matches the enabled state. Until
        // isFeatureEnabledLD has a value, it is null, so any change triggers an update.
        if (isFeatureEnabledLD.value != isChecked) {
            deviceFeatureStatusFlowWithTrigger.updateValue(viewModelScope, ioDispatcher) {
                deviceFeatureAggregateUseCase.setDeviceFeatureStatusUseCase(isChecked)
            }
        }
    }

    fun infoButtonClicked() { displayInfoBottomSheetFlow_.value = true }

    fun onInfoBottomSheetDismissed() { displayInfoBottomSheetFlow_.value = false  }
}
