/*
 * Dagger assisted factory that builds a SamReader from a caller-supplied router, supported-object
 * flow, SAM access and logger, while Dagger injects the composer and both sub-factories.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamLogger
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamReaderFactory {
    fun create(
        protocolRouter: ProtocolRouter,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        samAccess: InternalSamAccess,
        samLogger: SamLogger,
    ): SamReader
}
