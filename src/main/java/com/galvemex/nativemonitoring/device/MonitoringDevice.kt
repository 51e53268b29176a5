package com.galvemex.nativemonitoring.device

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * One hearing device as the monitoring features see it: what it is, whether it is connected, which
 * objects and files it supports, and object and shared client data access. The host (the SDK)
 * implements it over its own device layer.
 */
public interface MonitoringDevice {
    public val bluetoothName: String
    public val descriptor: DeviceDescriptor
    public val connectionState: StateFlow<DeviceConnectionState>
    public val supportedDeviceFiles: StateFlow<List<FileName>>
    public val supportedDeviceObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>

    /** Hearing device context id that data-lake uploads are keyed by. */
    public val contextId: StateFlow<UUID>

    public suspend fun read(samReadRequest: SamReadRequest, priority: ObjectAccessPriority): Result<DeviceObject>

    public suspend fun read(samReadRequests: List<SamReadRequest>, priority: ObjectAccessPriority): Result<List<DeviceObject>>

    public suspend fun write(samWriteRequest: SamWriteRequest): Result<Unit>

    /** Writes the requests in order, e.g. an object write wrapped in its transaction. */
    public suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit>

    public suspend fun readSharedClientData(): Result<ByteArray>

    public suspend fun writeSharedClientData(data: ByteArray): Result<Unit>

    /** Emits the objects with the given ids each time the device notifies a change. */
    public suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>>
}
