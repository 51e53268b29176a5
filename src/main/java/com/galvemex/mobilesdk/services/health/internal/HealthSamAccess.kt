/*
 * Adapts SamAccess calls onto a mobilecore Device. Reads and writes are turned into object
 * requests or messages and passed to Device extension helpers. Subscriptions wrap a device object
 * observer in a cold Flow. Results come back as Result values. On reads, a DeviceReadException is
 * turned into a SamAccess exception, while other failures pass through unchanged. The single-item
 * read and write delegate to the list versions, so the empty-input rules live there.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.device.samaccess.SamAccess
import com.galvemex.health.device.samaccess.SamAccessException
import com.galvemex.health.device.samaccess.SamAccessExceptionReason
import com.galvemex.health.device.samaccess.SamAccessPriority
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamWriteRequest
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectNotifier
import com.galvemex.mobilesdk.services.health.DeviceReadException
import com.galvemex.mobilesdk.services.health.getDeviceNotificationObject
import com.galvemex.mobilesdk.services.health.getDeviceResponseObject
import com.galvemex.mobilesdk.services.health.suspendReadObjects
import com.galvemex.mobilesdk.services.health.toObjectId
import com.galvemex.mobilesdk.services.health.toObjectMessage
import com.galvemex.mobilesdk.services.health.toObjectRequest
import com.galvemex.mobilesdk.services.health.toSamAccessException
import com.galvemex.mobilesdk.services.health.writeDeviceObjects
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HealthSamAccess(
    private val mcDevice: Device
) : SamAccess {
    override suspend fun readObject(
        samReadRequest: SamReadRequest,
        priority: SamAccessPriority
    ): Result<DeviceObject> {
        // With one request, the flattened list holds that request's objects, and the first of them
        // is returned.
        return readObjects(listOf(samReadRequest), priority)
            .map { it.first() }
    }

    override suspend fun readObjects(
        samReadRequests: List<SamReadRequest>,
        priority: SamAccessPriority
    ): Result<List<DeviceObject>> {
        // An empty list succeeds at once without a device call. writeObjects instead fails on
        // empty input.
        if (samReadRequests.isEmpty()) {
            return Result.success(emptyList())
        }

        val objectRequests = samReadRequests.map { it.toObjectRequest() }

        // The read is wrapped so that a thrown failure becomes a Result. mapCatching then collects
        // each request's objects in request order, and flatten merges them because one id can
        // yield several objects. recoverCatching only swaps the exception type; it never turns a
        // failure into a success.
        return runCatching {
            mcDevice.suspendReadObjects(objectRequests, priority.toObjectAccessPriority())
        }
            .mapCatching { objectResponse ->
                samReadRequests
                    .map {
                        objectResponse.getDeviceResponseObject(it.deviceObjectId)
                    }
                    .flatten()
            }
            .recoverCatching { e ->
                when (e) {
                    is DeviceReadException -> throw e.toSamAccessException()
                    else -> throw e
                }
            }
    }

    override suspend fun writeObject(samWriteRequest: SamWriteRequest): Result<Unit> {
        return writeObjects(listOf(samWriteRequest))
    }

    override suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit> {
        // The when must be exhaustive to yield a value, so any new SamWriteRequest subtype needs a
        // branch here.
        val writeMessages = samWriteRequests.map { writeRequest ->
            when (writeRequest) {
                is SamWriteRequest.Singular -> writeRequest.toObjectMessage()
            }
        }

        // No write messages means a BadRequest failure, and the device is never called.
        return if (writeMessages.isEmpty()) {
            Result.failure(
                SamAccessException.BadRequestException(
                    SamAccessExceptionReason.BadRequest.Common("Unable to perform writing objects due to an empty write request list.")
                )
            )
        } else {
            mcDevice.writeDeviceObjects(writeMessages)
        }
    }

    override fun subscribeToObject(deviceObjectId: DeviceObjectId): Flow<DeviceObject> =
        callbackFlow {
            val objectObserver =
                object : ObjectNotifier.ObjectObserver {
                    // Notifications are filtered down to the subscribed id. trySend is used
                    // because this callback is not a coroutine and cannot suspend.
                    override fun onObjectChanged(device: Device, objects: List<ObjectNotification>) {
                        objects.getDeviceNotificationObject(deviceObjectId)
                            .forEach {
                                trySend(it)
                            }
                    }
                }

            // The observer is registered for this one id only. awaitClose keeps the flow open
            // until the collector cancels, then unregisters the same observer instance.
            mcDevice.registerObserver(setOf(deviceObjectId.toObjectId()), objectObserver)
            awaitClose {
                mcDevice.unregisterObserver(objectObserver)
            }
        }

    /**
     * Maps each of the two priorities one-to-one onto its ObjectAccessPriority value.
     */
    private fun SamAccessPriority.toObjectAccessPriority(): ObjectAccessPriority =
        when (this) {
            SamAccessPriority.BACKGROUND -> ObjectAccessPriority.Background
            SamAccessPriority.HIGH_PRIORITY -> ObjectAccessPriority.HighPriority
        }
}
