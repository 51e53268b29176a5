/*
 * Builds the raw unsigned byte payloads for singular and array SAM requests and writes 16-bit
 * values low byte first. The overloads that take data append it after the same header.
 */
package com.galvemex.mobilecore.device.sam.payload

import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toUByteArray
import javax.inject.Inject

class SamRequestPayloadCreator @Inject constructor() {

    internal fun createSingularRequestPayload(objectId: DeviceObjectId) =
        ubyteArrayOf(objectId.value.lowerUByte, objectId.value.upperUByte)

    internal fun createArrayRequestPayload(
        objectId: DeviceObjectId,
        offset: Int,
        count: Int
    ) = ubyteArrayOf(
        objectId.value.lowerUByte,
        objectId.value.upperUByte,
        offset.lowerUByte,
        offset.upperUByte,
        count.toUByte()
    )

    internal fun createSingularRequestPayload(deviceObject: DeviceObject) =
        createSingularRequestPayload(deviceObject.id) + (deviceObject as ByteSerializable).serialize().toUByteArray()

    internal fun createArrayRequestPayload(
        id: DeviceObjectId,
        offset: Int,
        count: Int,
        bytes: UByteArray
    ) = createArrayRequestPayload(id, offset, count) + bytes

    private val Int.lowerUByte: UByte get() = (this and 0xFF).toUByte()
    /**
     * Bits above 15 are dropped, so 0x0123 gives 0x01 here and 0x23 from lowerUByte.
     */
    private val Int.upperUByte: UByte get() = (this shr 8).toUByte()
}
