/*
 * Reads three things from a connected device for the update: whether it is operational, its
 * country code and the full device data. The country code and device data paths both first look up
 * the device's file system info in the info database through InfoDbParser, then read from the
 * device. Each failure is caught into the returned Result and logged with the device's serial
 * number before it is returned.
 */
package com.galvemex.firmwareupdate.preparation

import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.SharedClientDataContainer
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.preparation.parser.FileSystemInfoMobileConverter
import com.galvemex.firmwareupdate.preparation.parser.InfoDbParser
import com.galvemex.firmwareupdate.update.IdentificationEditor

/** Reads what the update needs to know from a connected device. */
internal class DeviceInformationReader(
    private val logger: PrivacyLogger,
    private val infoDbParser: InfoDbParser,
    private val deviceDataReader: DeviceDataReader,
) {

    /** A device is operational when the update state in its identification is a completed one. */
    suspend fun isDeviceOperational(device: FirmwareUpdateDevice): Result<Boolean> =
        device.readHp(HPReadCommandId.IDENTIFICATION).map { identification ->
            IdentificationEditor(identification.copyOf()).readDeviceState()?.isCompletedState ?: false
        }.onFailure { log(device, "Reading the update state failed: $it") }

    /** The fitting country code, from the device's shared client data file. */
    suspend fun readCountryCode(device: FirmwareUpdateDevice): Result<String> = runCatching {
        // The file system info is parsed afresh on each call; the extract supplies the file id of
        // the shared client data file read next.
        val extract = infoDbParser.parse(device.descriptor, InfoDbParser.InfoType.FILE_SYSTEM_INFO_MOBILE, FileSystemInfoMobileConverter).getOrThrow()
        val data = device.readFile(extract.sharedClientDataId).getOrThrow()
        // The serial number goes into the container with the file bytes, and getOrThrow turns a
        // failed country code read into the failure of this Result.
        SharedClientDataContainer(data.asByteArray(), device.serialNumber).readCountryCode().getOrThrow()
    }.onFailure { log(device, "Reading the country code failed: $it") }

    /** Everything the backend needs to prepare the new firmware. */
    suspend fun readDeviceData(device: FirmwareUpdateDevice): Result<DeviceData> = runCatching {
        val extract = infoDbParser.parse(device.descriptor, InfoDbParser.InfoType.FILE_SYSTEM_INFO_MOBILE, FileSystemInfoMobileConverter).getOrThrow()
        // The same extract and parser are handed on to deviceDataReader, and a failure there
        // becomes this method's failure.
        deviceDataReader.read(device, extract, infoDbParser).getOrThrow()
    }.onFailure { log(device, "Reading the device data failed: $it") }

    private fun log(device: FirmwareUpdateDevice, message: String) {
        // Only the serial number and the message text are logged, each under its own wrapper type.
        logger.error(TAG, SerialNumber(device.serialNumber), Public(message))
    }

    private companion object {
        const val TAG = "DeviceInformationReader"
    }
}
