/*
 * Declares a Dagger assisted factory for SamCacheStateHandler: Dagger generates the
 * implementation, passing these per-device runtime values to the handler and filling in its other
 * dependencies from the graph.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.ObjectInformation
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamCacheStateHandlerFactory {
    /**
     * Every argument is supplied by the caller at creation time, so one handler is built per
     * scope, serial number and set of state flows.
     */
    fun create(
        scope: CoroutineScope,
        serialNumber: SerialNumber,
        samAccess: InternalSamAccess,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        connectionState: StateFlow<Connection.ConnectionState>
    ): SamCacheStateHandler
}
