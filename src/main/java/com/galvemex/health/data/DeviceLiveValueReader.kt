/*
 * Declares the reads of live device data: flows that stream per-device heart rate and battery
 * charging state, and suspending one-shot reads that return a map keyed by device.
 */
package com.galvemex.health.data

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.device.model.BootCycleState
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate

import kotlin.Pair

import kotlinx.coroutines.flow.Flow

internal interface DeviceLiveValueReader {

    /**
     * Each emitted pair names the device its Result belongs to, so one flow can carry values from
     * several devices.
     */
    fun getLiveHeartRateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>>

    fun getBatteryChargingStateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<HCBatteryChargingState>>>

    suspend fun getBatteryChargingState(devices: List<DeviceInfo>): Map<DeviceInfo, Result<HCBatteryChargingState>>

    suspend fun getBootCycleStateData(devices: List<DeviceInfo>): Map<DeviceInfo, BootCycleState>

    /**
     * The caller picks T, and a failure for one device is held in that device's own Result entry.
     */
    suspend fun <T: HealthValue<T>> getLiveValue(devices: List<DeviceInfo>, request: HealthLiveDataRequest): Map<DeviceInfo, Result<LiveValue<T>>>
}
