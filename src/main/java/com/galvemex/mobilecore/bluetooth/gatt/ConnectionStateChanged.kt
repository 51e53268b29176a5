/*
 * A GattEvent pairing a BluetoothGatt with its status and new-state codes.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGatt

data class ConnectionStateChanged(
        val bluetoothGatt: BluetoothGatt,
        val status: Int,
        val newState: Int
) : GattEvent()
