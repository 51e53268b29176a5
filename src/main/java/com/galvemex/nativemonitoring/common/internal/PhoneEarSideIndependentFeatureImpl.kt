package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Monitoring feature implementation that depends on the connection state of a phone ear side and works regardless
 * of the side of the physical device. When a feature is marked as a *phone ear side independent feature*:
 *  - It is _not_ available if no phone ear side device is available, even though a physical device is connected.
 *  - If a phone ear side is available, _all_ physical devices are treated as belonging to the phone ear side. As soon
 *    as _one_ of the physical devices is marked as _supported_ for a feature, _all_ physical devices are treated as
 *    belonging to the phone ear side, _if_ the phone ear side is not _explicitly_ marked as _not_ supporting the
 *    feature.
 *
 *    E.g.: _Effective_ side of connected HIs, scenario: Phone Ear Side is set to either _left_ or _right_. When
 *    different physical devices are connected to the mobile phone (1. _left_ HI, 2. _right_ HI, 3. _either_ HI, 4.
 *    _both_ HIs) the _effective_ side is always the phone ear side, regardless of the physical side of the
 *    attached HIs.
 */
internal class PhoneEarSideIndependentFeatureImpl(
    devices: Set<MonitoringDevice>,
    scope: CoroutineScope,
    logger: PrivacyLogger,
    featureRequirements: FeatureRequirements,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    deviceConnectionObserver: DeviceConnectionObserver = DeviceConnectionObserver(scope),
    deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver = DeviceSupportedFeatureObserver(scope),
) : BaseFeatureImpl(
    devices,
    scope,
    logger,
    featureRequirements,
    deviceConnectionObserver,
    deviceSupportedFeatureObserver
), SideIndependentFeature {
    /**
     * The initial value is computed from the per-device states at construction. After that, only
     * PhoneEarSideDeviceCollector and handleNotSupportedFeature assign it.
     */
    override val state = MutableStateFlow(getCombinedState())
    /**
     * Non-null once the phone ear side flow is being collected. This guards against launching a
     * second collector.
     */
    private var phoneEarSideDeviceFlowObserver: Job? = null

    init {
        // Property initializers and init blocks run in declaration order, so state already exists
        // when per-device observation starts.
        observeDevicesFeatureState()
    }

    /**
     * Any state other than NotSupported hands the decision to the phone ear side device instead of
     * this device.
     */
    override fun updateStates(device: MonitoringDevice, state: FeatureState) {
        when (state) {
            FeatureState.NotSupported -> handleNotSupportedFeature(device)
            else -> observePhoneEarSideDevice()
        }
    }

    private fun handleNotSupportedFeature(device: MonitoringDevice) {
        // A device that is not a CROS TX settles its own state as NotSupported. A CROS TX among
        // several devices records nothing here.
        if (!device.isCrosTx) {
            // If the physical device is supported but not the requested feature, this is NOT a phone ear side
            // independent feature, so we can conclude the feature is not supported for an effective side.
            states[device] = FeatureState.NotSupported
            state.value = FeatureState.NotSupported
        } else if (devices.size == 1) {
            // If the physical device is a CROS TX & supported but not the requested feature, and only one physical
            // device is connected to the feature, we don't know about the phone ear side support yet. In such a
            // scenario the feature should not be available but wait until we hear about the phone ear side.
            val notAvailable = FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice)
            states[device] = notAvailable
            state.value = notAvailable
        }
    }

    /**
     * The flow is collected at most once for the lifetime of this feature, however many devices
     * report.
     */
    private fun observePhoneEarSideDevice() {
        if (phoneEarSideDeviceFlowObserver != null) return

        phoneEarSideDeviceFlowObserver = scope.launch {
            phoneEarSideObserver.phoneEarSideDeviceFlow.collect(PhoneEarSideDeviceCollector(this@PhoneEarSideIndependentFeatureImpl))
        }
    }

    /**
     * The order of checks matters. The lone-CROS-TX case must come before the generic NotSupported
     * check. Otherwise that single device would make the feature NotSupported instead of waiting
     * for a phone ear side.
     */
    private fun getCombinedState(): FeatureState = when {
        // If only one device is connected, and it is a device for which the feature is explicitly not _supported_,
        // consider this as a missing phone ear side state since this might be a feature that is not available
        // but could _not_ be explicitly not supported and must therefore wait for a potential phone ear side.
        containsOnlyCrosTxDeviceWithNotSupportedFeature() -> FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice)

        // If the state is explicitly not supported in _any_ device, consider this conclusive for _all_ devices
        // and declare the feature as _not supported_. This is because the phone ear side shall only define that a
        // feature is supported, an explicit not supported state is conclusive regardless of the phone ear side.
        states.values.any { state -> state == FeatureState.NotSupported } -> FeatureState.NotSupported

        // If the state is not available in any of the devices, consider this conclusive for all devices and declare
        // the feature as unavailable because it is not connected.
        states.values.any { state -> state is FeatureState.NotAvailable } -> FeatureState.NotAvailable(
            FeatureStateNotAvailabilityReason.NotConnected
        )

        // Otherwise the feature is available.
        else -> FeatureState.Available
    }

    /**
     * True only when exactly one device is tracked, it is a CROS TX, and it reports NotSupported.
     * An empty map gives false.
     */
    private fun containsOnlyCrosTxDeviceWithNotSupportedFeature(): Boolean = states.size == 1 &&
        states.keys.first().isCrosTx &&
        states.values.first() == FeatureState.NotSupported
}
