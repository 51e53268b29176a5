/*
 * Gives each local firmware failure a fixed numeric code from 10 to 16, which becomes the
 * GenericError code.
 */
package com.galvemex.firmwareupdate.firmwareproviders.local

internal enum class LocalFirmwareErrorCode(val code: Int) {
    NO_FIRMWARE_FOUND(10),
    INFO_FILE_MISSING(11),
    INFO_FILE_CORRUPT(12),
    IMAGE_FILE_MISSING(13),
    IMAGE_FILE_CORRUPT(14),
    PRODUCT_NOT_FOUND(15),
    VERSION_NOT_FOUND(16)
}
