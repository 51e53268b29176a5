/*
 * Declares a Dagger assisted factory that builds one FragmentationAccessImpl per device from the
 * values passed in. These include the serial number, coroutine scope, API access manager,
 * connection, protocol router, and SAM and file access, plus a factory for its transceivers.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.ConnectionImpl
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.protocols.ProtocolRouter
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface FragmentationAccessManagerFactory {
    fun create(
        serialNumber: SerialNumber,
        scope: CoroutineScope,
        apiAccessManager: ApiAccessManager,
        connectionImpl: ConnectionImpl,
        protocolRouter: ProtocolRouter,
        internalSamAccess: InternalSamAccess,
        internalFileAccess: InternalFileAccess,
        fragmentationTransceiverImplFactoryFactory: FragmentationTransceiverImplFactoryFactory,
    ): FragmentationAccessImpl
}
