/*
 * Dagger assisted factory that builds a FragmentationTransceiverImpl from a protocol router, a
 * connection-state flow, an in-use flag, a logger and the scope it runs in.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface FragmentationTransceiverFactory {

    fun create(
        protocolRouter: ProtocolRouter,
        connectionState: StateFlow<Connection.ConnectionState>,
        inUse: StateFlow<Boolean>,
        logger: FragmentationLogger,
        scope: CoroutineScope,
    ): FragmentationTransceiverImpl
}
