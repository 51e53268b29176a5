/*
 * Dagger generates this factory, which builds each ConnectionImpl from six objects that the caller
 * supplies at runtime.
 */
package com.galvemex.mobilecore.device.connection

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.Telemetry
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

/**
 * The parameters of create must match ConnectionImpl's assisted constructor parameters, or Dagger
 * reports an error at build time.
 */
@AssistedFactory
interface ConnectionFactory {
    @Suppress("LongParameterList")
    fun create(
        scope: CoroutineScope,
        galvemexBluetoothDevice: GalvemexBluetoothDevice,
        protocolRouter: ProtocolRouter,
        deviceImpl: DeviceImpl,
        apiAccessManager: ApiAccessManager,
        telemetry: Telemetry
    ): ConnectionImpl
}
