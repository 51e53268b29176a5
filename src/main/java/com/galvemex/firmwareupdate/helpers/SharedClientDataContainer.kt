/*
 * Reads fields out of the raw shared client data binary of one device. readCountryCode first
 * checks the schema version byte, then reads the country code bytes one at a time. It rejects any
 * byte still at its unwritten default. Failures come back as a Result holding
 * FirmwareUpdateError.Generic with the device serial number.
 */
package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.getSchemaVersion
import com.galvemex.firmwareupdate.extensions.getStringChar

class SharedClientDataContainer(
    private val data: ByteArray,
    private val deviceSerialNumber: String
) {

    fun readCountryCode(): Result<String> {
        // Byte 0 holds the schema version. Any value below V1_8 (108) is older than the country
        // code field, so the read stops with a failure.
        data[SharedClientDataItem.SCHEMA_VERSION.startIndex].getSchemaVersion().let { fileVersion ->
            if (fileVersion.value < SharedClientDataVersion.V1_8.value) {
                return Result.failure(
                    FirmwareUpdateError.Generic(
                        "Unsupported shared client bin data version: $fileVersion",
                        deviceSerialNumber
                    )
                )
            }
        }
        val countryString = StringBuilder("")
        // COUNTRY_CODE starts at 95 with length 2, so offsets 95 and 96 are read, giving a
        // two-character string.
        for (index in SharedClientDataItem.COUNTRY_CODE.startIndex until
                (SharedClientDataItem.COUNTRY_CODE.startIndex + SharedClientDataItem.COUNTRY_CODE.length)) {
            val countryCode = data[index]
            validateItemNotInDefaultValue(
                value = countryCode,
                item = SharedClientDataItem.COUNTRY_CODE,
                deviceSerialNumber = deviceSerialNumber
            ).onFailure {
                // The first unwritten byte ends the read, and the partly built string is
                // discarded.
                return Result.failure(it)
            }
            countryString.append(countryCode.getStringChar())
        }
        return Result.success(countryString.toString())
    }

    private fun validateItemNotInDefaultValue(
        value: Byte,
        item: SharedClientDataItem,
        deviceSerialNumber: String
    ): Result<Unit> {
        // Items with no defaultValue, such as SCHEMA_VERSION, always pass this check.
        val defaultValue = item.defaultValue
        // A byte still equal to the item's default value means it was never written
        return if (defaultValue != null && value == defaultValue) {
            Result.failure(
                FirmwareUpdateError.Generic(
                    "Value for item: $item has not been written!",
                    deviceSerialNumber
                )
            )
        } else {
            Result.success(Unit)
        }
    }
}
