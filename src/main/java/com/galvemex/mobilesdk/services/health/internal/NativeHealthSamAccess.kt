/*
 * Adapts the health SAM access interface to a native device, converting each request to its native
 * form and returning the native result. Subscriptions bridge native notifications into a shared
 * flow fed by a lazily started coroutine in the given scope, and turn native failures into
 * SamAccessException types for the collector.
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
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.sam.BadRequestSamAccessError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transform

internal class NativeHealthSamAccess(
    private val nativeDevice: Device,
    private val scope: CoroutineScope,
) : SamAccess {
    /**
     * The native Result is returned as is.
     */
    override suspend fun readObject(samReadRequest: SamReadRequest, priority: SamAccessPriority): Result<com.galvemex.communicationtypes.deviceobject.DeviceObject> =
        nativeDevice.samAccess.read(samReadRequest.toNativeSamReadRequest())

    override suspend fun readObjects(samReadRequests: List<SamReadRequest>, priority: SamAccessPriority): Result<List<com.galvemex.communicationtypes.deviceobject.DeviceObject>> =
        nativeDevice.samAccess.read(samReadRequests.map { it.toNativeSamReadRequest() })

    override fun subscribeToObject(deviceObjectId: DeviceObjectId): Flow<DeviceObject> {
        // With no replay and no buffer, values emitted while nobody collects are dropped, so the
        // producer must not run before a subscriber is registered.
        val sharedFlow = MutableSharedFlow<Result<DeviceObject>>()
        // Native notifications are collected lazily: started on first subscription, cancelled on completion.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            // Each native notification carries a batch that is flattened in order, so a batch of A
            // then B reaches collectors as two values; an upstream error is forwarded once as a
            // failure and ends this coroutine.
            nativeDevice.samAccess.subscribe(setOf(deviceObjectId))
                .catch { throwable -> sharedFlow.emit(Result.failure(throwable)) }
                .flatMapConcat { it.asFlow() }
                .onEach { sharedFlow.emit(Result.success(it)) }
                .collect()
        }
        // onSubscription runs after the collector is registered, so starting the job there gives
        // the first emission a receiver; any completion of the returned flow, including the
        // exception thrown below, cancels the producer.
        return sharedFlow
            .onSubscription { job.start() }
            .transform {
                // Failures are thrown rather than emitted: a bad-request error becomes
                // BadRequestException and any other error becomes CommunicationException, with a
                // null message replaced by an empty string.
                emit(
                    it.getOrElse { throwable ->
                        when (throwable) {
                            is BadRequestSamAccessError -> throw SamAccessException.BadRequestException(
                                SamAccessExceptionReason.BadRequest.Common(throwable.message ?: "")
                            )

                            else -> throw SamAccessException.CommunicationException(
                                SamAccessExceptionReason.CommunicationError.OperationFailure(
                                    throwable.message ?: ""
                                )
                            )
                        }
                    }
                )
            }
            .onCompletion { job.cancel() }
    }

    /**
     * Writes pass through the same way.
     */
    override suspend fun writeObject(samWriteRequest: SamWriteRequest): Result<Unit> =
        nativeDevice.samAccess.write(samWriteRequest.toNativeSamWriteRequest())

    override suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit> =
        nativeDevice.samAccess.write(samWriteRequests.map { it.toNativeSamWriteRequest() })
}
