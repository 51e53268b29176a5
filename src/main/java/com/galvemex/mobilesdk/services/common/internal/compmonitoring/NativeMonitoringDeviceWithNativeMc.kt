/*
 * Adapts a mobile-core Device to the MonitoringDevice interface used by native monitoring. Single
 * and batch SAM reads and writes are logged with the request text marked private and the device
 * serial, converted to native requests, and sent to device.samAccess. Any failure is rewrapped by
 * toMonitoringResult. Shared client data is read or written through device.fileAccess, after its
 * file id is resolved from the current file-system snapshot. Connection state, supported files and
 * supported objects are StateFlows launched in the given scope, and the context id is copied from
 * an Observable into a MutableStateFlow by a registered observer.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.sam.ObjectInformation as SamObjectInformation
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState as SdkDeviceConnectionState
import com.galvemex.mobilesdk.services.nativemobilecore.DeviceFile
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.DeviceDescriptor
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
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

internal class NativeMonitoringDeviceWithNativeMc(
    private val device: Device,
    connectionStateFlow: Flow<Map<PairedDevice, SdkDeviceConnectionState>>,
    private val scope: CoroutineScope,
    observableContextId: Observable<UUID>
) : MonitoringDevice {

    /**
     * Seeded with the observable's current value, so contextId holds a value before any callback
     * fires.
     */
    private val contextIdStateFlow = MutableStateFlow<UUID>(observableContextId.value)

    /**
     * Read once at construction, and a null name becomes an empty string, so later renames are not
     * reflected.
     */
    override val bluetoothName: String = device.bluetoothName.value.orEmpty()
    /**
     * With SharingStarted.Lazily, upstream collection starts only at the first subscriber. Until a
     * matching map entry arrives, the value stays DISCONNECTED.
     */
    override val connectionState: StateFlow<DeviceConnectionState> = mapConnectionState(connectionStateFlow)
        .stateIn(scope, SharingStarted.Lazily, DeviceConnectionState.DISCONNECTED)

    /**
     * Must be initialised after contextIdStateFlow, because the callback writes into it. tryEmit
     * on a MutableStateFlow does not suspend and keeps only the latest id.
     */
    private var contextIdToken: ObserverToken = observableContextId.register { contextIdStateFlow.tryEmit(it) }

    /**
     * A snapshot taken at construction, so later descriptor changes are not reflected.
     */
    override val descriptor: DeviceDescriptor = device.deviceDescriptor.value.toMonitoringDeviceDescriptor()
    override val supportedDeviceFiles: StateFlow<List<FileName>> =
        device.fileAccess.fileSystemInformation.toMonitoringFileNamesFlow()
    override val supportedDeviceObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>> =
        device.samAccess.supportedObjects.toMonitoringSupportedObjectsFlow()
    override val contextId: StateFlow<UUID>
        get() = contextIdStateFlow.asStateFlow()

    /**
     * Logs the request, then forwards the converted request. A failed Result becomes
     * MonitoringError.Internal, and success passes through unchanged.
     */
    override suspend fun read(samReadRequest: SamReadRequest, objectAccessPriority: ObjectAccessPriority): Result<DeviceObject> {
        PrivacyLoggerImpl.info(getTAG(), Public("read"), Private(samReadRequest.toString()), Public("from"), SerialNumber(device.serial))
        return device.samAccess.read(samReadRequest.toNativeSamReadRequest()).toMonitoringResult("read error")
    }

    /**
     * Each request is spread into the log call as its own Private argument, so a batch of three
     * logs three private entries.
     */
    override suspend fun read(samReadRequests: List<SamReadRequest>, objectAccessPriority: ObjectAccessPriority): Result<List<DeviceObject>> {
        PrivacyLoggerImpl.info(getTAG(), Public("read"), *samReadRequests.map { Private(it.toString()) }.toTypedArray(), Public("from"), SerialNumber(device.serial))
        return device.samAccess.read(samReadRequests.toNativeSamReadRequests()).toMonitoringResult("read error")
    }

    override suspend fun readSharedClientData(): Result<ByteArray> {
        PrivacyLoggerImpl.info(getTAG(), Public("readSharedClientData from"), SerialNumber(device.serial))
        // toFileId uses the file-system value at call time. If resolution fails, mapCatching is
        // skipped and that failure goes straight to toMonitoringResult. Inside mapCatching,
        // getOrThrow turns a failed read into a caught failure rather than a nested Result.
        return DeviceFile.SHARED_CLIENT_DATA.toFileId(device.fileAccess.fileSystemInformation.value)
            .mapCatching { fileId -> device.fileAccess.read(fileId).getOrThrow().toByteArray() }
            .toMonitoringResult("readSharedClientData error")
    }

    /**
     * Passed straight through, with no logging or error mapping, so errors surface in the returned
     * Flow.
     */
    override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> {
        return device.samAccess.subscribe(deviceObjectIds)
    }

    override suspend fun write(samWriteRequest: SamWriteRequest): Result<Unit> {
        PrivacyLoggerImpl.info(getTAG(), Public("write"), Private(samWriteRequest.toString()), Public("to"), SerialNumber(device.serial))
        return device.samAccess.write(samWriteRequest.toNativeSamWriteRequest()).toMonitoringResult("write error")
    }

    override suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit> {
        PrivacyLoggerImpl.info(getTAG(), Public("write"), *samWriteRequests.map { Private(it.toString()) }.toTypedArray(), Public("to"), SerialNumber(device.serial))
        return device.samAccess.write(samWriteRequests.toNativeSamWriteRequests()).toMonitoringResult("write error")
    }

    override suspend fun writeSharedClientData(data: ByteArray): Result<Unit> {
        PrivacyLoggerImpl.info(getTAG(), Public("writeSharedClientData to"), SerialNumber(device.serial))
        // Follows the same resolve-then-act pattern as readSharedClientData. The bytes are
        // converted to UByteArray for the file API.
        return DeviceFile.SHARED_CLIENT_DATA.toFileId(device.fileAccess.fileSystemInformation.value)
            .mapCatching { fileId -> device.fileAccess.write(fileId, data.toUByteArray()).getOrThrow() }
            .toMonitoringResult("writeSharedClientData error")
    }

    /**
     * Only Connected maps to CONNECTED, and an in-progress Connecting or Disconnecting is reported
     * as DISCONNECTED.
     */
    internal fun SdkDeviceConnectionState.toDeviceConnectionState(): com.galvemex.nativemonitoring.device.DeviceConnectionState =
        when (this) {
            is SdkDeviceConnectionState.Connecting -> com.galvemex.nativemonitoring.device.DeviceConnectionState.DISCONNECTED
            SdkDeviceConnectionState.Connected -> com.galvemex.nativemonitoring.device.DeviceConnectionState.CONNECTED
            SdkDeviceConnectionState.Disconnecting -> com.galvemex.nativemonitoring.device.DeviceConnectionState.DISCONNECTED
            is SdkDeviceConnectionState.Disconnected -> com.galvemex.nativemonitoring.device.DeviceConnectionState.DISCONNECTED
        }

    /**
     * The lambda parameter shadows the device property, hence this.device. The match is by
     * equality on nativeDevice. If this device is absent from the map, mapNotNull drops that
     * emission and the previous state stays.
     */
    private fun mapConnectionState(flow: Flow<Map<PairedDevice, SdkDeviceConnectionState>>): Flow<com.galvemex.nativemonitoring.device.DeviceConnectionState> {
        return flow.mapNotNull { map ->
            map.keys.firstOrNull { device ->
                device.nativeDevice == this.device
            }?.let {
                map.get(it)?.toDeviceConnectionState()
            }
        }
    }

    /**
     * The outer mapNotNull never sees null, so every emission yields a list, possibly empty. Keys
     * that match no known file are dropped. Eager sharing starts collection immediately, with an
     * empty list as the initial value.
     */
    private fun Flow<Map<String, FileInformation>>.toMonitoringFileNamesFlow(): StateFlow<List<FileName>> =
        mapNotNull { files -> files.keys.mapNotNull { it.toMonitoringFileName() } }.stateIn(scope, SharingStarted.Eagerly, listOf())
    /**
     * Matching takes two steps: first the DeviceFile whose value equals this string, then the
     * FileName with the same enum name. It returns null when either lookup finds nothing.
     */
    internal fun String.toMonitoringFileName(): FileName? =
        DeviceFile.entries.find { deviceFile -> deviceFile.value == this }?.let { deviceFile ->
            FileName.entries.find { fileName -> fileName.name == deviceFile.name }
        }

    /**
     * Keys are kept and only values are converted. Collection starts eagerly with an empty map
     * until the first emission.
     */
    private fun Flow<Map<DeviceObjectId, SamObjectInformation>>.toMonitoringSupportedObjectsFlow(): StateFlow<Map<DeviceObjectId, com.galvemex.nativemonitoring.device.samaccess.ObjectInformation>> =
        map { objects -> objects.mapValues { (_, information) -> information.toMonitoringObjectInformation() } }
            .stateIn(scope, SharingStarted.Eagerly, mapOf())

    /**
     * Copies id and isNotifiable, and converts the item-count descriptor into the monitoring count
     * type.
     */
    internal fun SamObjectInformation.toMonitoringObjectInformation(): com.galvemex.nativemonitoring.device.samaccess.ObjectInformation =
        com.galvemex.nativemonitoring.device.samaccess.ObjectInformation(
            this.id,
            this.isNotifiable,
            this.itemCountDescriptor.toSupportedObjectCount()
        )

    // Logs a failure and wraps it into a MonitoringError.Internal; successes pass through unchanged.
    private fun <T> Result<T>.toMonitoringResult(logErrorMessage: String): Result<T> {
        // A success returns the same Result instance.
        val error = exceptionOrNull() ?: return this
        // The full error text is logged as Public.
        PrivacyLoggerImpl.error(getTAG(), Public("$logErrorMessage: $error"))
        // Only the message survives, not the original exception as a cause. When the message is
        // null, the fallback text "SamAccessError" is used, including for file-access failures.
        return Result.failure(MonitoringError.Internal(error.message ?: "SamAccessError"))
    }
}
