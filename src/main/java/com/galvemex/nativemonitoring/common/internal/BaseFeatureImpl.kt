/*
 * Tracks the feature state of each device in a fixed set and routes every change through the
 * overridable updateStates hook. The states map is filled at construction from the
 * supported-feature observer, with Available turned into NotAvailable(NotConnected) for a
 * disconnected device. Nothing is observed until observeDevicesFeatureState is called. After that,
 * each supported-feature change is logged and passed on, and unless it is NotSupported it also
 * starts connection observation, whose changes reach updateStates as well.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toFeatureState
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base class for all internal implementations of devices' features. This base class contains all
 * common / shared functionality.
 *
 * @property devices The list of `MonitoringDevice` this feature is representing.
 * @property scope The `CoroutineScope` to use for all async tasks.
 * @property logger The `PrivacyLogger` to use for all logging purposes.
 * @property featureRequirements Specifies the capabilities required for the devices to implement
 *   this feature.
 * @property deviceConnectionObserver The `DeviceConnectionObserver` to observe device connection
 *   states.
 * @property deviceSupportedFeatureObserver The `DeviceSupportedFeatureObserver` to observe device's
 *   feature state changes.
 */
internal abstract class BaseFeatureImpl
constructor(
    protected val devices: Set<MonitoringDevice>,
    protected val scope: CoroutineScope,
    protected val logger: PrivacyLogger,
    protected val featureRequirements: FeatureRequirements,
    private val deviceConnectionObserver: DeviceConnectionObserver,
    private val deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver,
) {
    // Lazy, so it is computed once on first use; the devices set never changes, so the cached
    // value stays correct.
    protected val containsCrosRxDevice: Boolean by lazy { devices.any { it.isCrosRx } }

    // Picks the first CrosTx device in the set's iteration order, or null when the set has none.
    protected val crosTxDevice: MonitoringDevice? by lazy { devices.firstOrNull { it.isCrosTx } }

    // Built eagerly while the object is constructed, so getFeatureState runs once per device here;
    // nothing in this class writes to the map afterwards.
    protected val states: MutableMap<MonitoringDevice, FeatureState> =
        devices
            .associateWith { device ->
                deviceSupportedFeatureObserver
                    .getFeatureState(device, featureRequirements)
                    .overwriteAvailableStateWhenDisconnectedDevice(device)
            }
            .toMutableMap()

    // Each call launches one coroutine per device in scope, so the devices are observed
    // independently of each other.
    protected fun observeDevicesFeatureState() {
        devices.forEach { device ->
            scope.launch {
                deviceSupportedFeatureObserver.observeFeatureState(
                    device = device,
                    featureRequirements = featureRequirements,
                    onDeviceSupportedFeatureChanged = ::onDeviceSupportedFeatureChanged,
                )
            }
        }
    }

    private fun onDeviceSupportedFeatureChanged(
        deviceSupportedFeatureResult: DeviceSupportedFeatureResult
    ) {
        logger.verbose(
            TAG,
            "onDeviceSupportedObjectChanged".toPublic(),
            deviceSupportedFeatureResult.device.toSerialNumber(),
            "$featureRequirements ${deviceSupportedFeatureResult.state}".toPublic(),
        )

        updateStates(
            deviceSupportedFeatureResult.device,
            deviceSupportedFeatureResult.state.overwriteAvailableStateWhenDisconnectedDevice(
                deviceSupportedFeatureResult.device
            ),
        )

        // A NotSupported device gets no connection observation; repeated non-NotSupported results
        // are harmless because the connection observer ignores a device it already observes.
        if (deviceSupportedFeatureResult.state != FeatureState.NotSupported) {
            deviceConnectionObserver.observeDeviceConnectionStates(
                device = deviceSupportedFeatureResult.device,
                onDeviceConnectionStateChanged = ::onDeviceConnectionStateChanged,
            )
        }
    }

    private fun onDeviceConnectionStateChanged(
        deviceConnectionState: DeviceConnectionStateResult
    ) {
        // Ignores connection changes for a device recorded as NotSupported, so a reconnect cannot
        // report an unsupported feature as supported.
        if (states[deviceConnectionState.device] == FeatureState.NotSupported) {
            return
        }

        updateStates(deviceConnectionState.device, deviceConnectionState.state.toFeatureState())
    }

    // Available with a DISCONNECTED device gives NotAvailable(NotConnected); Available with a
    // connected device, or NotSupported with a disconnected one, is returned unchanged.
    private fun FeatureState.overwriteAvailableStateWhenDisconnectedDevice(
        device: MonitoringDevice
    ): FeatureState {
        return when {
            this == FeatureState.Available &&
                device.connectionState.value == DeviceConnectionState.DISCONNECTED ->
                FeatureState.NotAvailable(reason = FeatureStateNotAvailabilityReason.NotConnected)
            else -> this
        }
    }

    // Does nothing by default, so subclasses decide what a state change does; it is called from
    // the observer callbacks and from no other place in this class.
    public open fun updateStates(device: MonitoringDevice, state: FeatureState) = Unit
}
