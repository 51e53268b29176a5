/*
 * Declares the analytics callbacks for a firmware update run, covering start, stage changes, the
 * final result, country code, battery info, new firmware versions and stored update data. The
 * extension below turns per-condition check results into the serial-number-keyed battery map that
 * handleBatteryInfo takes.
 */
package com.galvemex.firmwareupdate.datalogging

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

interface AnalyticsLoggerService {
    fun onUpdateStarted(devices: Set<FirmwareUpdateDevice>)
    fun handleUpdateStage(serialNumber: String, stage: UpdateStage)
    fun handleUpdateResult(result: ResponseResult<Unit, FirmwareUpdateError>)
    fun setCountryCode(serialNumber: String, countryCode: String)
    fun handleBatteryInfo(batteryInfoMap: Map<String, HiBatteryInfo>)
    fun handleNewFirmwareVersion(firmwareVersionMap: Map<String, String>)
    /**
     * Processes previously stored update data for the given devices.
     */
    fun processStoredUpdateData(devices: Set<FirmwareUpdateDevice>)
}

/**
 * Collects the battery info of each device whose condition check holds a HiBatteryLevel condition
 * and passes it on to handleBatteryInfo. Failed results are treated as empty.
 * @param deviceBatteryConditionMap Map<Condition, Result<Map<BatteryCondition, ConditionState>>>
 */
fun AnalyticsLoggerService.handleConditionCheck(
    deviceBatteryConditionMap: Map<Condition, Result<Map<BatteryCondition, ConditionState>>>
) {
    // Keyed by serial number, so if two device conditions share a serial number, the one visited
    // later overwrites the earlier entry.
    val deviceBatteryLevelMap = mutableMapOf<String, HiBatteryInfo>()

    // Replacing a failure with an empty map lets the remaining conditions still be read instead of
    // stopping at the first error.
    deviceBatteryConditionMap.mapValues {
        (_, result) -> result.getOrDefault(mapOf())
    }.forEach { (condition, detailedConditionMap) ->
        detailedConditionMap.keys.forEach handleMatchingCondition@{ detailedCondition ->
            if (detailedCondition !is BatteryCondition.HiBatteryLevel)
                // Only HiBatteryLevel carries the battery info collected here.
                return@handleMatchingCondition
            if (condition !is Condition.Device)
                // Non-device conditions have no serial number to key the map by.
                return@handleMatchingCondition

            deviceBatteryLevelMap[condition.serialNumber] = detailedCondition.batteryInfo
        }
    }

    // Reached even when nothing matched, so handleBatteryInfo may receive an empty map.
    handleBatteryInfo(deviceBatteryLevelMap)
}
