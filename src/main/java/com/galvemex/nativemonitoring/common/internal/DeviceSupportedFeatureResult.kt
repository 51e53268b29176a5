/*
 * Holds the outcome passed to the observer's callback: the device checked, the required object
 * ids, and the computed state.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState

internal data class DeviceSupportedFeatureResult(
    val device: MonitoringDevice,
    val deviceObjectIds: List<DeviceObjectId>,
    val state: FeatureState,
)
