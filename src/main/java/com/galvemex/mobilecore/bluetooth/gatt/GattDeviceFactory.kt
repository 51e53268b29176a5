/*
 * Declares how callers build a GattDevice for one BluetoothDevice, with its own coroutine scope
 * and logger.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Dagger generates this interface's implementation; create's arguments are passed as assisted
 * values to GattDevice's injected constructor.
 */
@AssistedFactory
interface GattDeviceFactory {
    fun create(
        scope: CoroutineScope,
        bluetoothDevice: BluetoothDevice,
        logger: BluetoothLogger
    ): GattDevice
}
