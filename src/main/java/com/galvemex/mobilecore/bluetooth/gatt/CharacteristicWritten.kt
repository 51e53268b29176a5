/*
 * A GattEvent holding a written characteristic and its status code.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic

data class CharacteristicWritten(
    val characteristic: BluetoothGattCharacteristic,
    val status: Int): GattEvent()
