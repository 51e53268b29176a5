package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.MonitoringDevice

/**
 * Contains the connection State of a device.
 *
 * @param device The MonitoringDevice the state belongs to.
 * @param state The actual connection state of the device.
 */
internal data class DeviceConnectionStateResult(
    val device: MonitoringDevice,
    val state: DeviceConnectionState,
)
