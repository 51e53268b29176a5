package com.galvemex.firmwareupdate.preparation.model

/**
 * File ids of a device taken from its file system info: the fitting blob, the shared client data
 * (holding the country code), the user adjustments if the device has them, and every other file.
 */
data class FileSystemInfoExtract(
    val fittingBlobId: Int,
    val sharedClientDataId: Int,
    val userAdjustmentBlobId: Int?,
    val fileIds: List<Int>,
)
