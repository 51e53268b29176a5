package com.galvemex.firmwareupdate.update.model

import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData

/**
 * Firmware for one device: its product id before the update, the target product id
 * ("deviceType;version") and the firmware data to write.
 */
data class FirmwareItem(
    val oldVersion: String,
    val newVersion: String,
    val serialNumber: String,
    val newFirmwareData: NewFirmwareUpdateData,
)
