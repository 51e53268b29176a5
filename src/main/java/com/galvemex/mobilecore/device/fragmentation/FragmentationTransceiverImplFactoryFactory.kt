/*
 * Holds the transceiver dependencies shared across one device, so callers only supply the logger
 * and in-use flag for each use.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.protocols.ProtocolRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * As a data class, its equality and hashCode compare all four held references.
 */
data class FragmentationTransceiverImplFactoryFactory(
        val protocolRouter: ProtocolRouter,
        val connectionState: StateFlow<Connection.ConnectionState>,
        val scope: CoroutineScope,
        val fragmentationTransceiverFactory: FragmentationTransceiverFactory
) {
    /**
     * Each call builds a new FragmentationTransceiverImpl that shares this holder's router,
     * connection state and scope.
     */
    fun create(
        logger: FragmentationLogger,
        inUse: StateFlow<Boolean>
    ): FragmentationTransceiverImpl {
        // Arguments are reordered here to match the parameter order that
        // FragmentationTransceiverFactory.create expects.
        return fragmentationTransceiverFactory.create(protocolRouter, connectionState, inUse, logger, scope)
    }
}
