/*
 * Declares what a firmware source offers: checking for a newer version for given device details,
 * triggering a new firmware between an old and a new product ID, and downloading it. Each call
 * suspends and wraps its outcome in an ApiResponseResult.
 */
package com.galvemex.firmwareupdate.firmwareproviders

import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.preparation.model.DeviceData

interface FirmwareProvider {
    suspend fun checkNextFirmwareVersion(
        firmwareUpdateDeviceDetails: FirmwareUpdateDeviceDetails,
        testingKey: String? = null
    ): ApiResponseResult<FirmwareUpdateAvailability>

    suspend fun triggerNewFirmwareDownload(
        preparationDataDevice: DeviceData,
        privateLabel: String,
        mainBrand: String,
        oldProductId: String,
        newProductId: String,
    ): ApiResponseResult<NewFirmwareUpdateData>

    /**
     * Takes and returns NewFirmwareUpdateData, so the data from triggerNewFirmwareDownload can be
     * passed in directly.
     */
    suspend fun downloadFirmware(
        newFirmwareUpdateData: NewFirmwareUpdateData,
    ): ApiResponseResult<NewFirmwareUpdateData>
}
