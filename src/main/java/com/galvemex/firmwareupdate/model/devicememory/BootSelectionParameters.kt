/*
 * Holds boot selection arguments as strings; only the firmware identification and the signature
 * may be null.
 */
package com.galvemex.firmwareupdate.model.devicememory

data class BootSelectionParameters(
    val chipId: String,
    val fileId: String,
    val argBlobLength: String,
    val argBlob: String,
    val firmwareIdentification: String?,
    val signature: String?
)
