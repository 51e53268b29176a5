/*
 * Adapts a legacy `Device` to the `MonitoringDevice` interface so that callers can use suspend
 * functions and flows. At construction, two coroutines are launched in the injected scope to load
 * the supported objects and file names from the repository. A context-ID observer is also
 * registered to mirror its values into a state flow. Each read and write suspends the caller, then
 * launches the real work in the class's own scope and hands the continuation to a helper, so the
 * caller resumes only when that continuation is resumed. Shared-client-data access talks to the
 * device file API directly and turns a non-null failure reason into a failed `Result`.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.Validity
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectResponse
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.health.getBaseProductVersion
import com.galvemex.mobilesdk.services.health.getProductId
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class NativeMonitoringDeviceWithLegacyMc(
    private val scope: CoroutineScope,
    internal val device: Device,
    observableContextId: Observable<UUID>,
    private val infoAccessRepository: MonitoringInfoAccessRepository
) : MonitoringDevice {

    /**
     * Copied once at construction, so later changes on `device` are not reflected here.
     */
    override val bluetoothName: String = device.bluetoothName
    override val descriptor: MonitoringDeviceDescriptorImpl =
        device.descriptor.toDeviceDescriptor()
    /**
     * Starts as DISCONNECTED, and nothing in this class updates it.
     */
    override val connectionState: MutableStateFlow<DeviceConnectionState> =
        MutableStateFlow(DeviceConnectionState.DISCONNECTED)
    /**
     * Seeded with the observable's current value so that `contextId` has a value before the first
     * callback arrives.
     */
    private val contextIdStateFlow = MutableStateFlow(observableContextId.value)
    /**
     * Each access returns a read-only view of the same backing flow, so collectors cannot emit
     * into it.
     */
    override val contextId: StateFlow<UUID>
        get() = contextIdStateFlow.asStateFlow()
    /**
     * Stays an empty map until the repository lookup succeeds; on failure it remains empty and
     * only a log line is written.
     */
    override var supportedDeviceObjects: MutableStateFlow<Map<DeviceObjectId, ObjectInformation>> =
        MutableStateFlow(mapOf())
    override val supportedDeviceFiles = MutableStateFlow(listOf<FileName>())

    /**
     * Holds the registration handle returned in `init` for the context-ID observer.
     */
    private var contextIdToken: ObserverToken

    /**
     * The two fetches only launch coroutines, so construction returns before either list is loaded
     * and consumers must observe the flows.
     */
    init {
        fetchSupportedDeviceObjects(
            device.getProductId(),
            device.getBaseProductVersion()
        )
        fetchSupportedFileNames(
            device.getProductId(),
            device.getBaseProductVersion()
        )

        // `tryEmit` on a MutableStateFlow never fails, so every observed context ID replaces the
        // current value.
        contextIdToken = observableContextId.register({ contextIdStateFlow.tryEmit(it) })
    }

    private fun fetchSupportedDeviceObjects(
        productId: ProductId,
        baseProductVersion: String
    ) {
        scope.launch {
            infoAccessRepository.getSupportedObjects(
                productId,
                baseProductVersion
            )
                .onSuccess(supportedDeviceObjects::tryEmit)
                .onFailure { PrivacyLoggerImpl.error(TAG, Public("fetchSupportedDeviceObjects error: $it")) }
        }
    }

    private fun fetchSupportedFileNames(
        productId: ProductId,
        baseProductVersion: String
    ) {
        scope.launch {
            infoAccessRepository.getSupportedDeviceFiles(
                productId,
                baseProductVersion
            )
                .onSuccess(supportedDeviceFiles::tryEmit)
                .onFailure { PrivacyLoggerImpl.error(TAG, Public("fetchSupportedFileNames error: $it")) }
        }
    }

    override suspend fun read(
        samReadRequest: SamReadRequest,
        objectAccessPriority: ObjectAccessPriority
    ): Result<DeviceObject> {
        // The work runs as a child of `scope`, not of the caller, so cancelling the caller does
        // not cancel the launched job.
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                readSamRequestAsync(this@NativeMonitoringDeviceWithLegacyMc, samReadRequest, objectAccessPriority, continuation)
            }
        }
    }

    override suspend fun read(
        samReadRequests: List<SamReadRequest>,
        objectAccessPriority: ObjectAccessPriority
    ): Result<List<DeviceObject>> {
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                readSamRequestsAsync(samReadRequests, this@NativeMonitoringDeviceWithLegacyMc, objectAccessPriority, continuation)
            }
        }
    }

    override suspend fun write(samWriteRequest: SamWriteRequest): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            scope.launch { writeSam(samWriteRequest, this@NativeMonitoringDeviceWithLegacyMc, continuation) }
        }
    }

    override suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            scope.launch { writeSamRequests(samWriteRequests, this@NativeMonitoringDeviceWithLegacyMc, continuation) }
        }
    }

    override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> {
        // callbackFlow is cold, so the delegated two-argument `subscribe` runs again for every
        // collector of the returned flow.
        return callbackFlow {
            subscribe(deviceObjectIds, this@NativeMonitoringDeviceWithLegacyMc)
        }
    }

    override suspend fun readSharedClientData(): Result<ByteArray> {
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("readSharedClientData from"),
                    SerialNumber(device.serialNumber())
                )

                // A null `communicationFailureReason` is the only success signal; in that case
                // `result.data` is returned as the file contents.
                device.readFile(com.galvemex.mobilecore.FileName.SharedClientData).let { result ->
                    val failureReason = result.communicationFailureReason

                    if (failureReason != null) {
                        PrivacyLoggerImpl.error(
                            TAG,
                            Public("readSharedClientData error ${failureReason.name}")
                        )
                        // The empty three-argument lambda is the cancellation handler, so a resume
                        // after cancellation is simply dropped with no cleanup.
                        continuation.resume(Result.failure(failureReason.toMonitoringError())) { _, _, _ -> }
                    } else {
                        PrivacyLoggerImpl.info(TAG, Public("readSharedClientData success"))
                        continuation.resume(Result.success(result.data)) { _, _, _ -> }
                    }
                }
            }
        }
    }

    override suspend fun writeSharedClientData(data: ByteArray): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("writeSharedClientData to"),
                    SerialNumber(device.serialNumber())
                )

                // `writeFile` reports success by returning null, and any non-null reason is
                // converted into a monitoring error.
                device.writeFile(com.galvemex.mobilecore.FileName.SharedClientData, data).also { failureReason ->
                    if (failureReason != null) {
                        PrivacyLoggerImpl.error(
                            TAG,
                            Public("writeSharedClientData error ${failureReason.name}")
                        )
                        continuation.resume(Result.failure(failureReason.toMonitoringError())) { _, _, _ -> }
                    } else {
                        PrivacyLoggerImpl.info(TAG, Public("writeSharedClientData success"))
                        continuation.resume(Result.success(Unit)) { _, _, _ -> }
                    }
                }
            }
        }
    }

    /**
     * Wraps any Throwable thrown by `action`, so callers get a failed `Result` instead of an
     * exception.
     */
    internal fun <T> getResultOrError(action: () -> T): Result<T> {
        return try {
            Result.success(action())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    // Drops the array entries whose leading validity byte marks them as invalid.
    internal fun filterInvalidValues(responses: List<ObjectResponse>): List<ObjectResponse> =
        responses.map { payload ->
            if (payload.context != null) {
                // `count` tells how many equally sized entries are packed into `content`; a count
                // of zero makes `sliceIntoParts` throw IllegalArgumentException.
                val count = payload.context!!.count
                val valuesWithValidities = sliceIntoParts(payload.content.content, count)
                val validValues = valuesWithValidities.filter { value ->
                    val validityByte = value.first()
                    Validity.createFromValue(validityByte.toShort()) != Validity.INVALID
                }
                // Kept entries are re-joined with their validity bytes included. For example, 6
                // bytes with count 3 gives three 2-byte entries; if the middle one is INVALID, 4
                // bytes remain and the count becomes 2.
                val content: ByteArray = validValues.flatMap { byteArray ->
                    byteArray.toList()
                }.toByteArray()
                // Only `context` and `content` change; all other fields of the response are
                // carried over by `copy`.
                payload.copy(
                    context = payload.context?.copy(count = validValues.size),
                    content = ObjectPayload(content)
                )
            } else payload
        }

    private fun sliceIntoParts(bytes: ByteArray, partsCount: Int): List<ByteArray> {
        require(partsCount > 0) { "Number of parts must be positive" }
        // Empty input yields no parts, so an empty payload ends up with count 0.
        if (bytes.isEmpty()) return listOf()
        // This is ceiling division, so every byte lands in some part. For example, 7 bytes into 3
        // parts gives a length of 3.
        val partLength = (bytes.size + partsCount - 1) / partsCount

        // With `partialWindows`, the last part may be shorter (7 bytes into 3 parts gives 3, 3 and
        // 1). Fewer parts than requested can also result: 2 bytes into 3 parts yields two 1-byte
        // parts.
        return bytes.toList().windowed(partLength, partLength, partialWindows = true).map { it.toByteArray() }
    }
}
