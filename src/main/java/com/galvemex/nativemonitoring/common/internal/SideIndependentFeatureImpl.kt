/*
 * Folds the per-device states of a feature into one state for the whole device set and publishes
 * it through a state flow. updateStates records a device's state in the inherited states map,
 * recomputes the combined value and emits it. The flow starts from the same combination, computed
 * at construction.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.extensions.containsAllBinauralDevices
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal open class SideIndependentFeatureImpl(
    devices: Set<MonitoringDevice>,
    scope: CoroutineScope,
    logger: PrivacyLogger,
    featureRequirements: FeatureRequirements,
    deviceConnectionObserver: DeviceConnectionObserver = DeviceConnectionObserver(scope),
    deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver = DeviceSupportedFeatureObserver(scope),
) : BaseFeatureImpl(
    devices,
    scope,
    logger,
    featureRequirements,
    deviceConnectionObserver,
    deviceSupportedFeatureObserver,
),
    SideIndependentFeature {
    /**
     * Declared before the init block, so it is assigned before observation can call updateStates.
     */
    override val state: MutableStateFlow<FeatureState> = MutableStateFlow(combinedState)

    init {
        observeDevicesFeatureState()
    }

    override fun updateStates(
        device: MonitoringDevice,
        state: FeatureState,
    ) {
        states[device] = state
        // Computed once, outside update, because the update lambda may run more than once under
        // contention.
        val combinedState = this.combinedState
        this.state.update {
            combinedState
        }
    }

    private val combinedState
        get(): FeatureState {
            // The checks run in priority order: any NotSupported device beats any NotAvailable
            // device, which beats a failed binaural check. For example, left NotSupported and
            // right NotAvailable gives NotSupported. Both Available, with devices failing
            // containsAllBinauralDevices, gives NotAvailable(MissingBinauralGroupDevice). With an
            // empty map, only the binaural check decides.
            return when {
                states.isNotEmpty() &&
                    states.any { it.value == FeatureState.NotSupported } ->
                    FeatureState.NotSupported
                // Whatever availability reason a single device has, it becomes NotConnected in the
                // combined state.
                states.isNotEmpty() &&
                    states.any { it.value is FeatureState.NotAvailable } ->
                    FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
                !devices.containsAllBinauralDevices() ->
                    FeatureState.NotAvailable(
                        FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice,
                    )
                else -> FeatureState.Available
            }
        }
}
