/*
 * Contract for reading, writing and subscribing to device objects, with the supported objects
 * published as a StateFlow keyed by object ID. Single and batch reads and writes each report their
 * outcome as a Result.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SamAccess {

    val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>

    suspend fun read(request: SamReadRequest): Result<DeviceObject>

    suspend fun read(requests: List<SamReadRequest>): Result<List<DeviceObject>>

    suspend fun write(request: SamWriteRequest): Result<Unit>

    suspend fun write(requests: List<SamWriteRequest>): Result<Unit>

    suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>>
}
