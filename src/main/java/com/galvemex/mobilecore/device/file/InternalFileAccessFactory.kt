/*
 * Dagger assisted factory that builds an InternalFileAccess for one device. The caller supplies
 * its memory access and telemetry, plus three StateFlows: file information and partition
 * information, each keyed by string, and the connection state.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.memory.MemoryAccess
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface InternalFileAccessFactory {
    fun create(
        serialNumber: SerialNumber,
        memoryAccess: MemoryAccess,
        fileSystemInfo: StateFlow<Map<String, FileInformation>>,
        partitionInformation: StateFlow<Map<String, PartitionInformation>>,
        connectionState: StateFlow<Connection.ConnectionState>,
        telemetry: Telemetry
    ): InternalFileAccess
}
