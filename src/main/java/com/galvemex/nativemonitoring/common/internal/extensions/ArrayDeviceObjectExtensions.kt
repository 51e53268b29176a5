/*
 * Converts analytics array requests into SAM read requests, groups a flow of array device objects
 * into size-limited batches, checks that a list holds one object id, and wraps objects with a
 * starting sequence number taken from a rolling log state. The main path is bufferBy: items are
 * collected in arrival order into a buffer, which is emitted as one list as soon as the next item
 * would push the summed content size past the limit.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsArrayDeviceObject
import com.galvemex.nativemonitoring.services.analytics.internal.ArrayDeviceObjectRequest
import com.galvemex.nativemonitoring.services.analytics.internal.RollingLogState
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ArrayDeviceObjectRequest.toArraySAMReadRequest() = ArraySamReadRequest(
    id = this.objectId,
    startingAt = this.startIndex.toUShort(),
    numberOfElementsToRead = this.count.toUShort()
)

/**
 * Example with payloadSize 10 and content sizes 4, 5, 3: 4 and 5 make 9, adding 3 would make 12,
 * so [4, 5] is emitted and 3 starts the next batch, which is emitted at the end. An item larger
 * than payloadSize is still stored and emitted alone.
 */
internal fun <T : ArrayDeviceObject<*>> Flow<T>.bufferBy(payloadSize: Int): Flow<List<T>> = flow {
    val buffer = mutableListOf<T>()
    var currentSizeInBytes = 0

    suspend fun emitBuffer() {
        // A copy is emitted because the buffer is cleared right after, and the collector must not
        // see that change.
        emit(ArrayList(buffer))
        // Reset buffer
        buffer.clear()
        currentSizeInBytes = 0
    }

    fun storeInBuffer(item: T) {
        buffer.add(item)
        currentSizeInBytes += item.content.size
    }

    this@bufferBy.collect { arrayDeviceObject ->
        // When received a new element from the previous flow (ArrayDeviceOBject)
        // prepare for collecting
        val arrayDeviceObjectSizeInBytes = arrayDeviceObject.content.size
        val itemCanBeAddedToTheBuffer = currentSizeInBytes + arrayDeviceObjectSizeInBytes <= payloadSize

        if (itemCanBeAddedToTheBuffer) {
            // Fits into the bucket, put it in
            storeInBuffer(arrayDeviceObject)
        } else {
            // It doesn't fit into the bucket, emit it (this also resets the current size)
            if (buffer.isNotEmpty()) {
                emitBuffer()
            }
            // store the item object
            storeInBuffer(arrayDeviceObject)
        }
    }
    // Flushes the last partial batch once upstream completes; an empty upstream emits nothing.
    if (buffer.isNotEmpty()) {
        emitBuffer()
    }
}


internal fun List<ArrayDeviceObject<*>>.canStoreArrayDeviceObject(
    arrayDeviceObject: ArrayDeviceObject<*>
) = this.isEmpty() || this.all { it.id == arrayDeviceObject.id }


/**
 * Returns null for an empty list; check throws IllegalStateException if any item's id differs from
 * the first.
 */
internal val <T : ArrayDeviceObject<*>> List<T>.deviceObjectId: DeviceObjectId?
    get() {
        val firstId = this.firstOrNull()?.id
        this.forEach { item ->
            check(item.id == firstId) { "All ArrayDeviceObjects must have the same DeviceObjectId" }
        }
        return firstId
    }



internal fun <T : StructureType> ArrayDeviceObject<T>.toAnalyticsArrayDeviceObject(
    rollingLogState: RollingLogState
) = AnalyticsArrayDeviceObject(
    startSequenceNumber = rollingLogState.sequenceNumber(this.selector.offset),
    arrayDeviceObject = this
)

internal fun <T : ArrayDeviceObject<*>> T.newestItemUUID(): UUID? =
    this.content.lastOrNull()?.generateUUID()
