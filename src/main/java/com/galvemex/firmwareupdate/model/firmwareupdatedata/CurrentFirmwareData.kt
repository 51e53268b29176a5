/*
 * Turns the raw bytes read from a device into a request body that carries only text.
 * toCurrentFirmwareData copies the four product fields as passed in, encodes every byte array with
 * the standard Base64 encoder and writes each non-string map key with toString.
 */
package com.galvemex.firmwareupdate.model.firmwareupdatedata

import com.galvemex.firmwareupdate.preparation.model.DeviceData
import java.util.Base64

/**
 * Body of the request that asks the backend to prepare new firmware. Blobs are Base64; map keys
 * are memory addresses, file ids and object names as strings.
 */
data class CurrentFirmwareData(
    val privateLabel: String,
    val mainBrand: String,
    val oldProductId: String,
    val newProductId: String,
    val identification: String,
    val tuningData: Map<String, String>,
    val fittingModelBlob: String,
    val originBlobs: Map<String, String>,
    val usageLogging: Map<String, String>,
    val userAdjustmentBlob: String?,
)

/**
 * Addresses are UInt, so toString gives their unsigned decimal form, e.g. 4096u becomes "4096". A
 * device without user adjustments keeps a null blob rather than an empty string.
 */
internal fun DeviceData.toCurrentFirmwareData(
    privateLabel: String,
    mainBrand: String,
    oldProductId: String,
    newProductId: String,
): CurrentFirmwareData {
    val encoder = Base64.getEncoder()
    return CurrentFirmwareData(
        privateLabel = privateLabel,
        mainBrand = mainBrand,
        oldProductId = oldProductId,
        newProductId = newProductId,
        identification = encoder.encodeToString(identification),
        tuningData = tuningData.entries.associate { (address, data) -> address.toString() to encoder.encodeToString(data.asByteArray()) },
        fittingModelBlob = encoder.encodeToString(fittingModelBlob),
        originBlobs = originBlobs.entries.associate { (id, data) -> id.toString() to encoder.encodeToString(data) },
        usageLogging = usageLogging.mapValues { encoder.encodeToString(it.value) },
        userAdjustmentBlob = userAdjustmentBlob?.let(encoder::encodeToString),
    )
}
