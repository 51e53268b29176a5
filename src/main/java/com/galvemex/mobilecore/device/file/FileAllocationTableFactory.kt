/*
 * Dagger assisted factory for FileAllocationTable; callers supply a StateFlow of partition
 * information keyed by string, a MemoryAccess and a FileLogger.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.memory.MemoryAccess
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface FileAllocationTableFactory {

    fun create(
        partitionInformation: StateFlow<Map<String, PartitionInformation>>,
        memoryAccess: MemoryAccess,
        logger: FileLogger,
    ): FileAllocationTable
}
