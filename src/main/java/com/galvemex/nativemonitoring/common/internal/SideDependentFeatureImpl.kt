/*
 * Tracks one feature's state separately for each device and publishes the whole map through a
 * state flow. updateStates writes a device's new state into the states map inherited from
 * BaseFeatureImpl and then emits a copy of that map.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal open class SideDependentFeatureImpl(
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
    SideDependentFeature {

    /**
     * Starts from a copy of the states known at construction. It is declared above the init block,
     * so it is already assigned if observation calls updateStates straight away.
     */
    override val state: MutableStateFlow<Map<MonitoringDevice, FeatureState>> =
        MutableStateFlow(states.toMap())

    init {
        observeDevicesFeatureState()
    }

    override fun updateStates(
        device: MonitoringDevice,
        state: FeatureState,
    ) {
        states[device] = state
        // toMap gives collectors a snapshot, so later writes to the mutable map do not alter
        // values that were already emitted.
        this.state.update {
            states.toMap()
        }
    }
}
