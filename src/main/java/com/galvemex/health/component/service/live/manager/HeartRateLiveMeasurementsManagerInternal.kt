package com.galvemex.health.component.service.live.manager

import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo

/** Starts and stops the live heart rate measurement of the devices. */
internal interface HeartRateLiveMeasurementsManagerInternal {
    /** Measures for [timeout] seconds from now on. */
    fun enableLiveHeartRateMeasurements(timeout: Int, devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>

    fun disableLiveHeartRateMeasurements(devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>>
}
