package com.galvemex.firmwareupdate.datalogging

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo

/**
 * Stage and country code come in for one device, named by a serial number string. Battery and
 * firmware data come in as maps that can cover several devices in one call.
 */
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
