/*
 * Assisted factory for Frog layers, given a coroutine scope and a Bluetooth device at creation.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface FrogFactory {
    fun create(scope: CoroutineScope, device: GalvemexBluetoothDevice): Frog
}
