/*
 * Converts base64-encoded update data into the binary DeviceUpdateData used for the update. Memory
 * sections become MemoryBlob lists. Each boot selection parameter set is packed into one byte
 * array. Processed fittings are deserialized into DeviceObjects. Any failure during decoding or
 * packing is rethrown as a ConversionError that keeps the original exception as its cause.
 */
package com.galvemex.firmwareupdate.extensions

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.firmwareupdate.errors.ConversionError
import com.galvemex.firmwareupdate.model.devicememory.BootSelectionParameters
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.NvmSection
import com.galvemex.firmwareupdate.model.devicememory.ProcessedFitting
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.update.model.DeviceUpdateData
import java.nio.ByteBuffer
import kotlin.collections.toTypedArray
import kotlin.collections.toUByteArray

/**
 * All four boot selection arrays use the same command variant. Fittings whose blob is null map to
 * null and are dropped by mapNotNull.
 */
fun NewFirmwareUpdateData.toDeviceUpdateData(newFWVersion: String): DeviceUpdateData {
    return DeviceUpdateData(
        firmwareVersion = newFWVersion,
        connectivityApp = connectivityApp.toMemoryBlobList(),
        mainApp = mainApp.toMemoryBlobList(),
        highLevelFiles = highLevelFiles.toMemoryBlobList(),
        oldMainAppConnectivityLevel = bootSelectionParametersOldMainAppConnectivityLevel.toBootSelectionData(bootSelectionCommandVariant),
        bootSelectionDataConnectivityApp = bootSelectionParametersConnectivityApp.toBootSelectionData(bootSelectionCommandVariant),
        bootSelectionDataFinalMainAppConnectivityLevel = bootSelectionParametersFinalMainAppConnectivityLevel.toBootSelectionData(bootSelectionCommandVariant),
        finalMainAppFullyBooted = bootSelectionParametersFinalMainAppFullyBooted.toBootSelectionData(bootSelectionCommandVariant),
        usageLoggingFitting = usageLoggingFitting.mapNotNull { it.toDeviceObject() },
        usageLoggingToReset = usageLoggingToReset.mapNotNull { it.toDeviceObject() }
    )
}

/**
 * Capacity is 44 bytes, plus 64 when variant > 0; variant 1 gives 108 bytes. Fields are written in
 * a fixed order, and the optional identification and signature are appended only when present. If
 * the decoded fields exceed the capacity, put throws BufferOverflowException. If they fall short,
 * array() returns the whole backing array, padded with trailing zero bytes.
 */
private fun BootSelectionParameters.toBootSelectionData(variant: Int): ByteArray = try {
    ByteBuffer
        .allocate((if (variant > 0) 64 else 0) + 44)
        .putBase64Decoded(chipId)
        .putBase64Decoded(fileId)
        .putBase64Decoded(argBlobLength)
        .putBase64Decoded(argBlob)
        .apply { firmwareIdentification?.let { putBase64Decoded(it)} }
        .apply { signature?.let { putBase64Decoded(it)} }
        .array()
} catch (e: Throwable) {
    // Every failure is wrapped, whether a base64 decoding error or a buffer overflow.
    throw ConversionError.Base64Encoding(e.message ?: "Could not convert boot selection data", e)
}

/**
 * ByteBuffer.put returns the same buffer, which lets the calls in toBootSelectionData chain.
 */
private fun ByteBuffer.putBase64Decoded(base64EncodedValue: String): ByteBuffer =
    put(base64EncodedValue.decodeBase64())

/**
 * A failure on any one section aborts the whole list; no partial result is returned.
 */
private fun List<NvmSection>.toMemoryBlobList(): List<MemoryBlob> = try {
    map { memoryBlob ->
        MemoryBlob(
            memoryBlob.startAddress.toUInt(),
            memoryBlob.blob.decodeBase64().toUByteArray()
        )
    }
} catch (e: Throwable) {
    throw ConversionError.Base64Encoding(e.message ?: "Could not convert memory blob list", e)
}

/**
 * Returns null when the fitting has no blob. Otherwise the decoded byte count sets how many
 * elements to read. A singular object gets no selector, and a zero element size gives count 0. For
 * a non-zero size, 12 bytes of 4-byte elements give count 3, while 10 bytes are rejected.
 */
internal fun ProcessedFitting.toDeviceObject(): DeviceObject? = try {
    blob?.decodeBase64()?.toTypedArray()?.let { bytes ->
        val deviceObjectId = DeviceObjectId.createFrom(objectName)
        val singleElementSize = deviceObjectId.serializedByteCount
        val elementSelector = when {
            deviceObjectId.isSingular -> null
            singleElementSize == 0 -> ElementSelector(count = 0)
            bytes.size % singleElementSize != 0 ->
                throw ConversionError.InvalidFormat("Blob has size ${bytes.size} and it is not a multiple of the expected $singleElementSize for $objectName")
            else -> ElementSelector(count = bytes.size / singleElementSize)
        }
        deviceObjectId.deserialize(bytes, elementSelector)
    }
} catch (e: Throwable) {
    // This also catches the size-mismatch InvalidFormat thrown above. That error is wrapped again
    // with its own message and kept as the cause.
    throw ConversionError.InvalidFormat(e.message ?: "Could not convert ProcessedFitting", e)
}
