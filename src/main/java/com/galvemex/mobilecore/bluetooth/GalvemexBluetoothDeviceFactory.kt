/*
 * Dagger assisted factory that builds a GalvemexBluetoothDevice from a caller-given scope,
 * Bluetooth device and id, with Dagger supplying the remaining dependencies.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothDevice

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface GalvemexBluetoothDeviceFactory {
    fun create(
        scope: CoroutineScope,
        bluetoothDevice: BluetoothDevice,
        deviceId: String
    ): GalvemexBluetoothDevice
}
