/*
 * Dagger-generated factory for UnpairedOperations, where a null serial number makes the device's
 * logs use its MAC address instead.
 */
package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface UnpairedOperationsFactory {
    fun create(
        bluetoothDevice: BluetoothDevice,
        serialNumber: SerialNumber?,
    ): UnpairedOperations
}
