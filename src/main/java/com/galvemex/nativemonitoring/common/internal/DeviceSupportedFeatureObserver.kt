/*
 * Decides whether a device supports a feature by checking the feature's required file names and
 * device object ids against what the device reports. observeFeatureState keeps re-evaluating that
 * check as the device's file and object lists change and reports each result through a callback.
 * The public getFeatureState reads the current values once instead. Both paths share one private
 * check, so they always agree for the same inputs.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.feature.FeatureState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class DeviceSupportedFeatureObserver(
    private val scope: CoroutineScope
) {
    fun observeFeatureState(
        device: MonitoringDevice,
        featureRequirements: FeatureRequirements,
        onDeviceSupportedFeatureChanged: (DeviceSupportedFeatureResult) -> Unit
    ) {
        // The collection runs inside the injected scope, so cancelling that scope stops further
        // callbacks.
        scope.launch {
            // combine emits only after both lists have produced a value, then again whenever
            // either changes, so the callback fires once per change, even if the state stays the
            // same.
            device.supportedDeviceFiles.combine(device.supportedDeviceObjects) { supportedDeviceFiles, supportedDeviceObjects ->
                val state = getFeatureState(
                    featureRequirements, supportedDeviceFiles, supportedDeviceObjects
                )

                onDeviceSupportedFeatureChanged(
                    DeviceSupportedFeatureResult(
                        device = device,
                        deviceObjectIds = featureRequirements.deviceObjectIds,
                        state = state
                    )
                )
            }.collect()
        }
    }

    fun getFeatureState(
        device: MonitoringDevice,
        featureRequirements: FeatureRequirements
    ): FeatureState {
        return getFeatureState(
            featureRequirements,
            device.supportedDeviceFiles.value,
            device.supportedDeviceObjects.value
        )
    }

    private fun getFeatureState(
        featureRequirements: FeatureRequirements,
        supportedDeviceFiles: List<FileName>,
        supportedDeviceObjects: Map<DeviceObjectId, ObjectInformation>
    ): FeatureState {
        // A missing required file overrides everything, and an empty file list skips this check.
        if (featureRequirements.fileNames.isNotEmpty()
            && !supportedDeviceFiles.containsAll(featureRequirements.fileNames)) {
            return FeatureState.NotSupported
        }

        // With no object ids required, passing the file check alone means Available.
        if (featureRequirements.deviceObjectIds.isEmpty()) {
            return FeatureState.Available
        }

        val deviceObjectIds = featureRequirements.deviceObjectIds

        // With required ids [A, B] and a device reporting only B, the "all" mode gives
        // NotSupported and the "any" mode gives Available.
        val isSupported = if (featureRequirements.requireAllDeviceObjects) {
            deviceObjectIds.all { id -> supportedDeviceObjects.containsKey(id) }
        } else {
            deviceObjectIds.any { id -> supportedDeviceObjects.containsKey(id) }
        }

        return when (isSupported) {
            true -> FeatureState.Available
            false -> FeatureState.NotSupported
        }
    }
}
