package com.galvemex.firmwareupdate.firmwaredevice

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.devicememory.ReadMemoryRequest
import java.util.UUID
import kotlin.UByteArray
import kotlinx.coroutines.flow.StateFlow

interface FirmwareUpdateDevice {
    val descriptor: Descriptor
    val contextId: UUID

    /** Reads the requested memory blocks from the device */
    @Throws(InterruptedException::class)
    suspend fun readMemory(requests: List<ReadMemoryRequest>): Result<List<MemoryBlob>>

    /**
     * Takes MemoryBlob, the type readMemory returns, so blocks that were read can be written back.
     */
    suspend fun writeMemory(requests: List<MemoryBlob>): Result<Unit>

    suspend fun writeSam(deviceObjects: List<DeviceObject>): Result<Unit>
    suspend fun readSam(deviceObjectId: DeviceObjectId): Result<DeviceObject>

    suspend fun writeHp(command: HPWriteCommandId,
                        data: UByteArray): Result<Unit>
    suspend fun readFile(id: Int): Result<UByteArray>

    /** Reads the answer for the requested [command] via the hp protocol
     * @param command the command to read
     * @return the answer from the device */
    suspend fun readHp(command: HPReadCommandId): Result<UByteArray>
    suspend fun reboot(): Result<Unit>

    /** Current connection state of the device */
    val connectionState: StateFlow<ConnectionState>

    /**
     * Asks for a connection at the given boot level, optionally exclusive. connectionState exposes
     * the current state.
     */
    suspend fun requestConnection(connectionBootLevel: ConnectionBootLevel, isExclusive: Boolean): Result<Unit>
    suspend fun releaseConnection(): Result<Unit>
}
