/*
 * Declares a contract for reading and writing device objects over SAM: suspending reads and
 * writes, singly or in batches, report success or failure through Result, reads also take a
 * SamAccessPriority, and subscribeToObject returns a Flow of objects for one id.
 */
package com.galvemex.health.device.samaccess

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import kotlinx.coroutines.flow.Flow

interface SamAccess {
    suspend fun readObject(
        samReadRequest: SamReadRequest,
        priority: SamAccessPriority,
    ): Result<DeviceObject>

    suspend fun readObjects(
        samReadRequests: List<SamReadRequest>,
        priority: SamAccessPriority,
    ): Result<List<DeviceObject>>

    suspend fun writeObject(
        samWriteRequest: SamWriteRequest,
    ): Result<Unit>

    suspend fun writeObjects(
        samWriteRequests: List<SamWriteRequest>,
    ): Result<Unit>

    fun subscribeToObject(
        deviceObjectId: DeviceObjectId,
    ): Flow<DeviceObject>
}
