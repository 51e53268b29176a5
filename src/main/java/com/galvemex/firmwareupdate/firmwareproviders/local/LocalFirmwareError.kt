/*
 * Defines the errors thrown inside the local firmware provider, and ties each subtype to one fixed
 * LocalFirmwareErrorCode so a caught error maps straight to a numeric code.
 */
package com.galvemex.firmwareupdate.firmwareproviders.local

/**
 * Because this extends Error and not Exception, a catch of Exception would miss it; the provider
 * catches it as LocalFirmwareError or Throwable.
 */
internal sealed class LocalFirmwareError(val errorMessage: String, val errorCode: LocalFirmwareErrorCode) :
    Error(errorMessage) {
    class NoFirmwareFound(errorMessage: String) :
        LocalFirmwareError(errorMessage, LocalFirmwareErrorCode.NO_FIRMWARE_FOUND)
    class InfoFileMissing(errorMessage: String) :
        LocalFirmwareError(errorMessage, LocalFirmwareErrorCode.INFO_FILE_MISSING)
    class InfoFileCorrupt(errorMessage: String) :
        LocalFirmwareError(errorMessage, LocalFirmwareErrorCode.INFO_FILE_CORRUPT)
    class ImageFileMissing(errorMessage: String) :
        LocalFirmwareError(errorMessage, LocalFirmwareErrorCode.IMAGE_FILE_MISSING)
    class ImageFileCorrupt(errorMessage: String) :
        LocalFirmwareError(errorMessage, LocalFirmwareErrorCode.IMAGE_FILE_CORRUPT)
    class ProductNotFound(errorMessage: String) :
        LocalFirmwareError(errorMessage, LocalFirmwareErrorCode.PRODUCT_NOT_FOUND)
    class VersionNotFound(errorMessage: String) :
        LocalFirmwareError(errorMessage, LocalFirmwareErrorCode.VERSION_NOT_FOUND)
}
