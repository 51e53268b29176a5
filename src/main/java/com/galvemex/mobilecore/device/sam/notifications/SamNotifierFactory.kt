/*
 * Dagger assisted factory that builds a SamNotifier from values supplied at the call site rather
 * than the graph: a coroutine scope, protocol router, supported-object map and connection state as
 * StateFlows, SAM access and logger.
 */
package com.galvemex.mobilecore.device.sam.notifications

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
interface SamNotifierFactory {
    /**
     * Dagger generates this method's implementation; each call yields a notifier bound to these
     * arguments.
     */
    fun create(
        scope: CoroutineScope,
        protocolRouter: ProtocolRouter,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        connectionState: StateFlow<Connection.ConnectionState>,
        samAccess: InternalSamAccess,
        samLogger: SamLogger,
    ): SamNotifier
}
