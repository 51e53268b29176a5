/*
 * Converts between native monitoring request types, mobilecore request types and device objects.
 * Read requests become either ObjectRequest lists, where array reads carry an ArrayContext, or
 * mobilecore SAM read requests. Write requests map to mobilecore write requests of the same array
 * or singular kind, and the two access priorities map one to one. ObjectResponse lists are decoded
 * back into DeviceObjects through the generated DeviceObjectId deserializer.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobilecore.ArrayContext
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.ObjectResponse
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.ArraySamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest as NativeMonitoringSamWriteRequest

internal fun SamReadRequest.toObjectRequestList(): List<ObjectRequest> {
    // A single request is wrapped so that it uses the same list-based API as a batch.
    return listOf(toObjectRequest())
}

internal fun List<SamReadRequest>.toObjectRequestList(): List<ObjectRequest> {
    return map { it.toObjectRequest() }
}

private fun SamReadRequest.toObjectRequest(): ObjectRequest {
    return ObjectRequest(
        id = ObjectId(id.value),
        context = (this as? ArraySamReadRequest)?.let {
            ArrayContext(it.startingAt.toInt(), it.numberOfElementsToRead.toInt())
        }
    )
}

internal fun com.galvemex.nativemonitoring.device.ObjectAccessPriority.toMcObjectAccessPriority(): ObjectAccessPriority {
    return when (this) {
        com.galvemex.nativemonitoring.device.ObjectAccessPriority.BACKGROUND -> ObjectAccessPriority.Background
        com.galvemex.nativemonitoring.device.ObjectAccessPriority.HIGH_PRIORITY -> ObjectAccessPriority.HighPriority
    }
}

internal fun SamReadRequest.toNativeSamReadRequest(): com.galvemex.mobilecore.device.sam.SamReadRequest {
    return when (this) {
        is ArraySamReadRequest ->
            com.galvemex.mobilecore.device.sam.ArraySamReadRequest(
                id = id,
                startingAt = startingAt,
                numberOfElements = numberOfElementsToRead,
            )

        is SingularSamReadRequest ->
            com.galvemex.mobilecore.device.sam.SingularSamReadRequest(
                id = id,
            )
    }
}

internal fun List<SamReadRequest>.toNativeSamReadRequests(): List<com.galvemex.mobilecore.device.sam.SamReadRequest> {
    return map { it.toNativeSamReadRequest() }
}

internal fun NativeMonitoringSamWriteRequest.toNativeSamWriteRequest(): SamWriteRequest {
    return when (this) {
        is ArraySamWriteRequest ->
            com.galvemex.mobilecore.device.sam.ArraySamWriteRequest(
                deviceObject = deviceObject,
                startingAt = startingAt,
            )

        is SingularSamWriteRequest ->
            com.galvemex.mobilecore.device.sam.SingularSamWriteRequest(
                deviceObject = deviceObject,
            )
    }
}

internal fun List<NativeMonitoringSamWriteRequest>.toNativeSamWriteRequests(): List<SamWriteRequest> {
    return map { it.toNativeSamWriteRequest() }
}

internal fun List<ObjectResponse>.toDeviceObject(): DeviceObject {
    // Exactly one response is required: an empty list or more than one response throws before
    // anything is decoded.
    map { it.id }.run {
        if (size != 1) throw Exception("Received multiple or none ObjectIds")
    }

    return first().toDeviceObject()
}

internal fun List<ObjectResponse>.toDeviceObjects(): List<DeviceObject> {
    return map { it.toDeviceObject() }
}

private fun ObjectResponse.toDeviceObject(): DeviceObject {
    // The response id text selects the generated DeviceObjectId, whose deserializer decodes the
    // raw content. An array context becomes an ElementSelector, which takes count first and offset
    // second, the reverse of the ArrayContext order above.
    return DeviceObjectId.createFrom(id.id).deserialize(
        content.content.toTypedArray(),
        context?.let { ElementSelector(it.count, it.offset) }
    )
}
