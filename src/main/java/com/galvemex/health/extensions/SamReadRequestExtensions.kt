/*
 * Reads objects from a device through its SAM access and splits large read pointers into chunks.
 * Both read helpers suspend on readObjectInBackground. On success they unwrap the object's
 * content, and on failure they rethrow as DeviceCommunicationException. divided() combines the
 * chunk-count, offset and count helpers to lay out consecutive, non-overlapping chunks.
 */
package com.galvemex.health.extensions

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toDeviceCommunicationException
import kotlin.math.ceil
import kotlin.math.roundToInt

@Throws(DeviceCommunicationException::class)
internal suspend inline fun <reified T : StructureType> SamReadRequest.readSingularInBackground(device: HCHealthDevice): T {
  // The cast runs inside onSuccess, so a wrong T surfaces as ClassCastException rather than
  // DeviceCommunicationException.
  return device.samAccess.readObjectInBackground(this).fold(
    onSuccess = { (it as SingularDeviceObject).content as T },
    onFailure = { throw it.toDeviceCommunicationException(device) }
  )
}

@Throws(DeviceCommunicationException::class)
internal suspend inline fun <reified T : StructureType> SamReadRequest.readArrayInBackground(device: HCHealthDevice): List<T> {
  // filterIsInstance silently drops elements that are not T, so a mismatched T yields a shorter or
  // empty list instead of an error.
  return device.samAccess.readObjectInBackground(this).fold(
    onSuccess = { (it as ArrayDeviceObject<*>).content.filterIsInstance<T>() },
    onFailure = { throw it.toDeviceCommunicationException(device) }
  )
}

/**
 * Splits this pointer into chunks of at most [perChunk] objects each.
 */
internal fun SamReadRequestPointer.divided(perChunk: Int): List<SamReadRequestPointer> {
  // Example: offset 20, count 10, perChunk 4 gives 3 chunks: (20, 4), (24, 4) and (28, 2). A count
  // of 0 gives an empty list.
  val numberOfChunks = getNumberOfChunks(count, perChunk)
  val list = mutableListOf<SamReadRequestPointer>()
  repeat(numberOfChunks) { index ->
    list.add(
      SamReadRequestPointer(
        calculateChunkOffset(chunkIndex = index, chunkSize = perChunk, basicOffset = offset),
        calculateChunkCount(chunkIndex = index, chunkSize = perChunk, basicCount = count)
      )
    )
  }
  return list
}

private fun getNumberOfChunks(count: Int, maxCount: Int): Int {
  // Dividing as Double keeps the fraction, so ceil can round a partial last chunk up; integer
  // division would drop it.
  return (count / maxCount.toDouble())
    .let(::ceil)
    .roundToInt()
}

internal fun calculateChunkCount(chunkIndex: Int, chunkSize: Int, basicCount: Int): Int {
    val resultSize: Int = basicCount - chunkIndex * chunkSize
    // Only the last chunk can hold fewer than chunkSize objects; it takes whatever remains.
    return if (chunkSize >= resultSize) resultSize else chunkSize
}

/**
 * Each chunk starts after all the full chunks before it, measured from the pointer's own offset.
 */
private fun calculateChunkOffset(chunkIndex: Int, chunkSize: Int, basicOffset: Int): Int =
    (chunkIndex * chunkSize + basicOffset)
