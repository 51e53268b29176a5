/*
 * Dagger assisted factory for InternalHpAccess: the caller supplies the serial number, protocol
 * router, connection-state flow and telemetry for each device, while Dagger injects the remaining
 * HpAccessLoggerFactory constructor dependency.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
fun interface InternalHpAccessFactory {
    fun create(
        @Assisted serialNumber: SerialNumber,
        @Assisted protocolRouter: ProtocolRouter,
        @Assisted connectionState: StateFlow<Connection.ConnectionState>,
        @Assisted telemetry: Telemetry,
    ): InternalHpAccess
}
