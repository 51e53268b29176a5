/*
 * Dagger generates the implementation of this factory. Each call builds a ProtocolRouter from the
 * given scope, device and PDU limits, and Dagger injects any other dependencies.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface ProtocolRouterFactory {
    fun create(
        scope: CoroutineScope,
        galvemexBluetoothDevice: GalvemexBluetoothDevice,
        hpMaxPdus: HpMaxPdus
    ): ProtocolRouter
}
