/*
 * Dagger assisted factory for InternalSamAccess. Callers pass the per-device values named in
 * create, and Dagger supplies the component factories and the logger factory.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface InternalSamAccessFactory {
    /**
     * The samCacheSnapshot may be null and goes unchanged to SamCacheFactory.create.
     */
    fun create(
        scope: CoroutineScope,
        serialNumber: SerialNumber,
        connectionState: StateFlow<Connection.ConnectionState>,
        protocolRouter: ProtocolRouter,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        samCacheSnapshot: SamCacheSnapshot?
    ): InternalSamAccess
}
