/*
 * Carries a characteristic and the bytes reported for it as a GattEvent. Equality and hashing are
 * redefined so that two events with the same characteristic and equal byte contents match.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic

data class CharacteristicChanged(
        val characteristic: BluetoothGattCharacteristic,
        val value: ByteArray
) : GattEvent() {

    // Compares the byte array by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CharacteristicChanged

        if (characteristic != other.characteristic) return false
        return value.contentEquals(other.value)
    }

    override fun hashCode(): Int {
        // contentHashCode makes equal arrays hash alike, which keeps hashCode consistent with the
        // content-based equals.
        return characteristic.hashCode() * 31 + value.contentHashCode()
    }
}
