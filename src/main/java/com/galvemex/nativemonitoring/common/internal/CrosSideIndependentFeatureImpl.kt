package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope

/**
 * An internal implementation of a device's side independent feature.
 *
 * See [CrosSideDependentFeatureImpl] for more information.
 *
 * @param devices The list of `MonitoringDevice` this feature is representing.
 * @property scope The `CoroutineScope` to use for all async tasks.
 * @property logger The `PrivacyLogger` to use for all logging purposes.
 * @property featureRequirements Specifies the capabilities required for the devices to implement
 *   this feature.
 * @property deviceConnectionObserver The `DeviceConnectionObserver` to observe device
 *   connection states.
 * @property deviceSupportedFeatureObserver The `DeviceSupportedFeatureObserver` to observe
 *   device's feature state changes.
 */
internal class CrosSideIndependentFeatureImpl
constructor(
    devices: Set<MonitoringDevice>,
    scope: CoroutineScope,
    logger: PrivacyLogger,
    featureRequirements: FeatureRequirements,
    deviceConnectionObserver: DeviceConnectionObserver = DeviceConnectionObserver(scope),
    deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver = DeviceSupportedFeatureObserver(scope),
) :
    SideIndependentFeatureImpl(
        devices,
        scope,
        logger,
        featureRequirements,
        deviceConnectionObserver,
        deviceSupportedFeatureObserver,
    ) {

    override fun updateStates(device: MonitoringDevice, state: FeatureState) {
        if (device.isCrosTx && containsCrosRxDevice) {
            return
        }

        if (device.isCrosRx) {
            crosTxDevice?.also { super.updateStates(it, state) }
        }

        super.updateStates(device, state)
    }
}
