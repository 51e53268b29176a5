package com.galvemex.firmwareupdate.di

import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.helpers.UpdateProgressManager
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.update.FirmwareUpdateWriter
import com.galvemex.firmwareupdate.update.UpdateLogger

/** Builds one FirmwareUpdateWriter per device, all sharing the component's connection manager. */
internal class FirmwareUpdateWriterFactory(private val connectionManager: ConnectionManager) {

    /** [newProductId] is the target product id; the writer gets its version part. */
    fun create(
        device: FirmwareUpdateDevice,
        newProductId: String,
        newFirmwareUpdateData: NewFirmwareUpdateData,
        updateProgressManager: UpdateProgressManager,
        updateLogger: UpdateLogger,
    ): FirmwareUpdateWriter = FirmwareUpdateWriter(
        device = device,
        newVersion = ProductIdParser.parseProductId(newProductId)?.version ?: newProductId,
        newFirmwareUpdateData = newFirmwareUpdateData,
        logger = updateLogger,
        connectionManager = connectionManager,
        updateProgressManager = updateProgressManager,
    )
}
