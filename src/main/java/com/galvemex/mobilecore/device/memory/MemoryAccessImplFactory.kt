/*
 * Dagger assisted factory whose generated implementation builds MemoryAccessImpl from the two
 * @Assisted constructor arguments.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.ApiAccessManager
import dagger.assisted.AssistedFactory

@AssistedFactory
fun interface MemoryAccessImplFactory {
    fun create(
        internalMemoryAccess: InternalMemoryAccess,
        apiAccessManager: ApiAccessManager
    ): MemoryAccessImpl
}
