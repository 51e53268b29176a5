package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest

/**
 * An array object is read from its context's offset for its context's count; an array object
 * without a context is read from the start, one element. A singular object ignores the context.
 */
internal fun SamReadObjectRequest.toMcSamReadRequest(): SamReadRequest {
    val id = DeviceObjectId.createFrom(objectId)
    return if (id.isArray) {
        ArraySamReadRequest(
            id = id,
            startingAt = (objectContext?.offset ?: 0).toUShort(),
            numberOfElements = (objectContext?.count ?: 1).toUShort(),
        )
    } else {
        SingularSamReadRequest(id)
    }
}

/**
 * An array object is written from the context's offset when the request has one, otherwise from
 * its own selector's offset.
 */
internal fun SamWriteObjectRequest.toMcSamWriteRequest(): SamWriteRequest =
    when (val deviceObject = deviceObjects) {
        is SingularDeviceObject -> SingularSamWriteRequest(deviceObject)
        is ArrayDeviceObject<*> -> ArraySamWriteRequest(
            deviceObject = deviceObject,
            startingAt = (context?.offset ?: deviceObject.selector.offset).toUShort(),
        )
        else -> throw IllegalArgumentException("Unsupported device object type for ${deviceObject.id}")
    }

/**
 * The object's id and serialized bytes; an array object carries its selector as the context.
 */
internal fun DeviceObject.toSamObjectResponse(): SamObjectResponse =
    SamObjectResponse(
        objectId = id.value,
        objectContext = ldsArrayContext(),
        payload = serialize().toList(),
    )

internal fun DeviceObject.toLdsLoganObjectNotification(): LoganObjectNotification =
    LoganObjectNotification(
        id = id.value,
        context = ldsArrayContext(),
        content = serialize().toList(),
    )

private fun DeviceObject.ldsArrayContext(): LDSArrayContext? =
    (this as? ArrayDeviceObject<*>)?.selector?.let { LDSArrayContext(offset = it.offset, count = it.count) }
