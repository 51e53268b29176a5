/*
 * Names known device files by their file-system entry names and resolves one to its numeric file
 * id through a lookup map.
 */
package com.galvemex.mobilesdk.services.nativemobilecore

import com.galvemex.mobilecore.device.file.FileInformation

enum class DeviceFile(val value: String) {
    SHARED_CLIENT_DATA("SharedClientData.bin"),
    FITTING_BLOB("FittingBlob"),
    USER_ADJUSTMENT_BLOB("UserAdjustmentBlob.bin"),
    UNKNOWN("Unknown");

    /**
     * Fails with "File not found" when the map has no entry for value or the entry has no fileId.
     */
    fun toFileId(fileSystemInformation: Map<String, FileInformation>): Result<UInt> {
        val fileId = fileSystemInformation[value]?.fileId
        return when {
            fileId == null -> Result.failure(Exception("File not found"))
            else -> Result.success(fileId)
        }
    }

    companion object {
        fun fromString(value: String): DeviceFile? {
            return DeviceFile.entries.find { it.value == value }
        }
    }
}
