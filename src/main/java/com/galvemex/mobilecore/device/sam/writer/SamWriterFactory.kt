/*
 * Declares a Dagger assisted factory that builds a SamWriter from runtime values the graph cannot
 * supply: a coroutine scope, live connection and supported-object state, a protocol router, SAM
 * access and a logger.
 */
package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamLogger
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamWriterFactory {
    /**
     * Dagger generates this implementation and injects any non-assisted dependencies of SamWriter
     * itself.
     */
    fun create(
        scope: CoroutineScope,
        connectionState: StateFlow<Connection.ConnectionState>,
        protocolRouter: ProtocolRouter,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>?>,
        samAccess: InternalSamAccess,
        samLogger: SamLogger,
    ): SamWriter
}
