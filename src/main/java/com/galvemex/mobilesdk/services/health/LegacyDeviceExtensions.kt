package com.galvemex.mobilesdk.services.health

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.device.model.DeviceDescriptor
import com.galvemex.health.device.model.DeviceProduct
import com.galvemex.health.device.samaccess.SamAccessException
import com.galvemex.health.device.samaccess.SamAccessExceptionReason
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamWriteRequest
import com.galvemex.health.model.Side
import com.galvemex.mobilecore.ArrayContext
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DeviceCrosIdentification
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectMessage
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.ObjectResponse
import com.galvemex.mobilesdk.services.common.ProductId
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.galvemex.health.device.model.CrosIdentification as HealthCrosIdentification

// Helpers for the SDK parts (health, monitoring) that reach a device through the legacy MobileCore
// API: product identification from its descriptor, object requests and messages in the legacy
// forms, and device objects decoded from the legacy responses and notifications.

/** The device's product id, as its descriptor gives it ("type;version"). */
internal fun Device.getProductId(): ProductId = ProductId(descriptor.productId)

/** The version part of the base product id; a device without one uses its own product id. */
internal fun Device.getBaseProductVersion(): String =
    ProductId(descriptor.baseProductId ?: descriptor.productId).firmwareVersion.toString()

/** The health component's view of the device: serial number, side, product and CROS role. */
internal fun Device.toDeviceDescriptor(): DeviceDescriptor {
    val productId = getProductId()
    return DeviceDescriptor(
        serialNumber = descriptor.serialNumber,
        side = when (descriptor.fittingSide) {
            HDSide.Left -> Side.LEFT
            HDSide.Right -> Side.RIGHT
        },
        product = DeviceProduct(
            type = productId.hardwareType,
            version = productId.firmwareVersion.toString(),
            baseVersion = getBaseProductVersion(),
        ),
        crosIdentification = when (descriptor.crosIdentification) {
            DeviceCrosIdentification.NoCros -> HealthCrosIdentification.NO_CROS
            DeviceCrosIdentification.CrosRx -> HealthCrosIdentification.CROS_RX
            DeviceCrosIdentification.CrosTx -> HealthCrosIdentification.CROS_TX
        },
    )
}

/**
 * Reads the objects and suspends until the device answers; a communication failure is thrown as
 * a [DeviceReadException] naming the reason.
 */
internal suspend fun Device.suspendReadObjects(
    requests: List<ObjectRequest>,
    priority: ObjectAccessPriority,
): List<ObjectResponse> = suspendCoroutine { continuation ->
    readAsync(requests, priority) { result ->
        val failure = result.communicationFailureReason
        if (failure != null) {
            continuation.resumeWith(Result.failure(DeviceReadException("Reading objects failed: ${failure.name}")))
        } else {
            continuation.resume(result.response)
        }
    }
}

/**
 * Writes the messages; a communication failure becomes a failed result with an operation failure
 * naming the reason.
 */
internal fun Device.writeDeviceObjects(messages: List<ObjectMessage>): Result<Unit> =
    write(messages)?.let { failure ->
        Result.failure(
            SamAccessException.CommunicationException(
                SamAccessExceptionReason.CommunicationError.OperationFailure("Writing objects failed: ${failure.name}")
            )
        )
    } ?: Result.success(Unit)

internal fun DeviceReadException.toSamAccessException(): SamAccessException =
    SamAccessException.CommunicationException(
        SamAccessExceptionReason.CommunicationError.OperationFailure(message ?: "Reading objects failed.")
    )

internal fun DeviceObjectId.toObjectId(): ObjectId = ObjectId(value)

internal fun Set<DeviceObjectId>.toObjectIds(): Set<ObjectId> = mapTo(mutableSetOf()) { it.toObjectId() }

/** A singular object and no array context. */
internal fun SamWriteRequest.Singular.toObjectMessage(): ObjectMessage =
    ObjectMessage(deviceObject.id.toObjectId(), null, ObjectPayload(deviceObject.serialize().toByteArray()))

/** An array read asks from its start index for its number of elements; a singular read has no context. */
internal fun SamReadRequest.toObjectRequest(): ObjectRequest = when (this) {
    is SamReadRequest.Singular -> ObjectRequest(deviceObjectId.toObjectId())
    is SamReadRequest.Array -> ObjectRequest(
        deviceObjectId.toObjectId(),
        ArrayContext(offset = startingAt.toInt(), count = numberOfElements.toInt()),
    )
}

/** The responses for the object, decoded. */
internal fun List<ObjectResponse>.getDeviceResponseObject(id: DeviceObjectId): List<DeviceObject> =
    filter { it.id.id == id.value }.map { id.decode(it.content.content, it.context) }

/** The notifications for the object that carry content, decoded. */
internal fun List<ObjectNotification>.getDeviceNotificationObject(id: DeviceObjectId): List<DeviceObject> =
    mapNotNull { notification ->
        notification.content
            ?.takeIf { notification.id.id == id.value }
            ?.let { id.decode(it.content, notification.context) }
    }

/** The notifications for any of the objects that carry content, decoded. */
internal fun List<ObjectNotification>.toDeviceObjects(ids: Set<DeviceObjectId>): List<DeviceObject> =
    ids.flatMap { getDeviceNotificationObject(it) }

private fun DeviceObjectId.decode(bytes: ByteArray, context: ArrayContext?): DeviceObject =
    deserialize(bytes.toTypedArray(), context?.let { ElementSelector(it.count, it.offset) })
