/*
 * Parses SAM read payload bytes into a DeviceObject through the id's own deserialize. Any thrown
 * Exception is returned as a SamReaderDeserializationError failure with the exception as its
 * cause, instead of escaping.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobilecore.device.sam.SamReaderDeserializationError
import com.galvemex.mobilecore.utils.toArrayOfBytes

import javax.inject.Inject

class SamReadResponseDeserializer @Inject constructor() {
    fun deserializeSingularObject(deviceObjectId: DeviceObjectId, bytes: UByteArray): Result<DeviceObject> {
        return try {
            Result.success(deviceObjectId.deserialize(serializedData = bytes.toArrayOfBytes()))
        } catch (error: Exception) {
            Result.failure(SamReaderDeserializationError(cause = error))
        }
    }

    /**
     * The ElementSelector makes deserialize read numberOfElements elements starting at element
     * offset, so the bytes hold only that range of the array.
     */
    fun deserializeArrayObject(
        deviceObjectId: DeviceObjectId,
        numberOfElements: Int,
        offset: Int,
        bytes: UByteArray
    ): Result<DeviceObject> {
        return try {
            Result.success(
                deviceObjectId.deserialize(
                    serializedData = bytes.toArrayOfBytes(),
                    selector = ElementSelector(
                        count = numberOfElements,
                        offset = offset
                    )
                )
            )
        } catch (error: Exception) {
            Result.failure(SamReaderDeserializationError(cause = error))
        }
    }
}
