/*
 * Dagger assisted factory for InternalMemoryAccess: callers pass the serial number, router,
 * connection state and telemetry, and Dagger injects the MemoryLoggerFactory used to build the
 * per-device read and write loggers.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface InternalMemoryAccessFactory {
    fun create(
        serialNumber: SerialNumber,
        protocolRouter: ProtocolRouter,
        connectionState: StateFlow<Connection.ConnectionState>,
        telemetry: Telemetry,
    ): InternalMemoryAccess
}
